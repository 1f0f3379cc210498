package com.calvofen.support.widget;

import android.content.Context;

import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.view.menu.MenuItemImpl;
import color.support.v7.internal.view.menu.MenuPresenter;

import java.util.List;

/**
 * Present A ColorSplitMenuView With Builder
 */
public final class SplitMenuCallback implements MenuPresenter {
    private ColorSplitMenuView splitMenuView = null;
    private MenuBuilder menu = null;

    public SplitMenuCallback(ColorSplitMenuView splitMenuView) {
        this.splitMenuView = splitMenuView;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // updateMenuView does nothing until a menu has been stored here.
        this.menu = menu;
    }

    @Override
    public void updateMenuView(boolean showOvflowMenu) {
        if (splitMenuView == null || menu == null) {
            return;
        }
        splitMenuView.updateMenuItems(SplitMenuUtils.getSplitMenuItems(menu), showOvflowMenu);
    }

    @Override
    public boolean flagActionItems() {
        if (menu != null) {
            List<MenuItemImpl> list = menu.getItems();
            int size = list.size();
            int showCount = 0;
            for (int i = 0; i < size; i++) {
                MenuItemImpl item = list.get(i);
                if (!item.isOverflowOnly()) {
                    // Same cap of five as in SplitMenuPresenter: items that are not overflow-only
                    // are counted, and only the first five go into the split bar.
                    if (++showCount <= 5) {
                        item.setInSplitBar(true);
                    } else {
                        item.setInSplitBar(false);
                    }
                }
            }
            // true only when a menu has been stored.
            return true;
        }
        return false;
    }
}
