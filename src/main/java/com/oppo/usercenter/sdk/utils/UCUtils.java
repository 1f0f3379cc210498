/*
 * Provides an MD5 hex digest, JSON field readers with defaults, and hiding of the soft keyboard.
 * The JSON getters share checkJsonUnAvail, so a null object, an empty key, or a missing or null
 * value gives 0, "" or false instead of throwing.
 */
package com.oppo.usercenter.sdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class UCUtils {
	
	public static String getMD5(byte[] source) {
		String s = "";
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest md = MessageDigest
					.getInstance("MD5");
			md.update(source);
			byte tmp[] = md.digest();
			// The 16 digest bytes each become two lowercase hex characters, which gives 32
			// characters in total.
			char str[] = new char[32];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = tmp[i];
				// Masking with 0xf after the shift removes the sign extension, so the byte 0xA3
				// (-93) still gives index 10 ('a') and then 3.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			s = new String(str);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return s;
	}

	public static int getjsonInt(JSONObject json, String key) throws JSONException {
		// If the key holds a value that cannot be converted, getInt still throws JSONException.
		return checkJsonUnAvail(json, key) ? 0 : json.getInt(key);
	}

	public static long getjsonLong(JSONObject json, String key) throws JSONException {
		return checkJsonUnAvail(json, key) ? 0 : json.getLong(key);
	}
	
	public static String getjsonString(JSONObject json, String key) throws JSONException {
		return checkJsonUnAvail(json, key) ? "" : json.getString(key);
	}

	public static boolean getjsonBoolean(JSONObject json, String key) throws JSONException {
		return checkJsonUnAvail(json, key) ? false : json.getBoolean(key);
	}
	
	public static boolean checkJsonUnAvail(JSONObject json, String key) throws JSONException {
		return json == null || 
				TextUtils.isEmpty(key) || 
				json.isNull(key) || json.get(key) == JSONObject.NULL;
	}

	public static void hideSoftKeyboard(View focusedView) {
		if(focusedView != null) {
			InputMethodManager imm = (InputMethodManager) focusedView.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only while the input method is active, and the focused view's
			// window token selects the window.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
			}
		}
	}

}
