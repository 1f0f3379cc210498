package com.oppo.usercenter.sdk.http;

/**
 * 网络请求回调：onReqStart 在发起线程，onReqLoading 在后台线程解析返回数据，
 * onReqFinish 在主线程收到解析结果（null 表示网络或解析失败）
 */
public interface UCRequestCallBack<T> {

    void onReqStart();

    /**
     * Runs on the background thread. The result must be a T or null, since it is passed on to
     * onReqFinish as is.
     */
    Object onReqLoading(byte[] responseBytes);

    void onReqFinish(T result);
}
