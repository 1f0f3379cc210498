package com.oppo.usercenter.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class UCNetInfoHelper {

	/**
	 * get network types
	 * 0 for other network
	 * 2 for wifi network
	 * 3 for 3GNet network
	 * 4 for 3GWAP network 
	 * 5 for UNINET network
	 * 6 for UNIWAP network
	 * 7 for CMNET network
	 * 8 for CMWAP network
	 * 9 for CTNET network
	 * 10 for CTWWAP network
	 * @param context
	 *            android context
	 */
	public static int getNetTypeId(Context context) {
		// Any name not in the list below, including "MOBILE" without extra info, falls through to
		// 0.
		int sNetTypeId = 0;
		try {
			String sNetType = getNetType(context);
			if (sNetType.equals("3GNET")) {
				sNetTypeId = 3;
			} else if (sNetType.equals("3GWAP")) {
				sNetTypeId = 4;
			} else if (sNetType.equals("UNINET")) {
				sNetTypeId = 5;
			} else if (sNetType.equals("UNIWAP")) {
				sNetTypeId = 6;
			} else if (sNetType.equals("CMNET")) {
				sNetTypeId = 7;
			} else if (sNetType.equals("CMWAP")) {
				sNetTypeId = 8;
			} else if (sNetType.equals("CTNET")) {
				sNetTypeId = 9;
			} else if (sNetType.equals("CTWAP")) {
				sNetTypeId = 10;
			} else if (sNetType.equals("WIFI")) {
				sNetTypeId = 2;
			}
		}catch(Exception e){
			
		}
		return sNetTypeId;
	}

	/**
	 *  get network type
	 * @param context
	 *            android context
	 */
	public static String getNetType(Context context) {
		// "0" means no active network or a failure; getNetTypeId maps it to 0.
		String res = "0";
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null) {
				res = networkInfo.getTypeName();
				// For mobile networks the extra info (the APN name, e.g. "cmnet") replaces the
				// type name, so getNetTypeId can map it.
				if ("MOBILE".equalsIgnoreCase(res)) {
					String extraInfo = networkInfo.getExtraInfo();
					if (!TextUtils.isEmpty(extraInfo)) {
						// Upper-cased, as getNetTypeId compares against upper-case names.
						return extraInfo.toUpperCase(Locale.US);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * is connect net
	 * @param context
	 *            android context
	 */

	public static boolean isConnectNet(Context context) {
		boolean isConnect = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (null != connectivity.getActiveNetworkInfo()) {
				// Calls getActiveNetworkInfo a second time; the result can differ from the null
				// check just above.
				if (connectivity.getActiveNetworkInfo().isAvailable()) {
					isConnect = true;
				} else {
					isConnect = false;
				}
			} else {
				isConnect = false;
			}
		} catch (Exception e) {
			Log.d("UCNetInfoHelper", "isConnectNet e = " + e);
		}
		return isConnect;
	}

}
