/*
 * Builds the boot password-check request. The constructor MD5-hashes the password, records the
 * current time, and computes sign with a_2.a. The input is timestamp, ssoid, appPackage and the
 * hashed password joined in that order, and appPackage is the second argument. getRequestCheckSign
 * repeats that call with sign as the second argument, and its result is what a response's sign is
 * compared with.
 */
package com.oppo.usercenter.sdk.findphone.download;

import com.oppo.a.a_2;
import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;
import com.oppo.usercenter.sdk.utils.UCUtils;

public class UCBootVerifyPasswordRequest extends UCBaseRequest {
    public String ssoid;
    public String password;
    public String appPackage;

    public long timestamp;
    public String sign;

    public UCBootVerifyPasswordRequest(String ssoid, String password, String appPackage) {
        this.ssoid = ssoid;
        // Only the hash is kept. getBytes uses the platform default charset, and a null password
        // throws here.
        this.password = UCUtils.getMD5(password.getBytes());
        this.appPackage = appPackage;
        timestamp = System.currentTimeMillis();

        // Because timestamp comes first, the long is turned into decimal text before the strings
        // are joined. For example, 42 with ssoid s, package p and hash h gives 42sph.
        sign = a_2.a(timestamp+ssoid+appPackage+this.password, appPackage, "UTF-8");
    }

    /**
     * 生成用于与服务端返回的sign进行比对的签名
     */
    public String getRequestCheckSign() {
        // This relies on the timestamp and sign fields set in the constructor, so it only matches
        // when called on that same instance.
        return a_2.a(timestamp+ssoid+appPackage+password, sign, "UTF-8");
    }

    @Override
    public String getUrl() {
        return UCURLProvider.URL_BOOT_VERIFY_PASSWORD;
    }
}
