/*
 * Holds the sign read from a boot password-check response and checks it against the value from
 * UCBootVerifyPasswordRequest.getRequestCheckSign.
 */
package com.oppo.usercenter.sdk.findphone.download;

import android.text.TextUtils;

import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UCBootVerifyPasswordResult {
    public String sign;

    public boolean checkResultValidate(String requestCheckSign)
    {
        // A missing or empty sign always fails. Letter case is ignored, so upper- and lower-case
        // hex strings still match.
        boolean isCheckSucceed = !TextUtils.isEmpty(sign) && sign.equalsIgnoreCase(requestCheckSign);
        return isCheckSucceed;
    }

    public static UCBootVerifyPasswordResult parser(JSONObject jsonObject) throws JSONException
    {
        if(jsonObject == null)
            return null;

        UCBootVerifyPasswordResult result = new UCBootVerifyPasswordResult();
        result.sign = UCUtils.getjsonString(jsonObject, "sign");

        return result;
    }
}
