/*
 * Reads fields from the server's JSON replies and turns any parse failure into a logged default
 * instead of an exception: 0 for the code, an empty string for the url and MD5, and null for the
 * nested config object. For example, {"code":1001} makes parseUploadResult return true, while a
 * non-JSON body yields code 0 and false.
 */
package com.oppo.statistics.net;

import com.oppo.statistics.util.LogUtil;

import org.json.JSONObject;

public class JsonParser {

    public static boolean parseUploadResult(String result) {
        boolean finish = false;
        try {
            int responseCode = getServerResponseCode(result);
            // 1001: the server accepted the upload
            finish = (1001 == responseCode);
            if (finish) {
                LogUtil.i("com.android.statistics", "Parser success! ");
            } else {
                LogUtil.e("com.android.statistics", "Parser error!");
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return finish;
    }

    /**
     * The url and MD5 getters each parse the whole reply again to reach this nested object, and a
     * null here makes them return empty strings.
     */
    private static JSONObject getServerResponseConfig(String response) {
        JSONObject object = null;
        try {
            JSONObject mainObject = new JSONObject(response);
            object = mainObject.getJSONObject("config");
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return object;
    }

    /**
     * A reply with no integer code, or one that is not JSON at all, yields 0, which matches
     * neither 1001 nor 1002.
     */
    public static int getServerResponseCode(String postResult) {
        int code = 0;
        try {
            JSONObject object = new JSONObject(postResult);
            code = object.getInt("code");
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return code;
    }

    public static String getServerResponseUrl(String postResult) {
        String url = "";
        JSONObject config = getServerResponseConfig(postResult);
        if (config != null) {
            try {
                url = config.getString("configUrl");
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
            }
        }
        return url;
    }

    public static String getServerResponseMd5(String postResult) {
        String md5 = "";
        JSONObject config = getServerResponseConfig(postResult);
        if (config != null) {
            try {
                md5 = config.getString("configMd5");
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
            }
        }
        return md5;
    }
}
