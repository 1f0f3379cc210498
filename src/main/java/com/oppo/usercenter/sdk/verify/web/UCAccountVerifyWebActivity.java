/*
 * Hosts a web-based account verification flow and reports its outcome to a caller through a
 * Messenger. On creation it reads a request entity and a user token from the launching intent. If
 * either is missing it sends a failure at once; otherwise it adds a web-view fragment that carries
 * them along with the start URL. The fragment calls back through UCIVerificationResultCallback to
 * deliver the result, reshape the action bar and enable the next item. Back and cancel presses go
 * to the fragment first, and a cancel result is sent only when the fragment does not consume them.
 */
package com.oppo.usercenter.sdk.verify.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import color.support.v4.app.Fragment;
import color.support.v4.app.FragmentTransaction;
import color.support.v7.app.AppCompatActivity;

import com.oppo.usercenter.sdk.UCVerifyRequestEntity;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCVerifyResultHelper;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;
import com.oppo.usercenter.sdk.verify.web.utils.UCTranslucentBarUtil;

public class UCAccountVerifyWebActivity extends AppCompatActivity implements UCIVerificationResultCallback {

	private String mCurToken;
	/**
	 * Result sent to the caller. initData creates it with the cancel message and the failed code,
	 * so an early exit reports failure unless onVerificationResult overwrites the fields first.
	 */
	private UCVerifyResultEntity mUCVerifyResultEntity;
	private String mAppId;
	private UCVerifyRequestEntity mUcVerifyRequestEntity;
	/**
	 * Caller's Messenger, taken from the request entity. It stays null when the request is missing
	 * and is passed as-is to every UCVerifyResultHelper call.
	 */
	private Messenger mThirdMessenger;

	private UCFragmentSecurityWebView mWebViewFragment;

