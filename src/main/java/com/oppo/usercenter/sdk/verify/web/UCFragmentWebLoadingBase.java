/*
 * Hosts a web verification page in a WebView that the fragment builds itself and places under an
 * error and loading view. initData reads the start URL from the fragment arguments and loads it
 * once initView has created the views. The shared WebViewClient then moves the error view between
 * loading, failed and finished states, and re-reads the back-key flag from every URL it
 * intercepts. When that flag is set, onBackPressed passes the back key to the page's script. An
 * optional SMS receiver, added by registerSms and unregistered again in onDestroy, pulls a code
 * from incoming messages and injects it into the page through the mJSCodeInputMethod script
 * template.
 */
package com.oppo.usercenter.sdk.verify.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import color.support.v4.app.Fragment;

import com.oppo.usercenter.sdk.R;
import com.oppo.usercenter.sdk.WeakHandler;
import com.oppo.usercenter.sdk.utils.SMSCodeProvider;
import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;
import com.oppo.usercenter.sdk.widget.UCWebErrorView;

import java.util.Locale;

/**
 * Implements UCIFragmentBackHandler so a host can offer it back presses first; subclasses
 * customise loading through requestUrl, customShouldOverrideUrlLoading and getSmsCodeLenght.
 */
public class UCFragmentWebLoadingBase extends Fragment implements UCIFragmentBackHandler{

    /**
     * Query parameter name: when a finished page's URL carries it set to "true" in any case, the
     * content is not revealed, e.g. "...?key_not_call_on_page_finished=TRUE".
     */
    public static final String KEY_NOT_CALL_ON_PAGE_FINISHED = "key_not_call_on_page_finished";
    protected UCWebErrorView mWebErrorView;
    protected String mTitle;
    /**
     * Script template used to inject an SMS code; the escaped code replaces its %s, and while the
     * template is empty, received codes are dropped.
     */
    protected String mJSCodeInputMethod;
    /**
     * Country of the default locale, captured in initData only when a start URL is present.
     */
    protected String mCountry;
    protected WebView mWebView;
    /** The page the WebView loads now, as its client last saw it start. */
    protected volatile String mPageUrl;
    private LinearLayout mContentView;
    /**
     * Whether the back key goes to the page; recomputed from each URL passed to
     * initInterruptBackPress, so it follows the latest navigation.
     */
    private boolean mInterruptBackPress = false;
    /**
     * Query parameter read by initInterruptBackPress.
     */
    private static final String KEY_INTERUPT_BACK_KEY = "interruptbackkey";

    public static final String INTENT_ACTIVITY_RECEIVE_SMS = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Calls the page's back() only when window.back is defined, so pages without that function are
     * left alone.
     */
    private static final String KEY_JS_BACK_PRESS = "javascript:if(window.back){back()}";

    /**
     * Runs the delayed reveal posted from onPageFinished; it handles no messages itself, and
     * onDestroy clears its queue.
     */
    protected WeakHandler<UCFragmentWebLoadingBase> mHandler = new WeakHandler<UCFragmentWebLoadingBase>(this) {
        @Override
        protected void handleMessage(Message msg, UCFragmentWebLoadingBase fragmentWebLoadingBase) {
        }
    };

