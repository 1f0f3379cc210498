/*
 * Runs the verification screen for one request. It reads the request entity and login token from
 * its intent, asks for phone-state and SMS permissions if they are missing, then posts a
 * verify-status request. If the status shows authentication already passed, a query by process
 * token follows and its ticket becomes the success result; otherwise a verification URL is fetched
 * and handed to UCAccountVerifyWebActivity together with the same Messenger. Each branch that ends
 * the flow here sends one result through the caller's Messenger via UCVerifyResultHelper and then
 * finishes, all of them sharing mUCVerifyResultEntity. The progress dialog spans the network
 * steps.
 */
package com.oppo.usercenter.sdk.verify.web;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;

import color.support.v7.app.AppCompatActivity;

import com.calvofen.support.dialog.app.CircleProgressDialog;
import com.oppo.usercenter.sdk.UCDispatcherManager;
import com.oppo.usercenter.sdk.UCVerifyRequestEntity;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCVerifyResultHelper;
import com.oppo.usercenter.sdk.http.UCCommonResponse;
import com.oppo.usercenter.sdk.http.UCRequestCallBack;
import com.oppo.usercenter.sdk.permissions.UCActivityCompat;
import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;
import com.oppo.usercenter.sdk.verify.web.parser.UCGetBusinessUrlProtocol.GetBusinessUrlParam;
import com.oppo.usercenter.sdk.verify.web.parser.UCGetBusinessUrlProtocol.GetUrlResult;
import com.oppo.usercenter.sdk.verify.web.parser.UCSafeGetVerifyStatusProtocol.GetSafeVerifyStatusParam;
import com.oppo.usercenter.sdk.verify.web.parser.UCSafeGetVerifyStatusProtocol.GetSafeVerifyStatusResult;
import com.oppo.usercenter.sdk.verify.web.parser.UCSafeQueryValidateResultProtocol.QueryValidateResultParam;
import com.oppo.usercenter.sdk.verify.web.parser.UCSafeQueryValidateResultProtocol.QueryValidateResultResult;
import com.oppo.usercenter.sdk.verify.web.utils.UCTranslucentBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要验活才能执行操作的容器界面,执行相关的流程操作,展示验活页面
 */
public class UCAccountVerifyContainerActivity extends AppCompatActivity {
    //帐号验活操作请求参数
    private UCVerifyRequestEntity mUcVerifyEntity;
    //当前用户的token
    private String mCurToken; 
    //帐号验活操作二次验证结果
    private UCVerifyResultEntity mUCVerifyResultEntity;
    //第三方客户端通信实例
    private Messenger mThirdMessenger;
    //loading弹框
    private CircleProgressDialog mColorSpinnerDialog;
    /**
     * Matched in onRequestPermissionsResult; a callback with any other code is reported as an
     * internal failure.
     */
    private static final int mPermissionsRequestCode = 100101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UCLogUtil.e("UCAccountVerifyContainerActivity onCreate() start.");
        super.onCreate(savedInstanceState);

        // 设置透明沉浸式状态栏
        UCTranslucentBarUtil.generateTintBar(this, R.color.uc_transparent);
        
