/*
 * Holds the log tag used across the package and an SDK version number.
 */
package com.oppo.statistics.util;

public class ConstantsUtil {
    public static final String TAG = "com.android.statistics";

    public static final String LOG_TAG = TAG;

    public static final int SDK_VERSION = 502;
}
