package com.coloros.findphone.client.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads this handset's IMEI; null when there is none or it may not be read.
 */
public final class ImeiUtils {
    private ImeiUtils() {
    }

    public static String getImei(Context context) {
        // Any failure is logged and returns null. That includes a null context and a
        // SecurityException when the phone-state permission is missing.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            Logger.w("ImeiUtils", "getImei e = " + e);
            return null;
        }
    }
}