        // savedInstanceState is not read, so a recreated activity runs the whole flow again from
        // its intent.
        initData();
    }

    /**
     * 取数据
     */
    private void initData() {
        UCLogUtil.e("UCAccountVerifyContainerActivity initData() start.");

        // Default reply: not successful, empty ticket, VERIFY_RESULT_CODE_FAILED. The success
        // branch in queryValidateResult overwrites these fields in place, and every failure helper
        // receives this same object.
        mUCVerifyResultEntity = new UCVerifyResultEntity("", "", false, getString(R.string.uc_safe_verification_validate_result_cancel), "", UCSafeVerificationConstant.VERIFY_RESULT_CODE_FAILED);
        mUcVerifyEntity = getIntent().getParcelableExtra(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST);
        mCurToken = getIntent().getStringExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN);
        // Copied so every reply, a failure below included, carries the caller's request code and
        // key for matching and reaches the caller.
        if (mUcVerifyEntity != null) {
            mUCVerifyResultEntity.requestCode = mUcVerifyEntity.requestCode;
            mUCVerifyResultEntity.operateKey = mUcVerifyEntity.operateKey;
            mThirdMessenger = mUcVerifyEntity.messenger;
        }
        // The request entity and a non-empty token are both required; if either is missing the
        // screen sends one failure reply and finishes before any dialog or network request exists.
        if (mUcVerifyEntity == null || TextUtils.isEmpty(mCurToken)) {
            UCVerifyResultHelper.sendThirdCallbackFailedMsg("传入参数错误", mUCVerifyResultEntity, mThirdMessenger);
            finishInCenter();
            return;
        }

        // Created before any request so that the onReqStart callbacks and the failure branches can
        // show or dismiss it; setCancelable(false) stops back presses from dismissing it
        // mid-request.
        mColorSpinnerDialog = new CircleProgressDialog(this);
        mColorSpinnerDialog.setTitle(R.string.uc_widget_error_loading_tip);
        mColorSpinnerDialog.setCancelable(false);

        // Collects only the permissions not yet granted; for example, with READ_PHONE_STATE
        // granted and READ_SMS denied, the requested array holds just READ_SMS.
        List<String> permissionList = new ArrayList<>();
        if ((UCActivityCompat.checkSelfPermission(UCAccountVerifyContainerActivity.this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED)) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            UCLogUtil.e("UCAccountVerifyContainerActivity add READ_PHONE_STATE.");
        }

        if (UCActivityCompat.checkSelfPermission(UCAccountVerifyContainerActivity.this, Manifest.permission.READ_SMS) !=
                PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_SMS);
            UCLogUtil.e("UCAccountVerifyContainerActivity add READ_SMS.");
        }

        // With nothing missing the status request starts at once; otherwise it waits for
        // onRequestPermissionsResult.
        if (permissionList.size() == 0) {
            getSafeVerifyStatus();
        } else {
            UCLogUtil.e("UCAccountVerifyContainerActivity requestPermissions.");
            UCActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]),
                    mPermissionsRequestCode);
        }
    }

    /**
     * 获取验活状态
     *
     */
    private void getSafeVerifyStatus() {
        UCLogUtil.e("UCAccountVerifyContainerActivity getSafeVerifyStatus() start.");

        // Checked before posting so an offline device gets an immediate failure; the dialog has
        // not been shown yet, so there is nothing to dismiss.
        if (!UCNetInfoHelper.isConnectNet(UCAccountVerifyContainerActivity.this)) {
            String msg = getString(R.string.uc_dialog_net_error_content);
            UCVerifyResultHelper.sendThirdCallbackFailedMsg(msg, mUCVerifyResultEntity, mThirdMessenger);
            finishInCenter();
            return;
        }

        UCRequestCallBack<UCCommonResponse<GetSafeVerifyStatusResult>> getStatusCallback = new UCRequestCallBack<UCCommonResponse<GetSafeVerifyStatusResult>>() {
            @Override
            public void onReqStart() {
                mColorSpinnerDialog.show();
            }

            @Override
            public Object onReqLoading(byte[] responseData) {
                // Turns the raw bytes into a UCCommonResponse; a JSONException in the payload
                // leaves data null, which onReqFinish treats as a failure.
                return new UCCommonResponse<GetSafeVerifyStatusResult>() {

                    @Override
                    protected GetSafeVerifyStatusResult parserData(JSONObject res) {
                        GetSafeVerifyStatusResult data = null;
                        try {
                            data = GetSafeVerifyStatusResult.parser(res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                }.parseNetworkResponse(responseData);
            }

            @Override
            public void onReqFinish(UCCommonResponse<GetSafeVerifyStatusResult> statusResult) {
                // Generic message used by the branches that have no server error text.
                String errMsg = getString(R.string.uc_dialog_net_error_title);
                if (null != statusResult) {
                    GetSafeVerifyStatusResult data = statusResult.data;
                    if (statusResult.isSuccess() && null != data) {
                        // isPassAuth picks the next step: if it is set, the result query runs with
                        // processToken; if not, a web verification URL is fetched. The dialog
                        // stays showing across either hand-off.
                        if (data.isPassAuth) {
                            queryValidateResult(data.processToken);
                        } else {
                            //走网页验活
                            getVerifyUrl();
                        }
                    } else if (statusResult.error != null) {
                        // These two codes are reported through the token-invalid helper instead of
                        // the generic failure.
                        if ("3031".equals(statusResult.getCode()) || "3040".equals(statusResult.getCode())) {
                            mColorSpinnerDialog.dismiss();
                            UCVerifyResultHelper.sendThirdCallbackTokenInvalidMsg(getString(R.string.uc_safe_verification_validate_result_token_invalid), mUCVerifyResultEntity, mThirdMessenger);
                            finishInCenter();
                            return;
                        }

                        // Server message and code joined, e.g. message "busy" with code "1001"
                        // gives "busy, 1001".
                        errMsg = statusResult.getMessage() + ", " + statusResult.getCode();
                        mColorSpinnerDialog.dismiss();
                        UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    } else {
                        mColorSpinnerDialog.dismiss();
                        UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    }
                    return;
                }

                // A null response lands here and gets the generic message.
                mColorSpinnerDialog.dismiss();
                UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                finishInCenter();
            }
        };

        // Built from the token, the caller's operateKey and appId, and this app's package name.
        GetSafeVerifyStatusParam getSafeVerifyStatusParam = new GetSafeVerifyStatusParam(mCurToken,
                mUcVerifyEntity.operateKey, mUcVerifyEntity.appId, getPackageName());
        // Posted through the singleton dispatcher; the outcome arrives in getStatusCallback.
        UCDispatcherManager.getInstance().post(UCAccountVerifyContainerActivity.this, getSafeVerifyStatusParam.getUrl(), getSafeVerifyStatusParam.getRequestBody(), getStatusCallback);
    }

    /**
     * 查询启动验活地址
     *
     */
    private void getVerifyUrl() {
        if (!UCNetInfoHelper.isConnectNet(UCAccountVerifyContainerActivity.this)) {
            String msg = getString(R.string.uc_dialog_net_error_content);
            UCVerifyResultHelper.sendThirdCallbackFailedMsg(msg, mUCVerifyResultEntity, mThirdMessenger);
            finishInCenter();
            return;
        }

        // onReqStart does nothing here because the dialog is still showing from the status
        // request.
        UCRequestCallBack<UCCommonResponse<GetUrlResult>> getUrlCallback = new UCRequestCallBack<UCCommonResponse<GetUrlResult>>() {
            @Override
            public void onReqStart() {
            }

            @Override
            public Object onReqLoading(byte[] responseData) {
                return new UCCommonResponse<GetUrlResult>() {

                    @Override
                    protected GetUrlResult parserData(JSONObject res) {
                        GetUrlResult data = null;
                        try {
                            data = GetUrlResult.parser(res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                }.parseNetworkResponse(responseData);
            }

            @Override
            public void onReqFinish(UCCommonResponse<GetUrlResult> statusResult) {
                String errMsg = getString(R.string.uc_dialog_net_error_title);
                if (null != statusResult) {
                    GetUrlResult data = statusResult.data;
                    if (statusResult.isSuccess() && null != data && !TextUtils.isEmpty(data.requestUrl)) {
                        String requestUrl = data.requestUrl;

                        if (!TextUtils.isEmpty(requestUrl)) {
                            // Appends the flag as the first or an extra query parameter: "/verify"
                            // becomes "/verify?key_not_call_on_page_finished=true", "/verify?a=1"
                            // becomes "/verify?a=1&key_not_call_on_page_finished=true".
                            if(requestUrl.contains("?")){
                                requestUrl = requestUrl + "&key_not_call_on_page_finished=true";
                            }else{
                                requestUrl = requestUrl + "?key_not_call_on_page_finished=true";
                            }
                        }
                        showWebViewActivity(requestUrl);
                    } else if ("3031".equals(statusResult.getCode()) || "3040".equals(statusResult.getCode())) {
                        mColorSpinnerDialog.dismiss();
                        UCVerifyResultHelper.sendThirdCallbackTokenInvalidMsg(getString(R.string.uc_safe_verification_validate_result_token_invalid), mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    } else if (statusResult.error != null) {
                        errMsg = statusResult.getMessage() + ", " + statusResult.getCode();
                        mColorSpinnerDialog.dismiss();
                        UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    } else {
                        mColorSpinnerDialog.dismiss();
                        UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    }
                    return;
                }

                mColorSpinnerDialog.dismiss();
                UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                finishInCenter();
            }
        };

        // Asks for the URL of the fixed business type "accountVerification", sending only the
        // current token.
        GetBusinessUrlParam getUrlParam = new GetBusinessUrlParam(mCurToken, "accountVerification");
        UCDispatcherManager.getInstance().post(UCAccountVerifyContainerActivity.this, getUrlParam.getUrl(), getUrlParam.getRequestBody(), getUrlCallback);
    }

    /**
     * Fetches the outcome once authentication has already passed; a non-empty ticketNo here is the
     * only route by which this class reports success.
     */
    private void queryValidateResult(String processToken) {
        UCRequestCallBack<UCCommonResponse<QueryValidateResultResult>> validateCallback = new UCRequestCallBack<UCCommonResponse<QueryValidateResultResult>>() {
            @Override
            public void onReqStart() {
                mColorSpinnerDialog.show();
            }

            @Override
            public Object onReqLoading(byte[] responseData) {
                return new UCCommonResponse<QueryValidateResultResult>() {
                    @Override
                    protected QueryValidateResultResult parserData(JSONObject res) {
                        QueryValidateResultResult data = null;
                        try {
                            data = QueryValidateResultResult.parser(res);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return data;
                    }
                }.parseNetworkResponse(responseData);
            }

            @Override
            public void onReqFinish(UCCommonResponse<QueryValidateResultResult> statusResult) {
                String errMsg = getString(R.string.uc_dialog_net_error_title);

                // Dismissed before branching, so none of the branches below has to dismiss it.
                mColorSpinnerDialog.dismiss();
                if (null != statusResult) {
                    QueryValidateResultResult data = statusResult.data;
                    if (statusResult.isSuccess() && null != data) {
                        if (!TextUtils.isEmpty(data.ticketNo)) {
                            // Set on the shared entity, which already carries the caller's
                            // requestCode and operateKey from initData.
                            mUCVerifyResultEntity.ticketNo = data.ticketNo;
                            mUCVerifyResultEntity.isSuccess = true;
                            mUCVerifyResultEntity.resultMessage = "Success";
                            mUCVerifyResultEntity.errorCode = UCSafeVerificationConstant.VERIFY_RESULT_CODE_SUCCESS;

                            UCVerifyResultHelper.sendThirdCallbackMsg(mUCVerifyResultEntity, mThirdMessenger);
                            finishInCenter();
                        } else {
                            // A successful response without a ticket still counts as a failure.
                            errMsg = "ticketNo is empty";
                            UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                            finishInCenter();
                        }
                    } else if (statusResult.error != null) {
                        if ("3031".equals(statusResult.getCode()) || "3040".equals(statusResult.getCode())) {
                            UCVerifyResultHelper.sendThirdCallbackTokenInvalidMsg(getString(R.string.uc_safe_verification_validate_result_token_invalid), mUCVerifyResultEntity, mThirdMessenger);
                            finishInCenter();
                            return;
                        }

                        errMsg = statusResult.getMessage() + ", " + statusResult.getCode();
                        UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    } else {

                        UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                        finishInCenter();
                    }
                    return;
                }

                UCVerifyResultHelper.sendThirdCallbackFailedMsg(errMsg, mUCVerifyResultEntity, mThirdMessenger);
                finishInCenter();
            }
        };

        QueryValidateResultParam queryResultParam = new QueryValidateResultParam(processToken);
        UCDispatcherManager.getInstance().post(UCAccountVerifyContainerActivity.this, queryResultParam.getUrl(), queryResultParam.getRequestBody(), validateCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because initData returns before creating the dialog when the input is
        // missing.
        if (mColorSpinnerDialog != null) {
            mColorSpinnerDialog.dismiss();
        }

        UCLogUtil.e("UCAccountVerifyContainerActivity onDestroy() start.");
    }
    
    /**
     * Finishes, and only above API 23 (Marshmallow) replaces the default exit transition with the
     * zoom-fade pair.
     */
    private void finishInCenter() {
        finish();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            overridePendingTransition(R.anim.oppo_zoom_fade_enter, R.anim.oppo_zoom_fade_exit);
        }
    }

    /**
     * Hands off to the web activity with a new request entity that reuses mThirdMessenger, so that
     * activity replies to the same caller, plus the token and the decorated URL. This screen sends
     * no result itself.
     */
    private void showWebViewActivity(String requestUrl) {
        UCVerifyRequestEntity requestEntity = new UCVerifyRequestEntity(mThirdMessenger, mUcVerifyEntity.operateKey, mUcVerifyEntity.requestCode, mUcVerifyEntity.appId);
        Intent intent = new Intent();
        intent.setClass(UCAccountVerifyContainerActivity.this, UCAccountVerifyWebActivity.class);
        intent.putExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN, mCurToken);
        intent.putExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL, requestUrl);
        intent.putExtra(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST, requestEntity);
        startActivity(intent);
        // Called right after startActivity so that this switch uses these animations.
        overridePendingTransition(R.anim.oppo_push_up_enter, R.anim.oppo_zoom_fade_exit);
        // The dialog is not dismissed on this path; onDestroy dismisses it.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        UCLogUtil.e("UCAccountVerifyContainerActivity onRequestPermissionsResult() size = " + permissions.length);

        // grantResults is not read, so the status request goes ahead whether or not the
        // permissions were granted.
        if (requestCode == mPermissionsRequestCode) {
            getSafeVerifyStatus();
        } else {
            UCVerifyResultHelper.sendThirdCallbackFailedMsg("onRequestPermissionsResult internal exception.", mUCVerifyResultEntity, mThirdMessenger);
            finishInCenter();
        }
    }
}
