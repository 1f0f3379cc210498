/*
 * Runs one JSON POST through HttpHelper on the AsyncTask background thread. The first execute
 * argument is the body. Reply bytes are parsed there by onReqLoading, and onPostExecute then
 * passes that result to onReqFinish.
 */
package com.oppo.usercenter.sdk.http;

import android.content.Context;
import android.os.AsyncTask;

import com.oppo.usercenter.sdk.helper.HttpHelper;
import com.oppo.usercenter.sdk.utils.UCLogUtil;

import java.util.Map;

/**
 * 发送一次 JSON POST：后台线程请求并交给 onReqLoading 解析，主线程回调 onReqFinish；
 * 网络失败或非 200 应答时 onReqFinish 收到 null
 */
public class UCHttpTask extends AsyncTask<String, Void, Object> {

    private final UCRequestCallBack mCallBack;
    private final String mUrl;
    private final Map<String, String> mHeaders;

    public UCHttpTask(Context context, UCRequestCallBack callBack, String url, Map<String, String> headers) {
        mCallBack = callBack;
        mUrl = url;
        mHeaders = headers;
    }

    @Override
    protected Object doInBackground(String... params) {
        byte[] response = null;
        try {
            // With no execute argument the body is null, which HttpHelper sends as an empty body.
            response = HttpHelper.postExcute(mUrl, params.length > 0 ? params[0] : null, mHeaders);
        } catch (Exception e) {
            // A thrown error is only logged here and leaves response null, so it follows the same
            // path as a non-200 answer.
            UCLogUtil.e("UCHttpTask", mUrl + " failed: " + e);
        }
        if (response == null || mCallBack == null) {
            return null;
        }
        // Parsing runs here on the background thread, keeping it off the main thread. Whatever it
        // returns is what onReqFinish later receives.
        return mCallBack.onReqLoading(response);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        if (mCallBack != null) {
            mCallBack.onReqFinish(result);
        }
    }
}
