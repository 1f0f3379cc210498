package com.oppo.usercenter.sdk;

import android.os.Handler;

/**
 * Handler given to AccountAgent.jump2BindAccount; the bind result arrives as message 40001000
 * with the AccountResult JSON under "com.oppo.usercenter.bind_info".
 */
public class UCReqHandler extends Handler {
}
