package com.calvofen.support.widget;

import android.content.Context;

import color.support.v7.internal.view.menu.f;
import color.support.v7.internal.view.menu.h;
import color.support.v7.internal.view.menu.l;
import color.support.v7.internal.view.menu.o;

import java.util.List;

/**
 * Present A ColorSplitMenuView With Builder
 */
public final class SplitMenuCallback implements l {
    private ColorSplitMenuView splitMenuView = null;
    private f menu = null;

    public SplitMenuCallback(ColorSplitMenuView splitMenuView) {
        this.splitMenuView = splitMenuView;
    }

    @Override
    public void a(Context context, f menu) {
        // b does nothing until a menu has been stored here.
        this.menu = menu;
    }

    @Override
    public void b(boolean showOvflowMenu) {
        if (splitMenuView == null || menu == null) {
            return;
        }
        splitMenuView.updateMenuItems(SplitMenuUtils.getSplitMenuItems(menu), showOvflowMenu);
    }

    /**
     * These callbacks leave menu events unhandled.
     */
    @Override
    public boolean a(o subMenu) {
        return false;
    }

    @Override
    public void a(f menu, boolean allMenusAreClosing) {
    }

    @Override
    public boolean b(f menu, h item) {
        return false;
    }

    @Override
    public boolean a(f menu, h item) {
        return false;
    }

    @Override
    public boolean b() {
        if (menu != null) {
            List list = menu.k();
            int size = list.size();
            int showCount = 0;
            for (int i = 0; i < size; i++) {
                h item = (h) list.get(i);
                if (!item.l()) {
                    // Same cap of five as in SplitMenuPresenter: items with l() false are counted,
                    // and only the first five get d(true).
                    if (++showCount <= 5) {
                        item.d(true);
                    } else {
                        item.d(false);
                    }
                }
            }
            // true only when a menu has been stored.
            return true;
        }
        return false;
    }
}
