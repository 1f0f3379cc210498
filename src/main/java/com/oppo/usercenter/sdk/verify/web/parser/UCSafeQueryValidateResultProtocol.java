/*
 * Request and response types for querying a verification result. QueryValidateResultParam points
 * at the validate-result endpoint for a process token, and QueryValidateResultResult.parser reads
 * ticketNo from the JSON reply.
 */
package com.oppo.usercenter.sdk.verify.web.parser;

import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;
import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全校验web-获取验证结果
 *
 */
public class UCSafeQueryValidateResultProtocol {

    public static class QueryValidateResultParam extends UCBaseRequest {

        public String processToken;
        public QueryValidateResultParam(String processToken) {
            this.processToken = processToken;
        }

        @Override
        public String getUrl() {
            return UCURLProvider.getMobileHttpsUrl(UCURLProvider.OP_SAFE_VALIDATE_QUERY_VALIDATE_RESULT);
        }

    }

    public static class QueryValidateResultResult {
        public String ticketNo;

        /**
         * A null JSON object yields null instead of an empty result, so callers must check for
         * null before reading ticketNo.
         */
        public static QueryValidateResultResult parser(JSONObject jsonResult) throws JSONException {
            if (jsonResult == null) {
                return null;
            }
            QueryValidateResultResult result = new QueryValidateResultResult();
            result.ticketNo = UCUtils.getjsonString(jsonResult, "ticketNo");
            return result;
        }
    }

}
