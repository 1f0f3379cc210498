/*
 * Turns a login response into public fields. parser returns null for a null object. Otherwise it
 * reads token, captcha, userName, accountName, ssoid and message through UCUtils.getjsonString,
 * using keys with the same names.
 */
package com.oppo.usercenter.sdk.findphone.download;

import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UCLoginResult {
    public String token;
    public String captcha;
    public String userName;
    public String accountName;

    public boolean isNameModified;
    public boolean isNeedBind;

    public String ssoid;

    public String message;
    public String loginUsername;

    public static UCLoginResult parser(JSONObject jsonObject) throws JSONException {
        if(jsonObject == null)
            return null;

        // Each key is read independently, so one field's value does not depend on another's.
        UCLoginResult result = new UCLoginResult();
        result.token = UCUtils.getjsonString(jsonObject, "token");
        result.captcha = UCUtils.getjsonString(jsonObject, "captcha");
        result.userName = UCUtils.getjsonString(jsonObject, "userName");
        result.accountName = UCUtils.getjsonString(jsonObject, "accountName");
        result.ssoid = UCUtils.getjsonString(jsonObject, "ssoid");
        result.message = UCUtils.getjsonString(jsonObject, "message");

        return result;
    }
}
