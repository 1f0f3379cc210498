/*
 * Starts a second-step account verification and reports failures back through the caller's
 * UCWeakHandler. startOperateVerify first rejects an empty login token. It then asks the
 * PackageManager whether an activity in the user-center package handles the safe-container action;
 * if one does, that activity is launched with the app info and a request entity, and otherwise
 * startOperateVerifyInSDK opens the verify activity inside the calling app. Both paths wrap the
 * handler in a Messenger inside UCVerifyRequestEntity so the launched screen can post the outcome
 * back, while failures found here are posted directly by sendFailedResult. init only sets the
 * shared static debug flag.
 */
package com.oppo.usercenter.sdk.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import com.oppo.usercenter.sdk.AppInfo;
import com.oppo.usercenter.sdk.UCVerifyRequestEntity;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCWeakHandler;
import com.oppo.usercenter.sdk.helper.AccountHelper;

import java.util.List;

/**
 * 帐号验活二次验证的入口类
 */
public class UCAccountVerifyAgent {
    /**
     * Action resolved against the external user-center package; whether it resolves decides which
     * path startOperateVerify takes.
     */
    private static final String OPPO_USECENTER_INTENT_ACTION_SAFE_CONTAINER = "oppo.usecenter.intent.action.safe.container";
    /**
     * Action for the in-app web verify activity; startOperateVerifyInSDK limits it to the caller's
     * own package, so if no activity there matches, startActivity throws and a failure is
     * reported.
     */
    private static final String OPPO_INTENT_ACTION_USERCENTER_SDK_VERIFY_WEB = "oppo.intent.action.usercenter.sdk.verify.web";

    /**
     * sdk初始化
     *
     * @param isDebug true: 测试环境
     */
    public static void init(boolean isDebug){
        Log.e("UCAccountVerifyAgent", "lib version = 1.0_20170213");
        // Static and process-wide, so a later call changes it for every later verification.
        UCSafeVerificationConstant.sIsDebug = isDebug;
    }

    /**
     * 帐号验活操作要求二次验证
     *
     * @param context    上下文
     */
    public static void startOperateVerify(Context context, String loginToken, String operateKey, String requestCode, String appId, UCWeakHandler mCompleteHandler) {
        if (TextUtils.isEmpty(loginToken)) {
            sendFailedResult(operateKey, requestCode,  mCompleteHandler, "您还未登录，请先登录");
            return;
        }
        Intent intent = new Intent(OPPO_USECENTER_INTENT_ACTION_SAFE_CONTAINER);
        intent.setPackage("com.oppo.usercenter");
        // The package is set before the query, so only an activity in that one app counts; another
        // app declaring the same action does not.
        boolean available = isIntentAvailable(context, intent);
        if (!available) {
            //启动SDK内的H5验活页面
            startOperateVerifyInSDK(context, loginToken, operateKey, requestCode, appId, mCompleteHandler);
        } else {
            AppInfo appInfo = AccountHelper.getAppInfo(context, "");
            // The Messenger lets a screen running in another process deliver its result Message to
            // mCompleteHandler.
            UCVerifyRequestEntity requestEntity = new UCVerifyRequestEntity(new Messenger(mCompleteHandler), operateKey, requestCode, appId);
            intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(appInfo));
            intent.putExtra(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST, requestEntity);
            // Starting an activity from a non-Activity context, such as an application context,
            // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                // Launch errors become a failed result carrying the exception message instead of
                // propagating to the caller.
                sendFailedResult(operateKey, requestCode,  mCompleteHandler, e.getMessage());
            }
        }
    }

    /**
     * 帐号验活操作二次验证(UC验活)
     *
     * @param context    上下文
     */
    public static void startOperateVerifyInSDK(Context context, String loginToken, String operateKey, String requestCode, String appId, UCWeakHandler mCompleteHandler) {
        // Repeated because this method is public and can be called directly, not only as the
        // fallback from startOperateVerify.
        if (TextUtils.isEmpty(loginToken)) {
            sendFailedResult(operateKey, requestCode,  mCompleteHandler, "您还未登录，请先登录");
            return;
        }
        UCVerifyRequestEntity requestEntity = new UCVerifyRequestEntity(new Messenger(mCompleteHandler), operateKey, requestCode, appId);
        Intent intent = new Intent(OPPO_INTENT_ACTION_USERCENTER_SDK_VERIFY_WEB);
        intent.setPackage(context.getPackageName());
        // Only this path passes the login token itself; the external path sends serialized app
        // info instead.
        intent.putExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN, loginToken);
        intent.putExtra(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST, requestEntity);
        if(!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try{
            context.startActivity(intent);
        }catch(Exception e){
            sendFailedResult(operateKey, requestCode,  mCompleteHandler, e.getMessage());
        }
    }
    
    private static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity matches under MATCH_DEFAULT_ONLY, meaning one that an
        // implicit intent with the default category can start.
        return list.size() > 0;
    }

    /**
     * 发送帐号验活操作失败结果
     *
     * @param operateKey       操作成功相关联的操作key
     * @param requestCode      操作成功相关联的请求code
     * @param mCompleteHandler handler
     * @param msg              失败消息内容
     */
    private static void sendFailedResult(String operateKey, String requestCode, UCWeakHandler mCompleteHandler, String msg) {
        // Failure entity with an empty ticket and VERIFY_RESULT_CODE_FAILED; the constructor takes
        // requestCode before operateKey, the reverse of this method's parameters.
        UCVerifyResultEntity verifyResultEntity = new UCVerifyResultEntity(requestCode, operateKey, false, msg, "", UCSafeVerificationConstant.VERIFY_RESULT_CODE_FAILED);
        Bundle data = new Bundle();
        data.putParcelable(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT, verifyResultEntity);
        Message mMsg = Message.obtain();
        mMsg.setData(data);
        // The Message is queued on the handler, so the caller receives the failure after this
        // method has returned.
        mCompleteHandler.sendMessage(mMsg);
    }
}
