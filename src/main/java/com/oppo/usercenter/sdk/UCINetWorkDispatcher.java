package com.oppo.usercenter.sdk;

import android.content.Context;

import com.oppo.usercenter.sdk.http.UCRequestCallBack;

import java.util.Map;

/**
 * Transport used by UCDispatcherManager.post. headMap arrives null when header building failed.
 */
public interface UCINetWorkDispatcher {
    /**
     * post的调用方法
     *
     * @param context 上下文
     * @param api     接口url
     * @param bodyJson post的字段集合
     * @param callBack 请求的回调
     * @param headMap 头部字段集合
     */
    public void post(final Context context, final String api, final String bodyJson,
                 final UCRequestCallBack callBack, final Map<String, String> headMap);


}