    /**
     * initView must run before initData, because initData uses mWebErrorView and mWebView, which
     * initView creates.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.uc_fragment_web_view_loading, container, false);
        initView(v);
        initData();
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Overrides the activity title only when the arguments supplied one.
        if(!TextUtils.isEmpty(mTitle)) {
            getActivity().setTitle(mTitle);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    protected void initData() {
        // A missing argument defaults to an empty string, which takes the finish branch below.
        final String url = getArguments().getString(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL, "");
        mTitle = getArguments().getString(UCSafeVerificationConstant.INTENT_EXTRA_WEB_VIEW_DEFAULT_TITLE);
        if (TextUtils.isEmpty(url)) {
            UCLogUtil.e("url is empty or null.");
            // Without a URL there is nothing to show, so the host activity is closed.
            onFinish();
        } else {
            setHasOptionsMenu(true);
            // The start URL's own query sets the initial back-key behaviour.
            initInterruptBackPress(url);
            // Tapping the error view retries the same start URL.
            mWebErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestUrl(url, UCFragmentWebLoadingBase.this.hashCode());
                }
            });

            boolean isNetConnect = UCNetInfoHelper.isConnectNet(getActivity());
            mCountry = Locale.getDefault().getCountry();
            // When offline, the failed state is shown at once instead of attempting a load;
            // tapping the view retries.
            if (!isNetConnect) {
                mWebErrorView.endLoading(false);
            } else {
                requestUrl(url, hashCode());
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(View view) {
        mContentView = (LinearLayout) view.findViewById(R.id.wv_container);
        mWebErrorView = (UCWebErrorView) view.findViewById(R.id.fragment_web_error_view);
        // The WebView is created in code and added to wv_container, so onDestroy can detach it and
        // destroy it explicitly.
        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentView.addView(mWebView);
        mWebView.setBackgroundColor(getResources().getColor(R.color.uc_app_background));
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mWebView.setFadingEdgeLength(0);
        // Returning true consumes long presses, so the WebView's default long-press handling, such
        // as text selection, never starts.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mWebView.getSettings().setSupportZoom(false);
        mWebView.setWebViewClient(mWebClient);
        // A fixed 100% text zoom keeps the page layout independent of the system font-size
        // setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            settings.setLoadsImagesAutomatically(true);
        } else {
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setSupportZoom(true);
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Hook for subclasses; the base version only loads the URL into this WebView.
     */
    protected void requestUrl(String url, int hashCode) {
        mWebView.loadUrl(url);
    }

    /**
     * A detached fragment has no activity, and then the call does nothing.
     */
    public void onFinish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 判断url是否为javascript语法
     */
    protected boolean isJSMethod(String url) {
        // Null or empty input is not a script, and the prefix check is case-sensitive, so
        // "JavaScript:..." is rejected.
        return !TextUtils.isEmpty(url) && url.startsWith("javascript:");
    }

    /**
     * Only javascript: URLs run here; any other string is ignored instead of navigating the page.
     */
    public void runJSMethod(String url) {
        if (isJSMethod(url)) {
            UCLogUtil.e("run js method = " + url);
            mWebView.loadUrl(url);
        }
    }

    /**
     * Returns true, meaning the page took the key, only when the flag is set and a network
     * connection exists; false leaves the caller to do its default back handling.
     */
    public boolean onBackPressed() {
        boolean isProcess = false;
        if(mInterruptBackPress && UCNetInfoHelper.isConnectNet(getActivity())){
            runJSMethod(KEY_JS_BACK_PRESS);
            isProcess = true;
        }
        return isProcess;
    }

    private void initInterruptBackPress(String url){
        if(!TextUtils.isEmpty(url)){
            try {
                UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(url);
                mInterruptBackPress = "true".equalsIgnoreCase(urlQuerySanitizer.getValue(KEY_INTERUPT_BACK_KEY));
            }catch (Exception e){
            }
        }
    }

