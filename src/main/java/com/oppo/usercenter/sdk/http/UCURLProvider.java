/*
 * Builds the request URLs for the account service by joining a gateway or portal host, chosen by
 * the debug flag, with fixed paths. The public URL strings are fixed once, when the class is first
 * loaded, but getMobileHttpsUrl reads the flag again on every call.
 */
package com.oppo.usercenter.sdk.http;

import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;

public class UCURLProvider {

    public final static int OP_COMMONCHECK_GET_BUSINESSURL = 3000000;
    public final static int OP_SAFE_VALIDATE_QUERY_VALIDATE_RESULT = 3000001;
    public final static int OP_SAFE_GET_VERIFICATION_LIST = 3000002;

    /**
     * This array must stay above URL_LOGIN, because static fields initialize in textual order and
     * it would still be null when URL_LOGIN is built.
     */
    private static final String[] SERVICE_URLS = {"v3/login",
            "v3/captcha", "v3/logout",
    };

    /**
     * These values use the debug flag as it stands at class load, so the flag must be set before
     * this class is first touched.
     */
    public static String URL_LOGIN = getServiceHost() + SERVICE_URLS[0];
    public static String URL_FORGET_PWS = getUCHTTPSURL() + "v4.0/common-check/get-business-url";
    public static String URL_BOOT_VERIFY_PASSWORD = getUCHTTPSURL() + "v4.0/bootstrap-verify-passwd";
    public static String URL_GET_LOGIN_PIC_CAPTCHA = getServiceHost() + SERVICE_URLS[1];
    public static String URL_GET_BOOT_VERIFY_PIC_CAPTCHA = getUCHTTPSURL() + "base64-captcha";
    public static String URL_GET_BOOT_VERIFY_ACCOUNT_NAME = getUCHTTPSURL() + "v4.0/bootstrap-user-info";



    /**
     * Index i is the path for operation code 3000000 + i, so it must stay in step with the OP_
     * constants.
     */
    private static final String[] MOBILE_HTTPS_URLS = {"v4.0/common-check/get-business-url",
            "v4.0/user-verifycation/query-validate-result", "v4.0/user-verifycation/get-verifycation-list",
    };

    private static String getServiceHost() {
        return UCSafeVerificationConstant.sIsDebug ? "http://gateway-debug.example/" : "https://gateway.example/";
    }

    public static String getUCHTTPSURL() {
        return UCSafeVerificationConstant.sIsDebug ? "http://portal-debug.example/" : "https://portal.example/";
    }

    /**
     * For example, 3000001 maps to index 1, the query-validate-result path. Any code outside the
     * range returns an empty string, which the network dispatcher skips.
     */
    public static String getMobileHttpsUrl(int urlId) {
        return (urlId >= 3000000 && urlId < 3000000 + MOBILE_HTTPS_URLS.length) ? getUCHTTPSURL() + MOBILE_HTTPS_URLS[urlId - 3000000] : "";
    }

}
