/*
 * Reads the account name and token from the user center app's shared settings by opening that
 * package's context. getUserEntity combines the two into a UserEntity. Each getter reopens the
 * settings through getPrefs, and gives "" when the app or the key is missing.
 */
package com.oppo.usercenter.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nearme.aidl.UserEntity;

/**
 * 3.0.0 至 3.1.x 版用户中心：账号名和Token存于用户中心的共享配置
 */
public final class AccountPrefUtils {

    private static final String USERCENTER_PKG_NAME = "com.oppo.usercenter";

    private static final String PREF_NAME = "usercenter_account";

    private AccountPrefUtils() {
    }

    /**
     * The user center's shared settings, or null when that app is not installed.
     */
    public static SharedPreferences getPrefs(Context context) {
        try {
            // createPackageContext throws when the package is not installed. That exception, or
            // any other thrown while opening the settings, makes the method return null.
            return context.createPackageContext(USERCENTER_PKG_NAME, 0).getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getTokenByProvider(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // "" stands for both "no settings" and "no stored token", so callers can't tell the two
        // apart.
        return prefs == null ? "" : prefs.getString("authToken", "");
    }

    public static String getNameByProvider(Context context) {
        SharedPreferences prefs = getPrefs(context);
        return prefs == null ? "" : prefs.getString("accountName", "");
    }

    /**
     * Code 30001001 with the name and token when both are stored, otherwise 30001002.
     */
    public static UserEntity getUserEntity(Context context, String packageName) {
        String name = getNameByProvider(context);
        String token = getTokenByProvider(context);
        // An empty name or token counts as missing. A half-stored account therefore gets the
        // failure entity with empty name and token.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(token)) {
            return new UserEntity(30001002, "fail", "", "");
        }
        return new UserEntity(30001001, "success", name, token);
    }
}
