/*
 * Holds the result of an account binding and display-name query, and converts it to and from JSON
 * under the same seven keys. The object is filled either by the setters or by the full constructor
 * that fromJson uses. A result written by toJson and read back by fromJson has the same field
 * values.
 */
package com.oppo.usercenter.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号绑定信息及账号名显示方式的查询结果
 */
public class AccountResult {

    private int resultCode;
    private String resultMsg;
    private String oldUserName;
    private String accountName;
    private boolean canJump2Bind;
    private boolean needBind;
    private boolean nameModified;

    /**
     * All fields start at their defaults: code 0, strings null, flags false.
     */
    public AccountResult() {
    }

    public AccountResult(int resultCode, String resultMsg, String oldUserName, String accountName,
                         boolean canJump2Bind, boolean needBind, boolean nameModified) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.oldUserName = oldUserName;
        this.accountName = accountName;
        this.canJump2Bind = canJump2Bind;
        this.needBind = needBind;
        this.nameModified = nameModified;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setOldUserName(String oldUserName) {
        this.oldUserName = oldUserName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setCanJump2Bind(boolean canJump2Bind) {
        this.canJump2Bind = canJump2Bind;
    }

    public void setNeedBind(boolean needBind) {
        this.needBind = needBind;
    }

    public void setNameModified(boolean nameModified) {
        this.nameModified = nameModified;
    }

    /**
     * JSONObject.put with a null value removes the key, so null strings are left out of the text.
     * fromJson turns those missing keys back into null.
     */
    public static String toJson(AccountResult result) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", result.resultCode);
            json.put("resultMsg", result.resultMsg);
            json.put("oldUserName", result.oldUserName);
            json.put("accountName", result.accountName);
            json.put("canJump2Bind", result.canJump2Bind);
            json.put("needBind", result.needBind);
            json.put("nameModified", result.nameModified);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Null when the text is no JSON object.
     */
    public static AccountResult fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // Missing keys take defaults: optInt gives 0, optBoolean gives false, and optString
            // with a null fallback keeps absent strings null rather than "". For example, "{}"
            // yields code 0, null strings and all flags false.
            return new AccountResult(json.optInt("resultCode"), json.optString("resultMsg", null),
                    json.optString("oldUserName", null), json.optString("accountName", null),
                    json.optBoolean("canJump2Bind"), json.optBoolean("needBind"), json.optBoolean("nameModified"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
