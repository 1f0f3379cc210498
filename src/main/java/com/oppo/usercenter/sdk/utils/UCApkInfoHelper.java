/*
 * Reads this app's own package name, version name and version code through PackageManager, and
 * returns an app key and secret chosen by the debug flag in UCSafeVerificationConstant. Each
 * package lookup keeps its default, "0" or 0, when the lookup throws.
 */
package com.oppo.usercenter.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;

public class UCApkInfoHelper {

	/**
	 * The lookup is for the context's own package, so on success the result equals
	 * context.getPackageName().
	 */
	public static String getPackageName(Context context) {
		String sPackageName = "0";
		PackageManager pkginfoManager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pkginfoManager .getPackageInfo(context.getPackageName(), 0);
			sPackageName = info.packageName;
		} catch (Exception e) {
		}
		return sPackageName;
	}

	public static String getVersionName(Context context) {
		String sVersionName = "0";
		PackageManager pkginfoManager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pkginfoManager.getPackageInfo(context.getPackageName(), 0);
			sVersionName = info.versionName;
		} catch (Exception e) {
		}
		return sVersionName;
	}
	
	/**
	 * The int versionCode field is read, and 0 is returned if the lookup fails.
	 */
	public static int getVersionCode(Context context) {
		int sVersionCode = 0;
		PackageManager pkginfoManager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = pkginfoManager
					.getPackageInfo(context.getPackageName(), 0);
			sVersionCode = info.versionCode;
		} catch (Exception e) {
		}
		return sVersionCode;
	}

    /**
     * The context argument is not read; only the debug flag chooses the returned string.
     */
    public static String getAppKey(Context context){
        return UCSafeVerificationConstant.sIsDebug ? "myKey" : "YOUR_APP_KEY";
    }

    public static String getAppSecret(Context context){
        return UCSafeVerificationConstant.sIsDebug ? "mySecret" : "YOUR_APP_SECRET";
    }
}
