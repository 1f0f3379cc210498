/*
 * Builds the three extra headers sent with user center requests. Each value is a string made by
 * joining values from the system, app and network helpers with "/".
 */
package com.oppo.usercenter.sdk.http;

import android.content.Context;

import com.oppo.usercenter.sdk.utils.UCApkInfoHelper;
import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.utils.UCSystemInfoHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求头：系统、应用和用户信息，各字段以 "/" 分隔
 */
public class UCHttpHeaderHelper {

    /**
     * A new map is made on every call, so a caller may add entries without affecting other
     * requests.
     */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Ext-System", createExtSystem(context));
        headers.put("Ext-App", createExtApp(context));
        headers.put("Ext-USER", createExtUser(context));
        return headers;
    }

    /** manufacture/model/android version/colorOS version/operators/net type id */
    public static String createExtSystem(Context context) {
        // Plain concatenation: six values a, b, c, d, e, f give "a/b/c/d/e/f". A null reference
        // appears as the text "null", and a value containing "/" adds apparent parts.
        return UCSystemInfoHelper.getManufacture() + "/" + UCSystemInfoHelper.getModel() + "/"
                + UCSystemInfoHelper.getAndroidVersion() + "/" + UCSystemInfoHelper.getColorOsVersion() + "/"
                + UCSystemInfoHelper.getOperators(context) + "/" + UCNetInfoHelper.getNetTypeId(context);
    }

    /** package/version name/version code/app key */
    public static String createExtApp(Context context) {
        // Four parts in the order package, version name, version code, app key.
        return UCApkInfoHelper.getPackageName(context) + "/" + UCApkInfoHelper.getVersionName(context) + "/"
                + UCApkInfoHelper.getVersionCode(context) + "/" + UCApkInfoHelper.getAppKey(context);
    }

    /** the client id */
    public static String createExtUser(Context context) {
        // Only the single value from UCSystemInfoHelper.getImei, with nothing joined to it.
        return UCSystemInfoHelper.getImei(context);
    }
}
