/*
 * Web view fragment that loads a verification page and exposes a JavaScript bridge named "android"
 * to it. initData takes the hosting activity as UCIVerificationResultCallback, reads the request
 * and token from the arguments, and builds a JSON form of the request for the page before base
 * setup runs. Bridge methods that touch the activity or views post their work to mHandler, then
 * forward results, titles and next-button state to the activity. The next menu item runs the
 * page's validate() function. The token is given only to pages whose scheme, host and port match
 * the start URL.
 */
package com.oppo.usercenter.sdk.verify.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.oppo.usercenter.sdk.UCVerifyRequestEntity;
import com.oppo.usercenter.sdk.http.UCHttpHeaderHelper;
import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.utils.UCUtils;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class UCFragmentSecurityWebView extends UCFragmentWebLoadingBase {

	private UCIVerificationResultCallback mActivityCallback;
	private UCVerifyRequestEntity mVerifyRequestEntity;
	private String mCurToken;
	private String mVerifyRequestEntityJson;
	/**
	 * Static, so once built the header JSON is shared by every instance for the life of the
	 * process. It is rebuilt only while it is empty, for example after a JSONException left it
	 * null.
	 */
	private static String sHeaderJson;

	/**
	 * Calls validate() only if the page defines it; on pages without it the call does nothing.
	 */
	private static final String KEY_JS_VALIDATE_PRESS = "javascript:if(window.validate){validate()}";

	private final class JSInteface {
		private static final String CMD_REBIND_MOBILE_SUCCESS = "CMD_REBIND_MOBILE_SUCCESS";
		private static final String CMD_BIND_MOBILE_SUCCESS = "CMD_BIND_MOBILE_SUCCESS";
		private static final String CMD_BIND_EMAIL_SUCCESS = "CMD_BIND_EMAIL_SUCCESS";

		private void switchCMD(String cmd,final String sucurityBindInfo){
		}

		@JavascriptInterface
		public final void showToast(String str) {
			if (!TextUtils.isEmpty(str)) {
				Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT)
						.show();
			}
		}

		@JavascriptInterface
		public final void onPasswordChange(final String passWord) {
		}

		@JavascriptInterface
		public final void onStartSmsCode(int codeLength, String codeInputJSCall) {
			UCLogUtil.e("js call onStartSmsCode codeLength = " + codeLength
					+ ",codeInputJSCall = " + codeInputJSCall);
			// Example: codeLength 6 with codeInputJSCall "fill(@ParamStr)" stores "fill('%s')" as
			// the code-input method. Calls with a non-positive length or without the placeholder
			// are ignored.
			if (codeLength > 0 && isJSMethod(codeInputJSCall) && codeInputJSCall.contains("@ParamStr")) {
				mJSCodeInputMethod = codeInputJSCall.replace("@ParamStr", "'%s'");
				registerSms(codeLength);
			}
		}

		@JavascriptInterface
		public final void jump2NetSettings() {
			mActivityCallback.onJumpToNetworkSetting();
		}

		@JavascriptInterface
		public final String getClientCountry() {
			return mCountry;
		}

		@JavascriptInterface
		public final void onBindInfoChange(final String cmd, final String toast, final String sucurityBindInfo){
			UCLogUtil.e("js log onBindInfoChange cmd = " + cmd + " , toast = "+toast+" , sucurityBindInfo = "+sucurityBindInfo);
			// The bind handling and the toast run later on mHandler, not on the thread that made
			// the bridge call.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					switchCMD(cmd, sucurityBindInfo);
					showToast(toast);
				}
			});
		}

		@JavascriptInterface
		public final boolean isClientNetConnect() {
			return UCNetInfoHelper.isConnectNet(getActivity());
		}

		@JavascriptInterface
		public final String getHeaderJson(){
			if(TextUtils.isEmpty(sHeaderJson)){
				try {
					JSONObject jsonObject = new JSONObject();
			    	jsonObject.put("Ext-System",  UCHttpHeaderHelper
				    		.createExtSystem(getActivity()));
					jsonObject.put("Ext-App",  UCHttpHeaderHelper
							.createExtApp(getActivity()));
					jsonObject.put("Ext-USER",  UCHttpHeaderHelper
							.createExtUser(getActivity()));
					sHeaderJson = jsonObject.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return sHeaderJson;
		}

		@JavascriptInterface
		public final void printLog(final String str) {
			UCLogUtil.e("js callback printLog = " + str);
		}

		@JavascriptInterface
		public final void setClientTitle(final String title) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					UCLogUtil.e("setClientTitle = " + title);
					getActivity().setTitle(Html.fromHtml(title));
				}
			});
		}

		@JavascriptInterface
		public final void onTokenTimeout(final String message){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(mActivityCallback!=null) {
						// Reported as a failure with the token-invalid code, which the activity
						// maps to its token-invalid message.
						mActivityCallback.onVerificationResult(false, "", UCSafeVerificationConstant.VERIFY_RESULT_CODE_TOKEN_INVALID);
					}
				}
			});
		}

		@JavascriptInterface
		public final void onFinish(final String errorCode) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					UCLogUtil.e("onFinish "+errorCode);
					if(mActivityCallback!=null) {
						mActivityCallback.onVerificationResult(false, "", errorCode);
					}
				}
			});
		}

		@JavascriptInterface
		public final void onFinish() {
			// Passes a null code. The activity matches it against no known code, so it sends a
			// failed result with a null message.
			onFinish(null);
		}

		@JavascriptInterface
		public final String getToken(){
			// Only a page of the site this screen was opened on gets the token.
			Uri page = Uri.parse(mPageUrl == null ? "" : mPageUrl);
			Uri site = Uri.parse(getArguments().getString(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL, ""));
			boolean sameSite = site.getHost() != null && TextUtils.equals(page.getScheme(), site.getScheme())
					&& site.getHost().equals(page.getHost()) && page.getPort() == site.getPort();
			return sameSite ? mCurToken : null;
		}

		@JavascriptInterface
		public final void onVerificationResult(final String ticketNo, final String errorCode){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(mActivityCallback != null) {
						// Success is derived from a non-empty ticket: ("T1", x) reports success
						// with ticket T1, while ("", "c") reports failure with code c.
						mActivityCallback.onVerificationResult(!TextUtils.isEmpty(ticketNo), ticketNo, errorCode);
					}
				}
			});

		}

		@JavascriptInterface
		public final String getH5InitParam(){
			return mVerifyRequestEntityJson;
		}

		@JavascriptInterface
		public final void setVerifyBtnEnabled(final boolean isEnable){
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(mActivityCallback != null) {
						mActivityCallback.setVerifyBtnEnabled(isEnable);
					}
				}
			});
		}

		@JavascriptInterface
		public final void setVerificationClientTitle(final String clientTitle,
													 final boolean isNeedBack,
													 final String cancelTitle, final String nextTitle){
			// The listener is built now but runs later, on a menu click, where it calls
			// startValidate.
			final MenuItem.OnMenuItemClickListener nextItemListener = new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					startValidate();
					return true;
				}
			};
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if(mActivityCallback != null) {
						mActivityCallback.updateActionBar(clientTitle, isNeedBack, cancelTitle, nextTitle,
								nextItemListener);
					}
				}
			});
		}

		@JavascriptInterface
		public final void onOpenBrowser(final String url) {
			// Empty URLs are ignored. If starting the view intent throws, for example when no app
			// can open the URL, the exception is only printed.
			if (!TextUtils.isEmpty(url)) {
				mHandler.post(new Runnable() {
					public void run() {
						try {
							Uri uri = Uri.parse(url);
							Intent i = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		}
	}

	public static UCFragmentSecurityWebView newInstance() {
		return new UCFragmentSecurityWebView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		if (mWebView != null) {
			// LOAD_NO_CACHE makes the page load from the network instead of the cache.
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			mWebView.addJavascriptInterface(new JSInteface(), "android");
		}
	}

	@Override
	protected void initData() {
		// The cast requires the hosting activity to implement UCIVerificationResultCallback. A
		// null activity, like a missing request, ends setup through onFinish.
		mActivityCallback = (UCIVerificationResultCallback) getActivity();
		if (mActivityCallback == null) {
			onFinish();
			return;
		}

		mVerifyRequestEntity = getArguments().getParcelable(
				UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST);
		if (mVerifyRequestEntity == null) {
			onFinish();
			return;
		}

		mCurToken = getArguments().getString(
				UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN);

		// The request JSON and the token are set before super.initData, so getH5InitParam and
		// getToken already have values when base setup runs.
		parseRequestEntityToJson();
		super.initData();
	}

	private void parseRequestEntityToJson() {
		if (mVerifyRequestEntity != null) {
			try {
				JSONObject jsonObject = new JSONObject();
				// The page receives operateCode, appId and the host package name. If a put throws,
				// the field stays null and getH5InitParam returns null.
				jsonObject.put("operateCode", mVerifyRequestEntity.operateKey);
				jsonObject.put("appId",  mVerifyRequestEntity.appId);
				jsonObject.put("appPackage",
						getActivity().getPackageName());
				mVerifyRequestEntityJson = jsonObject.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// With a callback present, the activity owns the menu. The initial bar shows mTitle, no Up
		// arrow and an empty next title, and the next item stays disabled until the page enables
		// it.
		if (mActivityCallback != null) {
			MenuItem.OnMenuItemClickListener nextItemListener = new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					startValidate();
					return true;
				}
			};
			mActivityCallback.updateActionBar(mTitle, false,
					getString(R.string.uc_safe_verification_cancel), "",
					nextItemListener);
		} else {
			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	protected void customShouldOverrideUrlLoading(WebView view, String url) {
		// When offline, navigation only shows a network-error toast and skips the base handling.
		if (UCNetInfoHelper.isConnectNet(getActivity())) {
			super.customShouldOverrideUrlLoading(view, url);
		} else {
			Toast.makeText(getActivity(),R.string.uc_dialog_net_error_content, Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void startValidate(){
		// Hides the soft keyboard before asking the page to validate, so the keyboard does not
		// stay open over the result.
		UCUtils.hideSoftKeyboard(mWebErrorView);
		runJSMethod(KEY_JS_VALIDATE_PRESS);
	}

}
