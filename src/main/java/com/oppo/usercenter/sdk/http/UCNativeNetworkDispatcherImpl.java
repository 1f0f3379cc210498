package com.oppo.usercenter.sdk.http;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.usercenter.sdk.UCINetWorkDispatcher;

import java.util.Map;

public class UCNativeNetworkDispatcherImpl implements UCINetWorkDispatcher {

    /**
     * 发送网络请求至服务器端
     *
     * @param context     上下文
     * @param url         url
     * @param parameter   传入的参数
     * @param listener    请求回调
     * @param headMap     头部字段集合
     */
    @Override
    public void post(Context context, String url, String parameter, UCRequestCallBack listener, Map<String, String> headMap) {
        // A null or empty url sends nothing, and the listener is never called back.
        if (!TextUtils.isEmpty(url)) {
            // Each call builds a fresh task, so a task object is never reused.
            new UCHttpTask(context, listener, url, headMap).execute(parameter);
        }
    }

}
