/*
 * Builds a non-success verification result and delivers it to the phone channel's Messenger. The
 * three helpers reuse or create a UCVerifyResultEntity and mark it unsuccessful with an empty
 * ticket number. Each sets its own error code: failed, cancel or token-invalid. They then hand the
 * entity to sendThirdCallbackMsg, which wraps it in a Bundle under the verify-result key and sends
 * it as a Message.
 */
package com.oppo.usercenter.sdk;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;

public class UCVerifyResultHelper {

    public static void sendThirdCallbackFailedMsg(String resultMsg,
                                                  UCVerifyResultEntity resultEntity,
                                                  Messenger phoneMessenger) {
        // A null entity is replaced by a fresh one. A passed entity is modified in place, so the
        // caller's object also carries the new message, flag, empty ticket and code.
        if (resultEntity == null) {
            resultEntity = new UCVerifyResultEntity();
        }
        resultEntity.resultMessage = resultMsg;
        resultEntity.isSuccess = false;
        resultEntity.ticketNo = "";
        resultEntity.errorCode = UCSafeVerificationConstant.VERIFY_RESULT_CODE_FAILED;
        sendThirdCallbackMsg(resultEntity, phoneMessenger);
    }

    public static void sendThirdCallbackCancelMsg(String resultMsg,
                                                  UCVerifyResultEntity resultEntity,
                                                  Messenger phoneMessenger){
        if (resultEntity == null) {
            resultEntity = new UCVerifyResultEntity();
        }
        resultEntity.resultMessage = resultMsg;
        resultEntity.isSuccess = false;
        resultEntity.ticketNo = "";
        resultEntity.errorCode = UCSafeVerificationConstant.VERIFY_RESULT_CODE_CANCEL;
        sendThirdCallbackMsg(resultEntity, phoneMessenger);
    }

    public static void sendThirdCallbackTokenInvalidMsg(String resultMsg,
                                                        UCVerifyResultEntity resultEntity,
                                                        Messenger phoneMessenger){
        if (resultEntity == null) {
            resultEntity = new UCVerifyResultEntity();
        }
        resultEntity.resultMessage = resultMsg;
        resultEntity.isSuccess = false;
        resultEntity.ticketNo = "";
        resultEntity.errorCode = UCSafeVerificationConstant.VERIFY_RESULT_CODE_TOKEN_INVALID;
        sendThirdCallbackMsg(resultEntity, phoneMessenger);
    }

    public static void sendThirdCallbackMsg(UCVerifyResultEntity resultEntity,
                                      Messenger phoneMessenger) {
        // Callers must pass a non-null entity, since toString is invoked on it before anything
        // else.
        UCLogUtil.i("sendThirdCallbackMsg result = " + resultEntity.toString());

        Bundle bundle = new Bundle();
        bundle.putParcelable(
                UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT,
                resultEntity);

        // With a null Messenger the result is only logged, not delivered. A RemoteException from
        // send is printed and not rethrown, so callers never see a delivery failure.
        if(phoneMessenger != null) {
            Message message = Message.obtain();
            message.setData(bundle);
            try {
                phoneMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
