/*
 * Hosts a web page in a fragment and exposes a JavaScript bridge named "android". Through it the
 * page can read client country, connectivity and request-header JSON, set the title, show toasts,
 * open links in a browser, finish the activity and start SMS code capture. initView passes the
 * init URL from the launching Intent to an anonymous FindPwdWebFragment subclass, which disables
 * the WebView cache and installs the bridge. Back presses reach the fragment first, and onStop
 * unregisters SMS listening.
 */
package com.oppo.usercenter.sdk.findphone;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.Toast;

import color.support.v4.app.FragmentTransaction;
import color.support.v7.app.AppCompatActivity;

import com.oppo.usercenter.sdk.http.UCHttpHeaderHelper;
import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;
import com.oppo.usercenter.sdk.verify.web.UCFragmentWebLoadingBase;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSecurityWebActivity extends AppCompatActivity {

    private FindPwdWebFragment mFragment;

    /**
     * Static, so header JSON built once is shared by every instance of this activity for the life
     * of the process. A failed build leaves it empty, and a later getHeaderJson call retries.
     */
    private static String sHeaderJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** 由窗口绘制系统栏背景，并设置系统栏显示标志 */
        View decorView = getWindow().getDecorView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int systemUiVisibility = decorView.getSystemUiVisibility();
        systemUiVisibility |= 0x10;
        decorView.setSystemUiVisibility(systemUiVisibility);

        setContentView(R.layout.uc_activity_safe_main_layout);

        initView();
    }

    private void initView(){
        Intent intent = getIntent();
        String initUrl = intent.getStringExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL);

        // The anonymous subclass hooks initView so the cache mode and bridge are applied only
        // after super.initView has set up mWebView. The null check skips both if no WebView
        // exists.
        mFragment = new FindPwdWebFragment() {
            @Override
            protected void initView(View rootView) {
                super.initView(rootView);

                if (mWebView != null) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.addJavascriptInterface(new JSInteface(), "android");
                }
            }
        };

        Bundle bundle = new Bundle();
        // The URL reaches the fragment through its arguments, under the same key it arrived with
        // in the Intent.
        bundle.putString(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL, initUrl);
        mFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_safe_main_frame_layout, mFragment);
        transaction.commit();
    }


    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back. Only when its onBackPressed returns
        // false does the activity's default back handling run.
        if (!mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();
        // The toolbar home item is routed through onBackPressed, so it follows the same
        // fragment-first rule.
        if (itemId == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // SMS listening started by onStartSmsCode is stopped whenever the activity stops being
        // visible.
        if (mFragment != null) {
            mFragment.unregisterSms();
        }
    }

    private class FindPwdWebFragment extends UCFragmentWebLoadingBase{

        public FindPwdWebFragment() {}


        public final class JSInteface{

            @JavascriptInterface
            public final void onStartSmsCode(int length, String codeInputJSCall) {
                UCLogUtil.e("js call onStartSmsCode codeLength = " + length + ",codeInputJSCall = "
                        + codeInputJSCall);
                // Capture starts only when the length is positive and the callback passes
                // isJSMethod and contains @ParamStr; otherwise the call is ignored. For example,
                // fill(@ParamStr) is stored as fill('%s'), a format string ready to receive the
                // code.
                if (length > 0 && isJSMethod(codeInputJSCall) && codeInputJSCall.contains("@ParamStr")) {
                    // 开始获取短信验证码
                    registerSms(length);
                    // 替换@ParamStr，即验证码字段
                    mJSCodeInputMethod = codeInputJSCall.replace("@ParamStr", "'%s'");
                }
            }

            @JavascriptInterface
            public final String getClientCountry() {
                return mCountry;
            }

            @JavascriptInterface
            public final boolean isClientNetConnect() {
                return UCNetInfoHelper.isConnectNet(UCSecurityWebActivity.this);
            }

            @JavascriptInterface
            public final String getHeaderJson() {
                if (TextUtils.isEmpty(sHeaderJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Ext-System", UCHttpHeaderHelper
                                .createExtSystem(UCSecurityWebActivity.this));
                        jsonObject.put("Ext-App", UCHttpHeaderHelper
                                .createExtApp(UCSecurityWebActivity.this));
                        jsonObject.put("Ext-USER", UCHttpHeaderHelper
                                .createExtUser(UCSecurityWebActivity.this));
                        sHeaderJson = jsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return sHeaderJson;
            }

            @JavascriptInterface
            public final void setClientTitle(final String newTitle) {
                // JavaScript bridge methods are not called on the UI thread, so setTitle is posted
                // through mHandler. Html.fromHtml lets the page send markup in the title.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        UCSecurityWebActivity.this.setTitle(Html.fromHtml(newTitle));
                    }
                });
            }

            @JavascriptInterface
            public final void onPasswordChange(final String toast) {
                // Shows the message and then closes the activity, the same as onFinish(String).
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(toast);
                        UCSecurityWebActivity.this.finish();
                    }
                });
            }

            @JavascriptInterface
            public final void printLog(String msg) {
                UCLogUtil.e("js callback printLog = " + msg);
            }

            @JavascriptInterface
            public final void onFinish(final String toast) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(toast);
                        UCSecurityWebActivity.this.finish();
                    }
                });
            }

            /**
             * Lets the page close without a message, since showToast skips null text.
             */
            @JavascriptInterface
            public final void onFinish() {
                onFinish(null);
            }

            @JavascriptInterface
            public final void showToast(String msg) {
                // Null or empty messages are skipped, so onFinish() with no text closes silently.
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(UCSecurityWebActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @JavascriptInterface
            public final void onOpenBrowser(final String url) {
                if (!TextUtils.isEmpty(url)) {
                    // The ACTION_VIEW intent is started on the UI thread. An exception from
                    // parsing or starting it, such as no activity able to handle the URI, is
                    // printed and dropped so the page keeps running.
                    UCSecurityWebActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }

    }

}
