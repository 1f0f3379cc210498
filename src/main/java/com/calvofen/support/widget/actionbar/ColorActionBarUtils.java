package com.calvofen.support.widget.actionbar;

import color.support.v7.app.ActionBar;

import com.calvofen.support.app.actionbar.ColorActionBar;

/**
 * Helpers for the color action bar. The back title is the text shown beside the up arrow;
 * bars that have none ignore it.
 */
public final class ColorActionBarUtils {
    private ColorActionBarUtils() {
    }

    public static void setBackTitle(ActionBar actionBar, CharSequence title) {
        // Bars that are not a SplitMenuController are left unchanged. A null bar fails instanceof,
        // so null is ignored.
        if (actionBar instanceof ColorActionBar.SplitMenuController) {
            ((ColorActionBar.SplitMenuController) actionBar).setBackTitle(title);
        }
    }

    public static void setBackTitle(ActionBar actionBar, int resId) {
        // Same rule as the text overload. The resource id is passed on as given.
        if (actionBar instanceof ColorActionBar.SplitMenuController) {
            ((ColorActionBar.SplitMenuController) actionBar).setBackTitleRes(resId);
        }
    }
}
