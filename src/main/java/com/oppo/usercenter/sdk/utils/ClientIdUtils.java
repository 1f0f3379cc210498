package com.oppo.usercenter.sdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 客户端标识
 */
public class ClientIdUtils {

    /**
     * The device's Android id, or "0" when it can't be read.
     */
    public static String getClientId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            UCLogUtil.e("getClientId " + e);
        }
        // Null, empty or unreadable all become "0", so callers always get a non-empty id.
        return TextUtils.isEmpty(id) ? "0" : id;
    }
}
