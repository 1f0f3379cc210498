/*
 * Login form built from an inflated layout. onFinishInflate looks up the account, password and
 * captcha children and wires their listeners, so the view works only when inflated from XML that
 * holds those IDs. A login click runs isLoginElementValid, then posts a UCLoginRequest with the
 * account, password and captcha text. The parsed reply goes either to the host's LoginCallback or
 * back into the captcha UI, which UCVerifyCodeRefreshView decodes and shows. Before a focus change
 * the host may arm two flags so the account field forwards focus, and it may supply a keyboard
 * listener that focus gains are reported to.
 */
package com.oppo.usercenter.sdk.findphone.view;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvofen.support.dialog.app.CircleProgressDialog;
import com.calvofen.support.widget.ColorEditText;
import com.oppo.usercenter.sdk.UCDispatcherManager;
import com.oppo.usercenter.sdk.findphone.R;
import com.oppo.usercenter.sdk.findphone.download.UCForgetPswRequest;
import com.oppo.usercenter.sdk.findphone.download.UCForgetPswResult;
import com.oppo.usercenter.sdk.findphone.download.UCLoginRequest;
import com.oppo.usercenter.sdk.findphone.download.UCLoginResult;
import com.oppo.usercenter.sdk.http.UCCommonResponse;
import com.oppo.usercenter.sdk.http.UCRequestCallBack;
import com.oppo.usercenter.sdk.utils.UCNetInfoHelper;
import com.oppo.usercenter.sdk.utils.UCUtils;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class UCLoginView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "UCLoginView";
    private ColorEditText mAccountEditView = null;
    private ColorEditText mPswEditView = null;
    private Button mLoginBtn = null;
    private CheckBox mPswCheckBox = null;
    private TextView mForgetPsw = null;
    private EditText mVerifyEditText = null;
    private UCVerifyCodeRefreshView mVerifyCodeView;
    private RelativeLayout mEditVerifyCodeLayout;
    private RelativeLayout mInputPasswordLayout;
    private UCSoftKeyboardAdjustScrollView.SoftkeyBoardListener mBoardListener;
    /**
     * 账号和密码都不为空时才启用登录按钮
     */
    private TextWatcher textWatch = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Reads both fields, not just the edited one, because the same watcher is attached to
        // account and password; e.g. clearing the account while a password is typed disables the
        // button again.
        public void afterTextChanged(Editable editable) {
            String name = mAccountEditView.getText().toString();
            String pwd = mPswEditView.getText().toString();
            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pwd)){
                mLoginBtn.setEnabled(true);
            }else{
                mLoginBtn.setEnabled(false);
            }
        }
    };
    /**
     * Refreshing the captcha needs a user name because the request is made for that account; an
     * empty account gets a toast and focus instead of a request. The keyboard is hidden before the
     * request starts.
     */
    private final View.OnClickListener mVerifyCodeRefreshlsn = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (checkUsernameAvail()) {
                UCUtils.hideSoftKeyboard(mVerifyEditText);
                mVerifyCodeView.startRefreshLoginVerifyCodeTask(getUserName());
            }
        }
    };

    /**
     * Asks the server for a password-recovery page before login. A progress dialog spans the
     * request. A successful reply with a non-empty URL opens that page through
     * startSecurityActivity, a server failure only logs, and a null result shows the network error
     * toast.
     */
    View.OnClickListener mForgetPswListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            final Context context = getContext();
            final CircleProgressDialog dialog = new CircleProgressDialog(context);
            dialog.setTitle(R.string.uc_widget_error_loading_tip);
            UCForgetPswRequest request = new UCForgetPswRequest("unLoginFindPassword");
            UCDispatcherManager.getInstance().post(context, request.getUrl(), request.getRequestBody(),
                    new UCRequestCallBack<UCCommonResponse<UCForgetPswResult>>() {

                        @Override
                        public void onReqStart() {
                            dialog.show();
                        }

                        @Override
                        public UCCommonResponse<UCForgetPswResult> onReqLoading(byte[] responseBytes) {
                            return new UCCommonResponse<UCForgetPswResult>() {
                                @Override
                                protected UCForgetPswResult parserData(JSONObject jsonData) {
                                    UCForgetPswResult result = null;
                                    try {
                                        // A parse error leaves the data null, so a successful
                                        // reply with bad data opens nothing.
                                        result = UCForgetPswResult.parser(jsonData);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    return result;
                                }
                            }.parseNetworkResponse(responseBytes);
                        }

                        @Override
                        public void onReqFinish(UCCommonResponse<UCForgetPswResult> result) {
                            dialog.dismiss();
                            if (result != null) {
                                if (result.isSuccess()) {
                                    if (result.data != null && !TextUtils.isEmpty(result.data.requestUrl)) {
                                        startSecurityActivity(result.data.requestUrl);
                                    }
                                } else {
                                    Log.w(TAG, "mForgetPswListener onReqFinish fail!");
                                }
                            } else {
                                String errorTip = context.getString(R.string.uc_dialog_net_error_content);
                                Toast.makeText(context, errorTip, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };
    View.OnClickListener mLoginListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // When validation fails nothing more happens here, because isLoginElementValid has
            // already shown its toast or reported the offline state.
            if (isLoginElementValid()) {
                final Context context = getContext();
                final CircleProgressDialog dialog = new CircleProgressDialog(context);
                dialog.setTitle(R.string.progress_title_login);
                // The captcha field is sent as it is, even when its input row is hidden.
                UCLoginRequest req = new UCLoginRequest(context, getUserName(), getPassword(), getVerifyCode());
                UCDispatcherManager.getInstance().post(context, req.getUrl(),
                        req.getRequestBody(), new UCRequestCallBack<UCCommonResponse<UCLoginResult>>() {

                            @Override
                            public void onReqStart() {
                                dialog.show();
                            }

                            @Override
                            public UCCommonResponse<UCLoginResult> onReqLoading(byte[] responseBytes) {

                                UCCommonResponse<UCLoginResult> response = new UCCommonResponse<UCLoginResult>() {
                                    @Override
                                    protected UCLoginResult parserData(JSONObject jsonData) {
                                        UCLoginResult result = null;
                                        try {
                                            result = UCLoginResult.parser(jsonData);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        return result;
                                    }
                                };
                                return response.parseNetworkResponse(responseBytes);
                            }

                            @Override
                            public void onReqFinish(UCCommonResponse<UCLoginResult> result) {
                                // Reply routing: a token means login finished and goes to the
                                // callback; a captcha without a token means the server wants a
                                // picture code, so a toast explains why and the captcha is shown;
                                // neither hides the captcha row. Server failures and null results
                                // also go to the callback.
                                dialog.dismiss();
                                if (result != null) {
                                    if (result.isSuccess()) {
                                        UCLoginResult loginResult = result.data;
                                        // Data that is missing or did not parse counts as data
                                        // with neither token nor captcha.
                                        if (loginResult == null) {
                                            loginResult = new UCLoginResult();
                                        }
                                        Log.d(TAG, "loginResult.captcha=" + loginResult.captcha + " loginResult.token empty = " + TextUtils.isEmpty(loginResult.token) + " captcha:" + TextUtils.isEmpty(loginResult.captcha));
                                        if (!TextUtils.isEmpty(loginResult.token)) {
                                            if (mLoginCallback != null) {
                                                mLoginCallback.onLoginResult(result);
                                            }
                                        } else if (!TextUtils.isEmpty(loginResult.captcha)) {
                                            // The server's message is preferred; the built-in
                                            // string is used only when that message is empty.
                                            if (!TextUtils.isEmpty(loginResult.message)) {
                                                Toast.makeText(getContext(), loginResult.message, Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(getContext(), R.string.error_tips_smscode_error, Toast.LENGTH_SHORT).show();
                                            }
                                            // If the captcha string cannot be decoded,
                                            // needToVerifyCode leaves the layout as it was.
                                            needToVerifyCode(loginResult.captcha);
                                        } else {
                                            hideVerifyCodeLayout();
                                            Log.w(TAG, "token and captcha are null.");
                                        }
                                    } else {
                                        if (mLoginCallback != null) {
                                            mLoginCallback.onLoginResult(result);
                                        }
                                    }
                                } else {
                                    if (mLoginCallback != null) {
                                        mLoginCallback.onLoginResult(null);
                                    }
                                }
                            }
                        });
            }

        }
    };
    private LoginCallback mLoginCallback = null;
    /**
     * Set by setIsPswViewChangeFocusInCode. The next focus gain by the account field is then
     * forwarded to the password field, and the password field's own focus gain is not reported to
     * the keyboard listener.
     */
    private boolean mPswShouldFocus = false;
    /**
     * Set by verifyCodeShouldFocus to whether the captcha field had focus; forwarding to the
     * captcha field takes precedence over the password flag.
     */
    private boolean mVericodeShouldFocus = false;
    /**
     * Only focus gains act; every branch ignores a loss, so this listener only ever calls
     * keyBoardVisible.
     */
    private final OnFocusChangeListener mOnFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v.getId() == R.id.pwd_edit_view) {
                if (!mPswShouldFocus && hasFocus) {
                    setPswInputViewFocusStatus(hasFocus);
                }
            } else if (v.getId() == R.id.account_edit_view) {
                if (hasFocus && mVericodeShouldFocus) {
                    // The flag is cleared only after requestFocus, so the captcha field's own
                    // focus callback still sees it set and skips the keyboard report.
                    mVerifyEditText.requestFocus();
                    mVericodeShouldFocus = false;
                } else if (hasFocus && mPswShouldFocus) {
                    mPswEditView.requestFocus();
                    mPswShouldFocus = false;
                } else if (hasFocus) {
                    setPswInputViewFocusStatus(true);
                }
            } else if (v.getId() == R.id.edit_login_verifycode) {
                if (!mVericodeShouldFocus && hasFocus) {
                    setPswInputViewFocusStatus(hasFocus);
                }
            }
        }
    };


    /**
     * Only the XML constructors exist, which fits the need for inflated children.
     */
    public UCLoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UCLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up here and not in a constructor because they exist only once
        // inflation has finished; the casts assume the layout's IDs hold these widget types.
        mAccountEditView = (ColorEditText) findViewById(R.id.account_edit_view);
        mPswEditView = (ColorEditText) findViewById(R.id.pwd_edit_view);
        mVerifyCodeView = (UCVerifyCodeRefreshView) findViewById(R.id.img_refresh_verifycode);
        mVerifyCodeView.setOnClickListener(mVerifyCodeRefreshlsn);
        mLoginBtn = (Button) findViewById(R.id.btn_login);
        mLoginBtn.setOnClickListener(mLoginListener);
        mForgetPsw = (TextView) findViewById(R.id.tv_login_tv_forget_pwd);
        mForgetPsw.setOnClickListener(mForgetPswListener);
        mPswCheckBox = (CheckBox) findViewById(R.id.psw_show_checkbox);
        mPswCheckBox.setOnCheckedChangeListener(this);
        // setChecked(false) does not call onCheckedChanged when the box is already unchecked, so
        // the mask is set explicitly on the next line.
        mPswCheckBox.setChecked(false);
        mPswEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mVerifyEditText = (EditText) findViewById(R.id.edit_login_verifycode);
        mEditVerifyCodeLayout = (RelativeLayout) findViewById(R.id.input_login_verifycode);
        mInputPasswordLayout = (RelativeLayout) findViewById(R.id.input_password_layout);
        // All three fields share one focus listener that branches on the view ID.
        mAccountEditView.setOnFocusChangeListener(mOnFocusChangeListener);
        mPswEditView.setOnFocusChangeListener(mOnFocusChangeListener);
        mAccountEditView.addTextChangedListener(textWatch);
        mPswEditView.addTextChangedListener(textWatch);
        mVerifyEditText.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * 获取scrollView需要滚动距离
     */
    public int getShouldScrollY(int scrollY) {
        // The space below the login button is the screen height minus the button's bottom edge,
        // and the result is whatever part of scrollY exceeds that space. E.g. a 1920 px screen
        // with a 100 px button at y=1500 leaves 320 px, so scrollY 500 gives 180 and scrollY 200
        // gives 0. Nothing scrolls when none of the three fields has focus.
        if (mPswEditView.isFocused() || mVerifyEditText.isFocused() || mAccountEditView.isFocused()) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int screenHeight = display.getHeight();
            int distance = scrollY - (screenHeight - (mLoginBtn.getHeight() + getLoginBtnLocationOnScreen()));
            scrollY = distance > 0 ? distance : 0;
        } else {
            scrollY = 0;
        }
        return scrollY;
    }

    /**
     * Reads the button's top edge in screen coordinates; index 1 of the array filled by
     * getLocationOnScreen is the y value.
     */
    private int getLoginBtnLocationOnScreen() {
        int[] location = new int[2];
        mLoginBtn.getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mPswEditView != null) {
            // Checked shows the password in plain text, unchecked masks it.
            if (isChecked) {
                mPswEditView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPswEditView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The cursor is put back at the end after the display switches, so typing continues
            // after the last character.
            setSelection(mPswEditView.getText().length());
        }
    }

    public void setSelection(int start) {
        mPswEditView.setSelection(start);
    }

    /**
     * Shows the captcha input only when UCVerifyCodeRefreshView could turn the server's string
     * into a bitmap; otherwise nothing changes. Any earlier entry is cleared because the new
     * picture needs a new code.
     */
    public void needToVerifyCode(String verifyCode) {
        if (mVerifyCodeView.showVerifyCodelayout(verifyCode)) {
            mVerifyEditText.requestFocus();
            mVerifyEditText.setText("");
            mEditVerifyCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the entry and hides both the picture and its input row. The picture is only hidden by
     * visibility, so its bitmap stays until the next decode or onDestroy.
     */
    public void hideVerifyCodeLayout() {
        mVerifyEditText.setText("");
        mVerifyCodeView.setVisibility(View.GONE);
        mEditVerifyCodeLayout.setVisibility(View.GONE);
    }

    private boolean needToInputVerifyCode() {
        // The input row's visibility is the only record of whether the server asked for a captcha;
        // checkVerifyElement relies on it.
        return mEditVerifyCodeLayout != null && mEditVerifyCodeLayout.getVisibility() == View.VISIBLE;
    }

    public void setUserName(String username) {
        // Filling in the account moves focus on to the password field.
        mAccountEditView.setText(username);
        mPswEditView.requestFocus();
    }

    public String getUserName() {
        return mAccountEditView.getText().toString();
    }

    public String getPassword() {
        return mPswEditView.getText().toString();
    }

    public String getVerifyCode() {
        return mVerifyEditText.getText().toString();
    }

    public void setLoginCallback(LoginCallback callback) {
        mLoginCallback = callback;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each failure showing a toast and
     * focusing the field concerned: both empty, account empty, password empty, password length
     * outside 6 to 16 inclusive (5 fails, 16 passes), captcha empty while shown, and finally no
     * network. Returns true only when every check passes.
     */
    public boolean isLoginElementValid() {
        String strUsername = mAccountEditView.getText().toString();
        String strPassword = mPswEditView.getText().toString();

        if (TextUtils.isEmpty(strUsername) && TextUtils.isEmpty(strPassword)) {
            Toast.makeText(getContext(), R.string.uc_activity_login_all_empty, Toast.LENGTH_SHORT).show();
            mAccountEditView.requestFocus();
        } else if (!checkUsernameAvail()) {
            return false;
        } else if (TextUtils.isEmpty(strPassword)) {
            Toast.makeText(getContext(), R.string.uc_activity_register_password_empty, Toast.LENGTH_SHORT).show();
            mPswEditView.requestFocus();
        } else if (strPassword.length() < 6 || strPassword.length() > 16) {
            Toast.makeText(getContext(), R.string.uc_activity_login_accountpwd_format_error, Toast.LENGTH_SHORT).show();
            mPswEditView.requestFocus();
        } else if (!checkVerifyElement()) {
            return false;
        } else if (!UCNetInfoHelper.isConnectNet(getContext())) {
            if (mLoginCallback != null) {
                mLoginCallback.onLoginResult(null);
            }
        } else {
            return true;
        }
        return false;
    }

    public boolean checkUsernameAvail() {
        String strUsername = mAccountEditView.getText().toString();
        if (TextUtils.isEmpty(strUsername)) {
            Toast.makeText(getContext(), R.string.uc_activity_login_accountname_empty, Toast.LENGTH_SHORT).show();
            mAccountEditView.requestFocus();
            return false;
        }
        return true;
    }

    public boolean checkVerifyElement() {

        // Passes when no captcha is shown; otherwise only a non-empty entry is required, and the
        // content is not checked here.
        if (needToInputVerifyCode()) {
            String strVerifyNum = getVerifyCode();
            if (TextUtils.isEmpty(strVerifyNum)) {
                Toast.makeText(getContext(), R.string.uc_login_verifycode_empty,Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The host calls this when done, because the captcha bitmap is otherwise freed only by the
     * next decode.
     */
    public void onDestroy() {
        if (mVerifyCodeView != null) {
            mVerifyCodeView.recycleBmp();
        }
    }

    /**
     * Opens the recovery page through an implicit intent action, with the server URL as an extra,
     * using the view's own context.
     */
    private void startSecurityActivity(String url) {
        Intent securityIntent = new Intent("oppo.intent.action.usercenter.sdk.forgetpwd");
        securityIntent.putExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL, url);
        Context context = this.getContext();
        context.startActivity(securityIntent);
    }

    /**
     * Same listener type as UCSoftKeyboardAdjustScrollView takes; this view reports focus gains to
     * it with height 0.
     */
    public void setSoftKeyBoardListener(UCSoftKeyboardAdjustScrollView.SoftkeyBoardListener mBoardListener) {
        this.mBoardListener = mBoardListener;
    }

    /**
     * Receives the full reply when login yields a token or the server reports failure, and null
     * when offline or when a request yields a null result.
     */
    public interface LoginCallback {
        void onLoginResult(UCCommonResponse<UCLoginResult> result);
    }

    /**
     * Arms one redirect: the next focus gain by the account field goes to the password field.
     */
    public void setIsPswViewChangeFocusInCode() {
        mPswShouldFocus = true;
    }

    /**
     * Records whether the captcha field has focus right now, so that a later focus gain by the
     * account field can be sent back to it.
     */
    public void verifyCodeShouldFocus() {
        mVericodeShouldFocus = mVerifyEditText.isFocused();
    }

    public boolean getPswEditViewFocusStatus() {
        return mPswEditView.isFocused();
    }

    public boolean isVerifyCodeViewFocus(){
        return mVerifyEditText.isFocused();
    }

    private synchronized void setPswInputViewFocusStatus(boolean hasFocus) {
        // Height 0 is passed because focus gives no keyboard size; without a listener nothing
        // happens.
        if (mBoardListener != null) {
            if (hasFocus) {
                mBoardListener.keyBoardVisible(0);
            } else {
                mBoardListener.keyBoardInvisible(0);
            }
        }
    }
}
