/*
 * Carries only the caller's businessType to the forget-password URL. Unlike the signed requests in
 * this package, it adds no timestamp or sign.
 */
package com.oppo.usercenter.sdk.findphone.download;

import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;

public class UCForgetPswRequest extends UCBaseRequest {
    public String businessType;

    public UCForgetPswRequest(String businessType) {
        this.businessType = businessType;
    }

    @Override
    public String getUrl() {
        return UCURLProvider.URL_FORGET_PWS;
    }
}
