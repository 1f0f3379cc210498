/*
 * Runs one account lookup off the main thread: it posts params[0] to the release or test
 * showAccount endpoint through HttpHelper.postExcute and parses the response into an
 * AccountResult. It then stamps the result with the old user name and a bind flag derived from the
 * user-center version. Progress goes through onReqAccountCallback: onReqStart runs before the
 * work, onReqLoading runs on the worker thread, and onReqFinish runs on both completion and
 * cancellation.
 */
package com.oppo.usercenter.sdk.helper;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.oppo.usercenter.sdk.AccountResult;

import java.io.IOException;

public class AccountNameTask extends AsyncTask<String, Void, AccountResult> {

    public interface onReqAccountCallback {

        void onReqFinish(AccountResult result);

        void onReqLoading();

        void onReqStart();
    }

    /**
     * Optional; every callback call is guarded by a null check.
     */
    private final onReqAccountCallback mCallback;

    private final int mUCVersion;

    private final boolean mIsRelease;

    private final String TEST_URL = "https://test.auth.example/userinfo/showAccount";

    private final String RELEASE_URL = "https://auth.example/userinfo/showAccount";

    public AccountNameTask(onReqAccountCallback callback, int ucVersion,boolean bRelease) {
        super();
        mCallback = callback;
        mUCVersion = ucVersion;
        mIsRelease=bRelease;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mCallback != null) {
            mCallback.onReqStart();
        }
    }

    @Override
    protected void onPostExecute(AccountResult result) {
        super.onPostExecute(result);

        if (mCallback != null) {
            mCallback.onReqFinish(result);
        }
    }

    /**
     * Cancellation also ends in onReqFinish, so listeners get one finish call either way, possibly
     * with a null result.
     */
    @Override
    protected void onCancelled(AccountResult result) {
        super.onCancelled(result);
        if (mCallback != null) {
            mCallback.onReqFinish(result);
        }
    }

    @Override
    protected AccountResult doInBackground(String... params) {
        // Runs on the background thread, unlike onReqStart and onReqFinish, so implementations
        // must not touch views here.
        if (mCallback != null) {
            mCallback.onReqLoading();
        }
        AccountResult result = null;

        try {
            String url=RELEASE_URL;
            if(!mIsRelease){
                url=TEST_URL;
            }
            // Expects at least two params: params[0] is the request body and params[1] the old
            // user name; fewer throws an ArrayIndexOutOfBoundsException that is not caught here.
            byte[] content = HttpHelper.postExcute(url, params[0]);

            if (content != null && content.length >= 0) {
                String json = new String(content, "utf-8");
                Log.e("json", "json length = " + json.length());

                if (!TextUtils.isEmpty(json)) {
                    result = AccountResult.fromJson(json);
                }

                if (result != null) {
                    result.setOldUserName(params[1]);
                    // Binding is offered when the version is above 330 or between 249 and 299: 260
                    // and 331 give true, while 248 and 300 give false.
                    result.setCanJump2Bind(mUCVersion > 330 ? true : (mUCVersion > 248 && mUCVersion < 300 ? true
                            : false));
                }

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Stays null when the request or parsing fails, when the body is empty, or when an
        // IllegalStateException or IOException is caught.
        return result;
    }

}
