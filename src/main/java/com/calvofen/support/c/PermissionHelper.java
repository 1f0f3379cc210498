package com.calvofen.support.c;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Permission helper for the upgrade check, which stores the downloaded package on external
 * storage: isPermissionMissing() tells whether that permission is still missing,
 * requestPermission() asks for it (request code 1, answered in the activity's
 * onRequestPermissionsResult).
 */
public class PermissionHelper {
    private final Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean isPermissionMissing() {
        // Before Android M, permissions are granted at install, so the permission is never missing
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        // requestPermissions exists only from Android M; call this only when isPermissionMissing()
        // returned true.
        mActivity.requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
