/*
 * Routes post requests through one shared dispatcher. getInstance lazily creates the single
 * manager and register swaps in a caller-supplied UCINetWorkDispatcher. post builds headers,
 * signals the callback's start, then forwards to whichever dispatcher is set.
 */
package com.oppo.usercenter.sdk;

import android.content.Context;

import com.oppo.usercenter.sdk.http.UCHttpHeaderHelper;
import com.oppo.usercenter.sdk.http.UCNativeNetworkDispatcherImpl;
import com.oppo.usercenter.sdk.http.UCRequestCallBack;

import java.util.Map;

/**
 * 系统实现或者第三方可以通过此接口提供统一请求。
 * 未注册时使用UCNativeNetworkDispatcherImpl。
 */
public class UCDispatcherManager {
    private UCINetWorkDispatcher mNetWorkDispatcher;

    private static UCDispatcherManager mNetWorkManager;

    public static UCDispatcherManager getInstance() {
        if (mNetWorkManager == null) {
            mNetWorkManager = new UCDispatcherManager();
        }
        return mNetWorkManager;
    }

    /**
     * A null argument is ignored, so the current dispatcher stays in place; unregister is the way
     * to clear it.
     */
    public void register(UCINetWorkDispatcher networkDispatcher) {
        if (networkDispatcher != null) {
            mNetWorkDispatcher = networkDispatcher;
        }

    }
    /**
     * After clearing, the next post lazily installs a new UCNativeNetworkDispatcherImpl.
     */
    public void unregister() {
        mNetWorkDispatcher = null;
    }

    public void post(Context context, String api, String bodyJson, UCRequestCallBack callBack){
        Map<String, String> headMap = null;
        // If header building throws, the exception is dropped and the request still goes out with
        // a null header map.
        try {
            headMap = UCHttpHeaderHelper.getHeaders(context);
        } catch (Exception e){

        }
        if (callBack != null) {
            callBack.onReqStart();
        }
        if (mNetWorkDispatcher == null) {
            mNetWorkDispatcher = new UCNativeNetworkDispatcherImpl();
        }

        mNetWorkDispatcher.post(context, api, bodyJson, callBack, headMap);
    }

}
