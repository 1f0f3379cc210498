/*
 * Collects, in menu order, the items of a menu that a split menu row should show.
 */
package com.calvofen.support.widget;

import android.view.MenuItem;

import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the items of a menu that a split menu bar shows.
 */
public final class SplitMenuUtils {

    public static List<MenuItem> getSplitMenuItems(MenuBuilder menuBuilder) {
        List<MenuItem> items = new ArrayList<>();
        menuBuilder.updateItems();
        List<MenuItemImpl> list = menuBuilder.getItems();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            MenuItemImpl item = list.get(i);
            // Items that are hidden or that belong only in the overflow menu are skipped. An empty
            // menu gives an empty list.
            if (item.isDisplayed() && !item.isOverflowOnly()) {
                items.add(item);
            }
        }
        return items;
    }
}
