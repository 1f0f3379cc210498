/*
 * Collects device details (manufacturer, model, Android release, client id, network operator and
 * ColorOS version) as short strings. The getters start from "0" and keep it when the source value
 * is empty or a step throws. getFormatString does the shared work of cutting a value to 15
 * characters and URL-encoding it as UTF-8. The operator lookup first checks READ_PHONE_STATE
 * through UCPermissionsManager and returns a marker string when the permission is missing.
 */
package com.oppo.usercenter.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.oppo.usercenter.sdk.permissions.UCPermissionsManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class UCSystemInfoHelper {

	/**
	 * Permission is denied
	 */
	public static final String READ_PHONE_STATE_DENIED = "READ_PHONE_STATE_DENIED";
	
	public static final String SYSTEM_NAME = "Android";

	/**
	 *  get machine manufacture
	 */

	public static String getManufacture() {
		String sManufacture = "0";
		try {
			if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
				// The brand is checked before the manufacturer, so a device whose brand is "oppo"
				// in any case reports its brand, and a manufacturer of "unknown" maps to "0".
				if (Build.BRAND.toLowerCase().equals("oppo")) {
					sManufacture = getFormatString(Build.BRAND);
				} else if (Build.MANUFACTURER.toLowerCase().equals("unknown")) {
					sManufacture = "0";
				} else {
					sManufacture = getFormatString(Build.MANUFACTURER);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sManufacture;
	}

	/**
	 * get machine model 
	 */
	public static String getModel() {
		String sModel = "0";
		try {
			if (!TextUtils.isEmpty(Build.MODEL)) {
				 // Unlike the other fields, the model is returned raw, without the 15-character
				 // cut or URL encoding.
				 sModel = Build.MODEL;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sModel;
	}

	/**
	 * get android version info
	 */

	public static String getAndroidVersion() {
		String sVersion = "0";
		try {
			if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
				// For example, "4.4.2" is short and contains only characters that URLEncoder
				// leaves alone, so it comes back unchanged.
				sVersion = getFormatString(Build.VERSION.RELEASE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sVersion;
	}


	/**
	 * get IMEI corresponding Client Id
	 * @param context
	 *            android context
	 */

	public static String getImei(Context context) {
		String sImei = "0";
		try {
			// The id comes from ClientIdUtils, not from TelephonyManager, and "0" is kept if that
			// call or the encoding throws.
			sImei = URLEncoder.encode(
					ClientIdUtils.getClientId(context), "UTF-8");
		} catch (Exception e) {
		}
		return sImei;
	}

	/**
	 * get network operator name
	 * @param context
	 *            android context
	 */

	public static String getOperators(Context context) {
		String sOperators = "0";
		// The permission is checked before TelephonyManager is touched, so callers get
		// READ_PHONE_STATE_DENIED instead of a SecurityException.
		if (!UCPermissionsManager.getInstance().hasPermission(
				context, Manifest.permission.READ_PHONE_STATE)) {
			return READ_PHONE_STATE_DENIED;
		}
		try {
			TelephonyManager telManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// The operator name is read only when a line-1 number is present; otherwise the result
			// stays "0".
			if (!TextUtils.isEmpty(telManager.getLine1Number())) {
				sOperators = getFormatString(telManager.getNetworkOperatorName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sOperators;
	}

	/**
	 * get colorOS version
	 */
	public static String getColorOsVersion() {
		try {
			// SystemProperties is a hidden class, so it is reached by reflection, and its static
			// get(key, default) is called with "unknown" as the default.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			String value = (String) (get.invoke(c, "ro.build.version.opporom",
					"unknown"));
			return getFormatString(value);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return "0";
	}
	
	public static String getFormatString(String str) {
		if (!TextUtils.isEmpty(str)) {
			// The cut happens before encoding, so the result can be longer than 15 characters: a
			// space becomes "+", and a non-ASCII character becomes several %XX groups.
			if (str.length() > 15) {
				str = str.substring(0, 15);
			}
			try {
				str = URLEncoder.encode(str, "UTF-8");
				return str;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
