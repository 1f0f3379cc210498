/*
 * Connects a MenuBuilder to a ColorSplitMenuView. initForMenu stores the menu, flagActionItems
 * marks which items sit in the split bar, and updateMenuView passes the items picked by
 * SplitMenuUtils to the view along with the overflow flag.
 */
package com.calvofen.support.widget;

import android.content.Context;

import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.view.menu.MenuItemImpl;
import color.support.v7.internal.view.menu.MenuPresenter;

import java.util.List;

/**
 * Present A ColorSplitMenuView With MenuBuilder
 */
public final class SplitMenuPresenter implements MenuPresenter {
    private ColorSplitMenuView splitMenuView = null;
    private MenuBuilder menuBuilder = null;

    public SplitMenuPresenter(ColorSplitMenuView splitMenuView) {
        this.splitMenuView = splitMenuView;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        // updateMenuView and flagActionItems do nothing until a menu has been stored here.
        this.menuBuilder = menu;
    }

    @Override
    public void updateMenuView(boolean showOvflowMenu) {
        // A null view passed to the constructor also makes this a no-op.
        if (splitMenuView == null || menuBuilder == null) {
            return;
        }
        splitMenuView.updateMenuItems(SplitMenuUtils.getSplitMenuItems(menuBuilder), showOvflowMenu);
    }

    @Override
    public boolean flagActionItems() {
        if (menuBuilder != null) {
            List<MenuItemImpl> list = menuBuilder.getItems();
            int size = list.size();
            int showCount = 0;
            for (int i = 0; i < size; i++) {
                MenuItemImpl item = list.get(i);
                // Overflow-only items are not counted, and their split-bar flag is left as it was.
                if (!item.isOverflowOnly()) {
                    // For example, with seven non-overflow items, the first five get true and the
                    // sixth and seventh get false.
                    if (++showCount <= 5) {
                        item.setInSplitBar(true);
                    } else {
                        item.setInSplitBar(false);
                    }
                }
            }
            return true;
        }
        return false;
    }
}
