/*
 * A lazily created single instance that reports whether a permission is granted, through
 * UCActivityCompat.
 */
package com.oppo.usercenter.sdk.permissions;

import android.content.Context;

/**
 * 运行时权限查询
 */
public class UCPermissionsManager {

    private static UCPermissionsManager sInstance;

    /**
     * Synchronized, so threads calling it for the first time at once still share one instance.
     */
    public static synchronized UCPermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new UCPermissionsManager();
        }
        return sInstance;
    }

    public boolean hasPermission(Context context, String permission) {
        return UCActivityCompat.checkSelfPermission(context, permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }
}
