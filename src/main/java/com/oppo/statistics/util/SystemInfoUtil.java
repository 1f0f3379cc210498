package com.oppo.statistics.util;

import android.content.Context;

import java.util.Locale;

public class SystemInfoUtil {
    private static final String REGION_CN = "CN";

    /**
     * The device's region (country code of its locale).
     */
    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Devices outside China run the export version, whose uploads are encrypted.
     */
    public static boolean isWxVersion(Context context) {
        return !REGION_CN.equalsIgnoreCase(getRegion());
    }
}
