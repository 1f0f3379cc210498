/*
 * Builds the login request. The password is replaced by its MD5 hash, and sign covers appKey, the
 * hashed password, timestamp, userName and captcha in that order, with the app secret as the
 * second argument.
 */
package com.oppo.usercenter.sdk.findphone.download;

import android.content.Context;

import com.oppo.a.a_2;
import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;
import com.oppo.usercenter.sdk.utils.UCApkInfoHelper;
import com.oppo.usercenter.sdk.utils.UCUtils;

public class UCLoginRequest extends UCBaseRequest {
    public String userName;
    public String passwd;
    public String captcha;
    public String appKey;
    public String sign;
    public long timestamp;

    public UCLoginRequest(Context ctx, String userName, String password, String captcha) {
        this.userName = userName;
        // A null password throws here. The request never stores the plain text.
        this.passwd = UCUtils.getMD5(password.getBytes());
        this.captcha = captcha;
        timestamp = System.currentTimeMillis();
        appKey = UCApkInfoHelper.getAppKey(ctx);
        // A null captcha is joined as the text null, so the signed string still has all five
        // parts.
        sign = a_2.a(appKey + passwd+ timestamp + this.userName+ this.captcha, UCApkInfoHelper.getAppSecret(ctx), "UTF-8");
    }

    @Override
    public String getUrl() {
        return UCURLProvider.URL_LOGIN;
    }
}
