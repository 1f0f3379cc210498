package com.calvofen.support.view.util;

import color.support.v7.app.ActionBar;

/**
 * Action bar helpers.
 */
public final class ActionBarUtils {
    private ActionBarUtils() {
    }

    /** The spoken description of the home/up button. */
    public static void setHomeDescription(ActionBar actionBar, int resId) {
        // Only forwards the call; a null actionBar throws here.
        actionBar.setHomeActionContentDescription(resId);
    }
}
