/*
 * Parses the forget-password response into its single requestUrl field.
 */
package com.oppo.usercenter.sdk.findphone.download;

import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UCForgetPswResult {
    public String requestUrl;

    public static UCForgetPswResult parser(JSONObject jsonObject) throws JSONException {
        // A null object gives null rather than an empty result, so callers must check before
        // reading requestUrl.
        if(jsonObject == null)
            return null;

        UCForgetPswResult result = new UCForgetPswResult();
        result.requestUrl = UCUtils.getjsonString(jsonObject, "requestUrl");

        return result;
    }
}
