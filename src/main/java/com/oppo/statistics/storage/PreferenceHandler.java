package com.oppo.statistics.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's settings: channel and app code, the strategy pulled from the server, and the times of
 * the last upload and config update.
 */
public class PreferenceHandler {
    private static final String PREF_NAME = "nearme_statistics";

    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_APP_CODE = "appCode";
    private static final String KEY_CONFIG_MD5 = "configMd5";
    private static final String KEY_UPLOAD_PERIOD = "uploadPeriod";
    private static final String KEY_UPLOAD_STRATEGY = "uploadStrategy";
    private static final String KEY_NEEDLESS_APP = "needlessApp";
    private static final String KEY_REGION_FILTER = "regionFilter";
    private static final String KEY_APP_PAUSE_TIMEOUT = "appPauseTimeout";
    private static final String KEY_UPLOAD_DELAY_TIME = "uploadDelayTime";
    private static final String KEY_UPLOAD_TIME = "uploadTime";
    private static final String KEY_UPDATE_CONFIG_TIME = "updateConfigTime";

    /** Minutes between two gap uploads. */
    private static final int DEFAULT_UPLOAD_PERIOD = 30;

    /** Seconds in the background after which the next resume counts as a new start. */
    private static final int DEFAULT_APP_PAUSE_TIMEOUT = 30;

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getChannel(Context context) {
        return getPreferences(context).getString(KEY_CHANNEL, "_channel_default");
    }

    public static void setChannel(Context context, String channel) {
        getPreferences(context).edit().putString(KEY_CHANNEL, channel).apply();
    }

    public static int getAppCode(Context context) {
        return getPreferences(context).getInt(KEY_APP_CODE, 0);
    }

    public static String getConfigMd5(Context context) {
        return getPreferences(context).getString(KEY_CONFIG_MD5, "");
    }

    public static void setConfigMd5(Context context, String md5) {
        getPreferences(context).edit().putString(KEY_CONFIG_MD5, md5).apply();
    }

    public static int getUploadPeriod(Context context) {
        return getPreferences(context).getInt(KEY_UPLOAD_PERIOD, DEFAULT_UPLOAD_PERIOD);
    }

    public static void setUploadPeriod(Context context, int period) {
        getPreferences(context).edit().putInt(KEY_UPLOAD_PERIOD, period).apply();
    }

    public static String getUploadStrategy(Context context) {
        return getPreferences(context).getString(KEY_UPLOAD_STRATEGY, "");
    }

    public static void setUploadStrategy(Context context, String strategy) {
        getPreferences(context).edit().putString(KEY_UPLOAD_STRATEGY, strategy).apply();
    }

    public static String getNeedlessApp(Context context) {
        return getPreferences(context).getString(KEY_NEEDLESS_APP, "");
    }

    public static void setNeedlessApp(Context context, String needlessApp) {
        getPreferences(context).edit().putString(KEY_NEEDLESS_APP, needlessApp).apply();
    }

    public static String getRegionFilter(Context context) {
        return getPreferences(context).getString(KEY_REGION_FILTER, "");
    }

    public static void setRegionFilter(Context context, String regionFilter) {
        getPreferences(context).edit().putString(KEY_REGION_FILTER, regionFilter).apply();
    }

    public static void setAppPauseTimeout(Context context, int seconds) {
        getPreferences(context).edit().putInt(KEY_APP_PAUSE_TIMEOUT, seconds).apply();
    }

    /** The pause timeout that setAppPauseTimeout stores, in seconds. */
    public static int getSessionTimeoutSeconds(Context context) {
        return getPreferences(context).getInt(KEY_APP_PAUSE_TIMEOUT, DEFAULT_APP_PAUSE_TIMEOUT);
    }

    /** Seconds a timely upload waits after its record. */
    public static int getUploadDelayTime(Context context) {
        return getPreferences(context).getInt(KEY_UPLOAD_DELAY_TIME, 0);
    }

    public static long getUploadTime(Context context) {
        return getPreferences(context).getLong(KEY_UPLOAD_TIME, 0);
    }

    public static void setUpLoadTime(Context context, long time) {
        getPreferences(context).edit().putLong(KEY_UPLOAD_TIME, time).apply();
    }

    public static long getUpdateConfigTime(Context context) {
        return getPreferences(context).getLong(KEY_UPDATE_CONFIG_TIME, 0);
    }

    public static void setUpdateConfigTime(Context context, long time) {
        getPreferences(context).edit().putLong(KEY_UPDATE_CONFIG_TIME, time).apply();
    }
}
