/*
 * Request and response types for fetching a URL by business type. GetBusinessUrlParam builds the
 * request from a user token and a business type and points it at the business-URL endpoint.
 * GetUrlResult.parser reads the requestUrl field from the server's JSON reply.
 */
package com.oppo.usercenter.sdk.verify.web.parser;

import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;
import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述 根据业务类型获取URL的接口
 *
 */
public class UCGetBusinessUrlProtocol {

    private static final String KEY_REQUEST_URL = "requestUrl";

    public static class GetBusinessUrlParam extends UCBaseRequest {

        /*
         * 账号安全校验
         */
        public static final String KEY_BUSINESS_ACCOUNT_VERIFICATION = "accountVerification";

        private final String userToken;
        private final String businessType;

        /*
         * 	@param userToken 用户token
         * 	@param businessType 业务类型
         **/
        public GetBusinessUrlParam(String userToken, String businessType) {
            this.userToken = userToken;
            this.businessType = businessType;
        }

        @Override
        public String getUrl() {
            // The address comes from UCURLProvider's mobile HTTPS URL for the business-URL
            // operation, not from the constructor arguments.
            return UCURLProvider.getMobileHttpsUrl(UCURLProvider.OP_COMMONCHECK_GET_BUSINESSURL);

        }
    }

    public static class GetUrlResult {
        public String requestUrl;

        /**
         * A null JSON object gives a null result rather than an empty one, so callers must check
         * for null before reading requestUrl.
         */
        public static GetUrlResult parser(JSONObject jsonObject) throws JSONException {
            if (jsonObject == null) {
                return null;
            }
            GetUrlResult result = new GetUrlResult();
            result.requestUrl = UCUtils.getjsonString(jsonObject, KEY_REQUEST_URL);
            return result;
        }

    }

}