    @Override
    public void onDestroy() {
        // The SMS receiver goes first, the WebView is detached from its parent before destroy(),
        // and pending handler work is cleared so the delayed reveal from onPageFinished cannot run
        // after the fragment is gone.
        unregisterSms();
        mWebView.setVisibility(View.GONE);
        if (mContentView != null) {
            mContentView.removeView(mWebView);
        }
        mWebView.destroy();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Null or empty URLs are ignored; unlike runJSMethod, any scheme is loaded.
     */
    public void loadUrl(String url) {
        if(!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Decides how an intercepted navigation is loaded; the base version keeps it in the same
     * WebView.
     */
    protected void customShouldOverrideUrlLoading(WebView view, String url){
        view.loadUrl(url);
    }

    protected final WebViewClient mWebClient = new WebViewClient() {

        // Returning true tells the WebView that this client handled the navigation, so every link
        // goes through customShouldOverrideUrlLoading, after the back-key flag has been refreshed
        // from the target URL.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            initInterruptBackPress(url);
            UCLogUtil.e("=== url = " + url + ", " + mInterruptBackPress);
            customShouldOverrideUrlLoading(view, url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling the handler stops loading any page that reports a certificate error.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error switches the error view to its failed state.
            mWebErrorView.endLoading(false);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // mPageUrl is updated before the loading state is shown, each time a page starts.
            mPageUrl = url;
            mWebErrorView.startLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            UCLogUtil.e("onPageFinished " + url);

            UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer(url);
            String notCall = urlQuerySanitizer.getValue(KEY_NOT_CALL_ON_PAGE_FINISHED);
            // The reveal is skipped when the URL opts out with key_not_call_on_page_finished or
            // when mWebErrorView.getFinishTag() is already true.
            if (!"true".equalsIgnoreCase(notCall) && !mWebErrorView.getFinishTag()) {
                // The 50 ms delay runs through mHandler, whose queue onDestroy clears.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebErrorView.endLoading(true);
                        mContentView.setVisibility(View.VISIBLE);
                    }
                }, 50);
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public class SmsBroadCastReceiver extends BroadcastReceiver {
        /**
         * 0 means no length was requested, so getSmsCodeLenght() supplies it (6 unless a subclass
         * overrides it).
         */
        private int codeLength = 0;

        /**
         * 设置获取短信内容的长度
         */
        public void setCodeLength(int length) {
            codeLength = length;
        }

        public void onReceive(Context context, Intent intent) {
            // The action is compared case-insensitively; "pdus" holds one raw PDU byte array per
            // message part, and each part is parsed and searched for a code on its own.
            if (INTENT_ACTIVITY_RECEIVE_SMS.equalsIgnoreCase(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                Object[] pdus = (Object[]) bundle.get("pdus");

                SmsMessage[] mges = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    mges[0] = SmsMessage.createFromPdu(pdu);
                    if (mges[0] != null) {
                        // Example: after registerSms(4), codes of length 4 are extracted; after
                        // registerSms(0) or a negative length, the length falls back to 6.
                        if (codeLength > 0) {
                            String code = SMSCodeProvider.getSMSCode(mges[0], codeLength);
                            onReceiveSms(code);
                        } else {
                            String code = SMSCodeProvider.getSMSCode(mges[0], getSmsCodeLenght());
                            onReceiveSms(code);
                        }

                    }
                }
            }
        }
    }

    /**
     * Default code length, used by receivers registered with a non-positive length; subclasses
     * override it to change that.
     */
    protected int getSmsCodeLenght(){
        return 6;
    };

    /**
     * One receiver per fragment; mIsRegisterSms tracks whether it is currently registered with the
     * activity.
     */
    private SmsBroadCastReceiver mSmsReceiver = new SmsBroadCastReceiver();
    private boolean mIsRegisterSms = false;

    /**
     * Repeated calls while registered do nothing, so the first call's length stays in effect. The
     * flag is set only after registration with an attached activity succeeds, and any exception is
     * printed and swallowed.
     */
    public void registerSms(int codeLength) {
        try{
            if (!mIsRegisterSms) {
                mSmsReceiver.setCodeLength(codeLength);
                IntentFilter intentFilter = new IntentFilter(INTENT_ACTIVITY_RECEIVE_SMS);
                // Highest possible priority, so this receiver is offered the broadcast before
                // receivers with lower priorities.
                intentFilter.setPriority(Integer.MAX_VALUE);
                if (getActivity() != null) {
                    getActivity().registerReceiver(mSmsReceiver,intentFilter);
                    mIsRegisterSms = true;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared only when an activity is attached and unregisterReceiver succeeds;
     * exceptions are swallowed, leaving the flag as it was.
     */
    public void unregisterSms() {
        try {
            if (mIsRegisterSms) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.unregisterReceiver(mSmsReceiver);
                    mIsRegisterSms = false;
                }
            }
        } catch (Exception e) {
        }
    }
    private void onReceiveSms(String code) {
        if (!TextUtils.isEmpty(mJSCodeInputMethod) && !TextUtils.isEmpty(code)) {
            // The template keeps its %s, so each received code fills it anew.
            runJSMethod(String.format(mJSCodeInputMethod, escapeJsString(code)));
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
