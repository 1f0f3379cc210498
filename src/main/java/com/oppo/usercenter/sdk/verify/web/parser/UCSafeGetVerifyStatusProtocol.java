/*
 * Describes the request for the verification status list and parses its reply into nested objects.
 * GetSafeVerifyStatusParam holds the token, operation code, app id and package, plus an empty
 * session and a creation-time timestamp. GetSafeVerifyStatusResult.parser maps the top-level flag
 * and process token, then walks authList into Auth objects and each Auth's detailList into Detail
 * objects, keeping the server's order.
 */
package com.oppo.usercenter.sdk.verify.web.parser;

import com.oppo.usercenter.sdk.http.UCBaseRequest;
import com.oppo.usercenter.sdk.http.UCURLProvider;
import com.oppo.usercenter.sdk.utils.UCUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证状态接口
 *
 */
public class UCSafeGetVerifyStatusProtocol {

    public static class GetSafeVerifyStatusParam extends UCBaseRequest {
        public String userToken;
        public String userSession;
        public String operateCode;
        public String appId;
        public String appPackage;
        /**
         * Milliseconds since the epoch at construction, so a reused param object keeps its
         * original time.
         */
        public long timestamp;

        public GetSafeVerifyStatusParam(String userToken, String operateCode, String appId, String appPackageName) {
            this.userToken = userToken;
            // Always starts empty, because the constructor takes no session.
            this.userSession = "";
            this.operateCode = operateCode;
            this.appId = appId;
            this.appPackage = appPackageName;
            this.timestamp = System.currentTimeMillis();
        }

        @Override
        public String getUrl() {
            return UCURLProvider.getMobileHttpsUrl(UCURLProvider.OP_SAFE_GET_VERIFICATION_LIST);
        }

    }

    public static class GetSafeVerifyStatusResult {
        public boolean isPassAuth = false;
        public String processToken;
        public List<Auth> authList;

        /**
         * A null JSON object yields a null result, not a result with default fields.
         */
        public static GetSafeVerifyStatusResult parser(JSONObject jsonResult) throws JSONException {
            if (jsonResult == null) {
                return null;
            }
            GetSafeVerifyStatusResult result = new GetSafeVerifyStatusResult();
            result.isPassAuth = UCUtils.getjsonBoolean(jsonResult, "isPassAuth");
            result.processToken = UCUtils.getjsonString(jsonResult, "processToken");
            // authList is read only when checkJsonUnAvail reports it as available; otherwise the
            // result's authList stays null rather than empty, so callers must check for null.
            if (!UCUtils.checkJsonUnAvail(jsonResult, "authList")) {
                JSONArray authListArray = jsonResult.getJSONArray("authList");
                List<Auth> authsArray = new ArrayList<Auth>();
                // Entries are appended in array order, so list index j matches the j-th JSON
                // element whatever its serialNo.
                for (int j = 0; j < authListArray.length(); j++) {
                    JSONObject authJson = authListArray.getJSONObject(j);
                    Auth auth = new Auth();
                    auth.authListUrl = UCUtils.getjsonString(authJson, "authListUrl");
                    auth.serialNo = UCUtils.getjsonInt(authJson, "serialNo");
                    auth.isSkip = UCUtils.getjsonBoolean(authJson, "isSkip");
                    // detailSize is copied from the server as it is and is not checked against the
                    // length of detailList.
                    auth.detailSize = UCUtils.getjsonInt(authJson, "detailSize");
                    auth.isChooseOne = UCUtils.getjsonBoolean(authJson, "isChooseOne");

                    // The same rule applies one level down: an Auth without detailList keeps a
                    // null list.
                    if (!UCUtils.checkJsonUnAvail(authJson, "detailList")) {
                        JSONArray detailListArray = authJson.getJSONArray("detailList");
                        List<Detail> detailsArray = new ArrayList<Detail>();
                        for (int i = 0; i < detailListArray.length(); i++) {
                            JSONObject detailJson = detailListArray.getJSONObject(i);

                            Detail detail = new Detail();
                            detail.operateType = UCUtils.getjsonString(detailJson, "operateType");
                            detail.pageUrl = UCUtils.getjsonString(detailJson, "pageUrl");
                            detail.optionType = UCUtils.getjsonString(detailJson, "optionType");
                            detail.showInfo = UCUtils.getjsonString(detailJson, "showInfo");
                            detail.contactId = UCUtils.getjsonString(detailJson, "contactId");

                            detailsArray.add(detail);
                        }
                        auth.detailList = detailsArray;
                    }

                    authsArray.add(auth);
                }
                result.authList = authsArray;
            }
            return result;
        }

    }

    public static class Detail {
        public String operateType;
        public String pageUrl;
        public String optionType;
        public String showInfo;
        public String contactId;

        /**
         * Exact, case-sensitive match: "optional" gives true, while "Optional" or null gives
         * false.
         */
        public boolean isOptional(){
            return "optional".equals(optionType);
        }
    }

    public static class Auth {
        public String authListUrl;
        public int serialNo;
        public boolean isSkip;
        public int detailSize;
        public boolean isChooseOne;
        public List<Detail> detailList;

    }
}
