/*
 * Checks and requests runtime permissions. From M on, requestPermissions goes to the activity.
 * Below M it builds the grant results by checking each permission and calls
 * onRequestPermissionsResult right away.
 */
package com.oppo.usercenter.sdk.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

/**
 * 运行时权限兼容：M 以下安装即授予，请求结果直接回调 onRequestPermissionsResult
 */
public class UCActivityCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Checks against this process's pid and uid, so the answer is for the calling app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        } else {
            int[] grantResults = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                grantResults[i] = checkSelfPermission(activity, permissions[i]);
            }
            // Called synchronously, before requestPermissions returns. On the M path the result
            // arrives later through the activity instead.
            activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
