package com.calvofen.support.widget;

import android.view.MenuItem;

import com.calvofen.support.menu.MenuBuilder;
import com.calvofen.support.menu.MenuItemImpl;
import com.calvofen.support.menu.MenuPresenter;

import java.util.ArrayList;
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
    public void updateMenuView(boolean showOvflowMenu) {
        if (splitMenuView == null || menuBuilder == null) {
            return;
        }
        List<MenuItem> items = new ArrayList<>();
        // The items are refreshed before they are read, so the split view gets the current set.
        menuBuilder.updateItems();
        List list = menuBuilder.getItems();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = (MenuItemImpl) list.get(i);
            // Only items that are displayed and not overflow-only go to the split view.
            if (item.isDisplayed() && !item.isOverflowOnly()) {
                items.add(item);
            }
        }
        splitMenuView.updateMenuItems(items, showOvflowMenu);
    }

    @Override
    public boolean flagActionItems() {
        if (menuBuilder != null) {
            List list = menuBuilder.getItems();
            int size = list.size();
            int showCount = 0;
            for (int i = 0; i < size; i++) {
                MenuItemImpl item = (MenuItemImpl) list.get(i);
                if (!item.isOverflowOnly()) {
                    // The first five items that are not overflow-only go into the split bar and
                    // the rest are taken out; overflow-only items are left untouched. Seven such
                    // items give five in and two out.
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
