package com.coloros.findphone.client.util;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Window helpers for the map screens.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Lets the map draw under a transparent status bar where the colour OS supports it. */
    public static void applyWindowStyle(Activity activity) {
        // On older versions the window is left as it is.
        if (Utilities.colorOsAboveSix) {
            Utilities.setTranslucentStatusBar(activity);
        }
    }

    public static int getScreenWidth() {
        // Uses the system resources, so no context is needed. The value is in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
