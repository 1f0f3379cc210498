/*
 * Builds the request for a login picture captcha for userName. The key and secret both come from
 * UCApkInfoHelper, and the request is signed over appKey, the current time and userName.
 */
package com.oppo.usercenter.sdk.findphone.download;

import android.content.Context;

import com.oppo.a.a_2;
import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;
import com.oppo.usercenter.sdk.utils.UCApkInfoHelper;

public class UCLoginPicCaptchaRequest extends UCBaseRequest {
    public String userName;
    public String appKey;
    public long timestamp;
    public String sign;

    public UCLoginPicCaptchaRequest(Context context, String userName) {
        this.userName = userName;
        timestamp = System.currentTimeMillis();
        appKey = UCApkInfoHelper.getAppKey(context);
        // The signed string is appKey, then timestamp, then userName, so reordering changes sign.
        // For example, key k, time 5 and user u give k5u.
        sign =a_2.a(appKey + timestamp + userName, UCApkInfoHelper.getAppSecret(context), "UTF-8");
    }

    @Override
    public String getUrl() {
        return UCURLProvider.URL_GET_LOGIN_PIC_CAPTCHA;
    }
}
