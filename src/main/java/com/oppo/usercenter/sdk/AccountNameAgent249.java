/*
 * Builds an AccountResult from the user center's shared settings, which it reads through
 * AccountPrefUtils.getPrefs.
 */
package com.oppo.usercenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.oppo.usercenter.sdk.helper.AccountPrefUtils;

/**
 * 2.4.9 版用户中心：从其共享配置中读账号下的绑定信息及账号名显示方式
 */
class AccountNameAgent249 {

    public static AccountResult getAccountFromSP(Context context, String userName) {
        AccountResult result = new AccountResult();
        SharedPreferences prefs = AccountPrefUtils.getPrefs(context);
        // Without the user center's settings the result keeps its defaults, like an empty query.
        if (prefs != null) {
            result.setNeedBind(prefs.getBoolean("isNeed2Bind", false));
            result.setNameModified(prefs.getBoolean("isNameModified", false));
            // Falls back to the caller's userName when the settings hold no display name.
            result.setAccountName(prefs.getString("showUserName", userName));
            result.setOldUserName(userName);
            result.setCanJump2Bind(true);
            // 30001001 is the same success code that AccountPrefUtils.getUserEntity uses.
            result.setResultCode(30001001);
            result.setResultMsg("success");
        }
        return result;
    }
}
