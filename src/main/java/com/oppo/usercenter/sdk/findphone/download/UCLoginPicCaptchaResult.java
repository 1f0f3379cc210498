/*
 * Parses a captcha response into its captcha field. A null object yields null instead of an empty
 * result.
 */
package com.oppo.usercenter.sdk.findphone.download;

import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UCLoginPicCaptchaResult {
    public String captcha;

    public static UCLoginPicCaptchaResult parser(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return null;

        UCLoginPicCaptchaResult result = new UCLoginPicCaptchaResult();
        result.captcha = UCUtils.getjsonString(jsonObject, "captcha");

        return result;
    }
}
