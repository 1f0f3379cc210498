/*
 * Writes the calling app's code, package, key and version into one JSON string, with the field
 * names as its keys.
 */
package com.oppo.usercenter.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用方应用信息，以JSON随请求传给用户中心
 */
public class AppInfo {

    public String appCode;
    public String packageName;
    public String secreKey;
    public int appVersion;

    public static String toJson(AppInfo appInfo) {
        JSONObject json = new JSONObject();
        try {
            // A null string field is dropped from the object by put rather than written as a JSON
            // null.
            json.put("appCode", appInfo.appCode);
            json.put("packageName", appInfo.packageName);
            json.put("secreKey", appInfo.secreKey);
            json.put("appVersion", appInfo.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