	/**
	 * Both items are looked up in onCreateOptionsMenu and stay null until then, which is why
	 * updateActionBar and setVerifyBtnEnabled check them before use.
	 */
	private MenuItem mMenuItemBack;
	private MenuItem mMenuItemNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UCTranslucentBarUtil.generateTintBar(this,
				R.color.uc_theme_statusbar_background_color);
		setContentView(R.layout.uc_activity_safe_main_layout);
		initData();
	}

	private void initData() {
		mUCVerifyResultEntity = new UCVerifyResultEntity("", "", false,
				getString(R.string.uc_safe_verification_validate_result_cancel),
				"", UCSafeVerificationConstant.VERIFY_RESULT_CODE_FAILED);

		mUcVerifyRequestEntity = getIntent().getParcelableExtra(
				UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST);

		mCurToken = getIntent().getStringExtra(
				UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN);

		// The request fields are copied before the check below, so a failure caused only by an
		// empty token still carries the request code and operate key.
		if (mUcVerifyRequestEntity != null) {
			mUCVerifyResultEntity.requestCode = mUcVerifyRequestEntity.requestCode;
			mUCVerifyResultEntity.operateKey = mUcVerifyRequestEntity.operateKey;
			mThirdMessenger = mUcVerifyRequestEntity.messenger;
			mAppId = mUcVerifyRequestEntity.appId;
		}

		// A missing request or an empty token sends a failed result with a fixed message and
		// closes the activity before any fragment is added. When the request itself is absent, the
		// messenger passed here is null.
		if (mUcVerifyRequestEntity == null || TextUtils.isEmpty(mCurToken)) {
			UCVerifyResultHelper.sendThirdCallbackFailedMsg("传入参数错误",
					mUCVerifyResultEntity, mThirdMessenger);
			finish();
			return;
		}

		showNewFragment();
	}

	private void showNewFragment() {
		// Read straight from the intent and may be null. The fragment compares page URLs against
		// this value before it hands out the token.
		String safeCenterDetailUrl = getIntent().getStringExtra(
				UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL);

		mWebViewFragment = UCFragmentSecurityWebView.newInstance();
		Bundle args = new Bundle();
		args.putParcelable(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST,
				mUcVerifyRequestEntity);
		args.putString(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL,
				safeCenterDetailUrl);
		args.putString(
				UCSafeVerificationConstant.INTENT_EXTRA_WEB_VIEW_DEFAULT_TITLE,
				getString(R.string.safe_verification_tile));
		args.putString(
				UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN,
				mCurToken);
		// The arguments are attached before the transaction so the fragment can read them during
		// its own setup.
		mWebViewFragment.setArguments(args);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		// The container id belongs to the layout set in onCreate, so this must run after
		// setContentView.
		transaction.add(R.id.activity_safe_main_frame_layout,
				mWebViewFragment);
		transaction.commit();
	}

	@Override
	public void onVerificationResult(boolean isSuccess, String ticketNo,
			String resultCode) {
		// Success fills the shared entity with the ticket and the success code. The other branches
		// choose a message by resultCode: the cancel code sends the cancel string, while any
		// unrecognised code, including null, is itself sent as the failure message. Every branch
		// ends with finish().
		if (isSuccess) {
			mUCVerifyResultEntity.isSuccess = true;
			mUCVerifyResultEntity.resultMessage = "Success";
			mUCVerifyResultEntity.ticketNo = ticketNo;
			mUCVerifyResultEntity.errorCode = UCSafeVerificationConstant.VERIFY_RESULT_CODE_SUCCESS;
			UCVerifyResultHelper.sendThirdCallbackMsg(mUCVerifyResultEntity,
					mThirdMessenger);
		} else if (UCSafeVerificationConstant.VERIFY_RESULT_CODE_TOKEN_INVALID
				.equals(resultCode)) {
			UCVerifyResultHelper
					.sendThirdCallbackTokenInvalidMsg(
							getString(R.string.uc_safe_verification_validate_result_token_invalid),
							mUCVerifyResultEntity, mThirdMessenger);
		} else if (UCSafeVerificationConstant.VERIFY_RESULT_CODE_CANCEL.equals(resultCode)) {
			UCVerifyResultHelper.sendThirdCallbackCancelMsg(
					getString(R.string.uc_safe_verification_validate_result_cancel),
					mUCVerifyResultEntity, mThirdMessenger);
		} else {
			UCVerifyResultHelper.sendThirdCallbackFailedMsg(resultCode,
					mUCVerifyResultEntity, mThirdMessenger);
		}
		finish();
	}

	@Override
	public void onJumpToNetworkSetting() {
		// Opens the general system settings and falls back to wireless settings if that start
		// throws. If both throw, the failure is ignored.
		try {
			Intent intent = new Intent();
			intent.setAction(android.provider.Settings.ACTION_SETTINGS);//跳转到系统设置界面
			startActivity(intent);
		} catch (Exception ex) {
			//跳转到无线网络设置
			try {
				Intent intent = new Intent();
				intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				startActivity(intent);
			} catch (Exception exx) {
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The exit animation is applied on each explicit finish() call, including the early exit
		// in initData.
		overridePendingTransition(R.anim.oppo_zoom_fade_enter,R.anim.oppo_push_down_exit);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_safe_verificaiton_title_view,
				menu);
		mMenuItemBack = menu.findItem(R.id.action_cancel);
		mMenuItemNext = menu.findItem(R.id.action_next);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		int id = item.getItemId();
		// Up and the cancel item behave like back. The fragment gets the first chance, and only if
		// it declines is a cancel result sent and the activity closed.
		if (id == android.R.id.home || id == R.id.action_cancel) {
			if (!handleBackPress()) {
				UCVerifyResultHelper.sendThirdCallbackCancelMsg(
						getString(R.string.uc_safe_verification_validate_result_cancel),
						mUCVerifyResultEntity, mThirdMessenger);
				finish();
			}
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		// Same order as the cancel item: a cancel result is sent only when the fragment did not
		// consume the press.
		if (!handleBackPress()) {
			UCVerifyResultHelper.sendThirdCallbackCancelMsg(
					getString(R.string.uc_safe_verification_validate_result_cancel),
					mUCVerifyResultEntity, mThirdMessenger);
			super.onBackPressed();
		}
	}

	@Override
	public void updateActionBar(String clientTitle, boolean isNeedBack,
			String cancelTitle, String nextTitle,
			MenuItem.OnMenuItemClickListener nextItemListener) {
		setTitle(clientTitle);
		color.support.v7.app.ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// isNeedBack shows the Up arrow and hides the cancel item, so only one back control is
			// visible at a time.
			actionBar.setDisplayHomeAsUpEnabled(isNeedBack);

			if (mMenuItemBack != null) {
				mMenuItemBack.setVisible(!isNeedBack);
			}

			if (mMenuItemNext != null) {
				mMenuItemNext.setVisible(true);
				mMenuItemNext.setTitle(nextTitle);
				// The next item is always reset to disabled here; the page must enable it later
				// through setVerifyBtnEnabled.
				mMenuItemNext.setEnabled(false);
				mMenuItemNext.setOnMenuItemClickListener(nextItemListener);
			}
		}
	}

	@Override
	public void setVerifyBtnEnabled(boolean enabled) {
		if (mMenuItemNext != null) {
			mMenuItemNext.setEnabled(enabled);
		}
	}

	public boolean isFragmentBackHandled(Fragment fragment) {
		// True only when the fragment is visible, implements UCIFragmentBackHandler and its
		// onBackPressed consumed the press. Because of short-circuiting, a hidden fragment's
		// onBackPressed is never called.
		return fragment != null && fragment.isVisible()
				&& fragment.getUserVisibleHint()
				&& fragment instanceof UCIFragmentBackHandler
				&& ((UCIFragmentBackHandler) fragment).onBackPressed();
	}

	public boolean handleBackPress() {
		// False before showNewFragment has run, for example after the early exit in initData.
		return mWebViewFragment != null && isFragmentBackHandled(mWebViewFragment);
	}
}
