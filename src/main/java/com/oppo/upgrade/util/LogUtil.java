package com.oppo.upgrade.util;

import android.util.Log;

/**
 * Debug output of the upgrade SDK, gated by DEBUG.
 */
public class LogUtil {
    public static boolean DEBUG = false;
    private static final String TAG = "upgrade";

    public static void debugMsg(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
