/*
 * Drives the login screen: it shows a first-run privacy statement, makes sure runtime permissions
 * are granted before the self-upgrade check starts, and turns a successful account login into a
 * launch of the map screen. onCreate either starts the upgrade flow at once or requests
 * permissions. The answer arrives in onRequestPermissionsResult, which either starts the flow or
 * opens dialog 1001 built in onCreateDialog. A login reported to onLoginResult passes three
 * stages: the SDK login, an SDK operate verification that yields a ticket, and a background server
 * check of token and ticket, with Utilities.token carrying the token between stages. A
 * global-layout listener and a soft-keyboard listener share the scroll view so the form stays
 * above the keyboard.
 */
package com.coloros.findphone.client;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.calvofen.support.c.PermissionHelper;
import com.calvofen.support.widget.StatementDialog;
import com.coloros.findphone.client.http.HttpEngine;
import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.upgrade.AppSelfUpgradeManager;
import com.coloros.findphone.client.upgrade.DialogHelper;
import com.coloros.findphone.client.upgrade.WindowCompat;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.Utilities;
import com.google.android.collect.Lists;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCWeakHandler;
import com.oppo.usercenter.sdk.findphone.download.UCLoginResult;
import com.oppo.usercenter.sdk.findphone.view.UCLoginView;
import com.oppo.usercenter.sdk.findphone.view.UCSoftKeyboardAdjustScrollView;
import com.oppo.usercenter.sdk.http.UCCommonResponse;
import com.oppo.usercenter.sdk.verify.UCAccountVerifyAgent;

import java.util.List;

public class LoginActivity extends BaseAppCompatActivity implements UCLoginView.LoginCallback {

    /**
     * onCreate registers this activity as the form's callback, so the form reports back through
     * onLoginResult; the keyboard listener also reads its focus state.
     */
    UCLoginView loginView = null;
    private AppSelfUpgradeManager upgradeManager;

    private UCSoftKeyboardAdjustScrollView scrollView = null;
    View loggingInLayout = null;
    private TextView reloginHint = null;
    /**
     * The handler is created along with the activity on the main thread, so the keyboard Runnables
     * and the delayed ticket check all run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Holds the permission dialog that onCreateDialog builds for id 1001.
     */
    private DialogHelper mDialog = null;

    /**
     * Last bottom margin that the global-layout listener gave the scroll view; 0 means no keyboard
     * space is reserved.
     */
    private int keyboardOffset = 0;
    /**
     * Registered on both the scroll view and the login view, so either of them can report keyboard
     * changes; keyBoardStatus is ignored and only the show and hide events move the form.
     */
    private UCSoftKeyboardAdjustScrollView.SoftkeyBoardListener softKeyboardListener =  new UCSoftKeyboardAdjustScrollView.SoftkeyBoardListener() {

        // Last nonzero keyboard height reported; a report of 0 keeps the earlier value, so the
        // scroll target is still computed from a real height.
        private int keyboardHeight = 0;
        @Override
        public void keyBoardStatus(int fontV, int actualV, int keyBoardShowing,
                int bottomSoftKeyboardShowing) {

        }

        @Override
        public void keyBoardVisible(int keyBoardHeight) {
                // Posting moves the focus and scroll work out of the callback and onto the next
                // turn of the main loop.
                handler.post(new Runnable() {
                @Override
                public void run() {
                        // Example: reports of 0 and then 800 store 800; a later report of 0 leaves
                        // 800 in place.
                        if (keyboardHeight != keyBoardHeight ) {
                        if (keyBoardHeight != 0) {
                            keyboardHeight = keyBoardHeight;
                        }
                    }
                    // A result of 0 or less means no scroll is needed, and nothing is moved.
                    int maxY = loginView.getShouldScrollY(keyboardHeight);
                    if (maxY > 0) {
                        // With the verify-code field focused, it is refocused and the view jumps
                        // to its end; otherwise the form scrolls exactly to maxY.
                        if(loginView.isVerifyCodeViewFocus()){
                        loginView.verifyCodeShouldFocus();
                        scrollView.fullScroll(View.FOCUS_DOWN);
                        }else{
                        scrollView.scrollTo(0, maxY);
                        }
                    }
                }
            });

        }

        @Override
        public void keyBoardInvisible(int keyBoardHeight) {
                handler.post(new Runnable() {
                @Override
                public void run() {
                        // When the keyboard closes, the focus is settled on the password or
                        // verify-code field first, then the form returns to its top.
                        if(loginView.getPswEditViewFocusStatus()){
                        loginView.setIsPswViewChangeFocusInCode();
                        }else if(loginView.isVerifyCodeViewFocus()){
                        loginView.verifyCodeShouldFocus();
                        } 
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            });
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FindPhoneApplication.finishActivities();
        super.onCreate(savedInstanceState);
        Logger.d(LoginActivity.class.getSimpleName(), "onCreate");
        setContentView(R.layout.activity_login);

        loggingInLayout = findViewById(R.id.logining_layout);
        loginView = (UCLoginView) findViewById(R.id.login_view);
        loginView.setLoginCallback(this);

        scrollView = (UCSoftKeyboardAdjustScrollView) findViewById(R.id.login_scroll_view);
        // listen the keyboard show and hide
        final View decorView = getWindow().getDecorView();
        // Works out the keyboard height from the visible window frame and reserves that space as
        // the scroll view's bottom margin. Example: root height 2340 minus a 130 navigation bar
        // gives 2210. A visible bottom of 1400 then gives a margin of 810, and with the keyboard
        // closed the bottom is 2210, giving 0.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        
                @Override
                public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int screenHeight = decorView.getRootView().getHeight() - Utilities.getNavigationBarHeight(LoginActivity.this);
                        int heightDiffernce = screenHeight - r.bottom;
                        // requestLayout fires this listener again, so the margin is changed only
                        // when the difference moves; that keeps an unchanged height from relaying
                        // out in a loop.
                        if ( keyboardOffset != heightDiffernce) {
                        keyboardOffset = heightDiffernce;
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, heightDiffernce);
                        scrollView.requestLayout(); 
                    }
                }
            });
        scrollView.setSoftKeyBoardListener(softKeyboardListener);
        loginView.setSoftKeyBoardListener(softKeyboardListener);

        // init user view
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The name saved by onLoginResult after a successful login is filled back into the form.
        String userName = prefs.getString("user_name", null);
        if (userName != null && loginView != null) {
            loginView.setUserName(userName);
        }

        reloginHint = (TextView) findViewById(R.id.relogin_hint);
        // An intent with the relogin extra set to true shows the hint; onLoginResult hides it
        // again on the first result.
        Intent intent = getIntent();
        if (intent != null) {
            boolean relogin = intent.getBooleanExtra("relogin", false);
            if (relogin) {
                reloginHint.setVisibility(View.VISIBLE);
            }
        }

        // On first login, the statement dialog must be accepted before the map SDK is initialized
        // or any permission is requested; otherwise permissions are checked straight away.
        if (Utilities.isFirstLogin(this)) {

            // Privacy dialog shown on first login
            StatementDialog.Builder builder = new StatementDialog.Builder(this);

            StatementDialog privacyDialog = builder.setTitle().setContent()
                    .setCheckedByDefault()
                    .setShowCheckBox()
                    .setExitText().setAgreeText()
                    .setListener(new StatementDialog.OnResultListener() {

                        @Override
                        public void onResult(int which, boolean isCheck) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // Declining the statement closes the screen and exits the app.
                                    finish();
                                    FindPhoneApplication.exitApp();
                                    break;
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Statistics are enabled and the map SDK is initialized only
                                    // after acceptance, and before the upgrade flow can start.
                                    Analytics.statisticsAllowed = true;
                                    SDKInitializer.initialize(getApplicationContext());
                                    // Only a checked box marks first login done; left unchecked,
                                    // the statement is shown again on the next launch.
                                    if (isCheck) {
                                        Utilities.setFirstLoginDone(LoginActivity.this);
                                    }
                                    // A false result means permissions were requested, and the
                                    // flow then continues from onRequestPermissionsResult.
                                    if (checkPermissions()) {
                                        startUpgradeFlow();
                                    }
                                    break;
                            }
                        }
                    }).create();

            Dialog dialog = builder.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowCompat.setDisableStatusBar(window, 1);
                    WindowCompat.setIgnoreHomeMenuKey(window, 0);
                }
            }
            privacyDialog.show();
        } else {
            if (checkPermissions()) {
                startUpgradeFlow();
            }
        }
    }

    /**
     * Returns true when nothing has to be asked for. Below API 23 this is always the case.
     * Otherwise it checks storage, phone state, fine and coarse location and SMS, and requests
     * every missing one in one call.
     */
    boolean checkPermissions() {
        if (Build.VERSION.SDK_INT < 23) {
            // no need to check permissions - they were granted at install
            Logger.d(LoginActivity.class.getSimpleName(),
                    "checkManifestPermissions, not running on M, skipping permission checks. " + Build.VERSION.SDK_INT);
            return true;
        }

        // PERMISSION_GRANTED : Constant Value: 0 (0x00000000)
        // PERMISSION_DENIED : Constant Value: -1 (0xffffffff)

        int permissionStorageStatus = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionPhoneStatus = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        int permissionFineLocationStatus = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        int permissionCourseLocationStatus = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionSmsStstus = checkSelfPermission(Manifest.permission.READ_SMS);

        Logger.d(LoginActivity.class.getSimpleName(),
                "checkManifestPermissions, permission status:INTERNET WRITE_EXTERNAL_STORAGE READ_PHONE_STATE ACCESS_FINE_LOCATION ACCESS_COARSE_LOCATION "
                        + permissionStorageStatus
                        + permissionPhoneStatus + permissionFineLocationStatus + permissionCourseLocationStatus);

        List<String> permissionsNotGranted = Lists.newArrayList();

        // insufficient permissions - request at runtime

        if (permissionStorageStatus != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionPhoneStatus != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (permissionFineLocationStatus != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (permissionCourseLocationStatus != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (permissionSmsStstus != PackageManager.PERMISSION_GRANTED) {
            permissionsNotGranted.add(Manifest.permission.READ_SMS);
        }

        if (!permissionsNotGranted.isEmpty()) {
            // Request code 1 is the value onRequestPermissionsResult checks for before it reads
            // the grants.
            requestPermissions(permissionsNotGranted.toArray(new String[permissionsNotGranted.size()]), 1);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Builds a readable list of the denied groups. Example: storage, fine and coarse location
        // denied gives the storage name, the separator and the location name once, since both
        // location permissions map to the same string.
        boolean isHasPermissions = true;
        String permissionNames = "";

        // Any other request code, or a null or empty result, leaves isHasPermissions true and so
        // starts the upgrade flow.
        if (1 == requestCode) {
            if (permissions != null && grantResults != null) {
                for (int i = 0; i < permissions.length; i++) {
                    Logger.d(LoginActivity.class.getSimpleName(),
                            "onRequestPermissionsResult permissions = " + permissions[i]);
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {

                        String permission = permissions[i];
                        String permissionName = "";
                        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
                            permissionName = getString(R.string.permission_storage);
                        } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permission)) {
                            permissionName = getString(R.string.permission_phone);
                        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {
                            permissionName = getString(R.string.permission_location);
                        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission)) {
                            permissionName = getString(R.string.permission_location);
                        } else if (Manifest.permission.READ_SMS.equalsIgnoreCase(permission)) {
                            permissionName = getString(R.string.permission_sms);
                        }
                        // The contains check drops a repeated group name; the separator goes
                        // before every name except the first one added.
                        boolean contains = permissionNames.contains(permissionName);
                        if (!isHasPermissions && !contains) {
                            permissionNames += getString(R.string.pause_number);
                        }
                        if (!contains) {
                            permissionNames += permissionName;
                        }
                        // has no permission(s), pop it up to user
                        isHasPermissions = false;
                    }
                }
            }
        }

        Logger.d(LoginActivity.class.getSimpleName(), "onRequestPermissionsResult isHasPermissions="
                + isHasPermissions);
        if (isHasPermissions) {
            startUpgradeFlow();
        } else {
            Bundle result = new Bundle();
            result.putString("extra.dialog.msg", permissionNames);
            // Dialog id 1001 matches the case in onCreateDialog, and the Bundle key matches the
            // one read there.
            showDialog(1001, result);
        }
    }

    @Override
    protected void onDestroy() {
        Logger.d(LoginActivity.class.getSimpleName(), "onDestroy");
        // Stops the upgrade check begun in startUpgradeFlow, which may never have run if
        // permissions were still pending.
        if (upgradeManager != null) {
            upgradeManager.stopCheck();
        }
        if (loginView != null) {
            loginView.onDestroy();
        }
        super.onDestroy();
    }

    private void startUpgradeFlow() {
        // startCheck is called before the permission test, so it runs even when checkUpgrade is
        // deferred.
        upgradeManager = new AppSelfUpgradeManager();
        upgradeManager.startCheck(this);
        PermissionHelper permissionHelper = new PermissionHelper(this);
        // If PermissionHelper reports a missing permission it asks for it, and no upgrade check is
        // made in this call.
        if (permissionHelper.isPermissionMissing()) {
            permissionHelper.requestPermission();
        } else {
            upgradeManager.checkUpgrade();
        }

        // Runs on every call, whether or not the upgrade check was deferred.
        UCAccountVerifyAgent.init(false);
    }

    @Override
    public void onLoginResult(UCCommonResponse<UCLoginResult> response) {
        String message = "";
        // The relogin hint is cleared on any result, success or failure.
        if (reloginHint != null && reloginHint.getVisibility() == View.VISIBLE) {
            reloginHint.setVisibility(View.GONE);
        }

        if (response != null && response.isSuccess()) {
            // Success starts the second stage: the SDK operate verification with the returned
            // token.
            UCLoginResult result = response.data;
            // The login token is kept in Utilities.token. The ticket check below reads it
            // back from there.
            Utilities.token = result.token;
            String userName = loginView.getUserName();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = prefs.edit();
            // commit writes synchronously, so the name is stored before the verification begins.
            editor.putString("user_name", userName);
            editor.commit();

            // The weak handler receives the verification result as a Parcelable in the message
            // data.
            UCAccountVerifyAgent.startOperateVerifyInSDK(this, result.token, "YOUR_APP_ID", "1000", "YOUR_APP_SECRET", new UCWeakHandler<Activity>(this) {
                @Override
                protected void handleMessages(Message msg) {
                    Bundle bundle = msg.getData();
                    final UCVerifyResultEntity verifyResult = (UCVerifyResultEntity) bundle.getParcelable("KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT");
                    Logger.d(LoginActivity.class.getSimpleName(), "onLoginResult token = "
                            + (TextUtils.isEmpty(Utilities.token) ? "" : "***"));

                    // A reply counts only when its request code equals the "1000" passed in the
                    // call above; anything else is reported with failure type 5.
                    if (verifyResult != null && "1000".equals(verifyResult.requestCode)) {
                        Logger.d(LoginActivity.class.getSimpleName(), "onLoginResult ticket="
                                + (TextUtils.isEmpty(verifyResult.ticketNo) ? "" : "***"));
                        // Needs both a success flag and a non-empty ticket; the form is then
                        // swapped for the logging-in layout while the server check runs.
                        if (verifyResult.isSuccess && !TextUtils.isEmpty(verifyResult.ticketNo)) {
                            loginView.setVisibility(View.GONE);
                            loggingInLayout.setVisibility(View.VISIBLE);
                            Logger.d(LoginActivity.class.getSimpleName(), "onLoginResult operate verify succeed");
                            if (handler != null) {
                                // The server check starts 300 ms after the view swap.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The network check runs off the UI thread in
                                        // doInBackground, and its result is handled on the UI
                                        // thread in onPostExecute.
                                        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                                            protected Boolean doInBackground(Void... paramArrayOfParams) {
                                                return HttpEngine.requestToVerifyLoginTicket(LoginActivity.this, Utilities.token,
                                                        verifyResult.ticketNo);
                                            }

                                            protected void onPostExecute(Boolean result) {
                                                if (result) {
                                                    try {
                                                        String mapActivity = getMapActivity();
                                                        Logger.d(LoginActivity.class.getSimpleName(),"startMapActivity mapActivity = " + mapActivity);
                                                        // getMapActivity returns a class name, which is
                                                        // resolved by reflection. A lookup failure is only
                                                        // logged.
                                                        Class cls = Class.forName(mapActivity);
                                                        Intent i = new Intent(LoginActivity.this, cls);
                                                        startActivity(i);
                                                    } catch (Exception e) {
                                                        Logger.e(LoginActivity.class.getSimpleName(),"startMapActivity e = " + e);
                                                    } finally {
                                                        // The login screen finishes whether the map activity
                                                        // started or not.
                                                        finish();
                                                    }
                                                    Analytics.reportLoginSuccess(LoginActivity.this);
                                                } else {
                                                        // A server rejection restores the form so the user
                                                        // can try again, reported as failure type 2.
                                                        Toast.makeText(LoginActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                                                        loggingInLayout.setVisibility(View.GONE);
                                                        loginView.setVisibility(View.VISIBLE);
                                                        Analytics.reportLoginFailure(LoginActivity.this, 2, "findphone server verify fail");
                                                }
                                            }
                                        };
                                        task.execute();
                                    }
                                }, 300L);
                            } else {
                                Logger.e(LoginActivity.class.getSimpleName(), "startOperateVerifyInSDK mHandler = null!");
                            }
                        } else {
                            Logger.d(LoginActivity.class.getSimpleName(), "onLoginResult verify falied " + verifyResult.resultMessage);
                            // Failure type 1: the SDK verification itself failed or gave no
                            // ticket.
                            Analytics.reportLoginFailure(LoginActivity.this, 1, verifyResult.resultMessage);
                        }
                    } else {
                        Analytics.reportLoginFailure(LoginActivity.this, 5, "entity is null");
                        Logger.e(LoginActivity.class.getSimpleName(), "startOperateVerifyInSDK failed!");
                    }
                }
            });
        } else {
            if ((response == null)) {
                // A null response is treated as no network connection, failure type 3.
                message = this.getString(R.string.net_no_connection);
                 Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                 Analytics.reportLoginFailure(LoginActivity.this, 3, "");
            } else {
                if ((response.error != null) && !TextUtils.isEmpty(response.error.message)) {
                    message = response.error.message;
                    Logger.d(LoginActivity.class.getSimpleName(), "onLoginResult falied code = " + response.error.code
                            + " error = " + response.error.message);
                    // Server errors default to type 5; code 3008 replaces the server text with the
                    // local wrong-password message and becomes type 4.
                    int errorType = 5;
                    if ("3008".equals(response.error.code)) {
                        message = getString(R.string.error_tips_password_error);
                        errorType = 4;
                    }
                    Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    Analytics.reportLoginFailure(LoginActivity.this, errorType, message);
                } else {
                    // A failed response without an error message falls back to the generic failure
                    // toast, type 5.
                    Toast.makeText(LoginActivity.this, R.string.login_fail, Toast.LENGTH_SHORT).show();
                    Analytics.reportLoginFailure(this, 5, "unknown error");
                    Logger.w(LoginActivity.class.getSimpleName(), "onLoginResult fail and no error message!");
                }
            } 
        }
    }

    @Override
    protected Dialog onCreateDialog(int dialogId, Bundle args) {
        // Ids other than 1001 get null.
        Dialog dialog = null;
        switch (dialogId) {
            case 1001:
                // Android passes args to onCreateDialog only when the dialog is first created for
                // this id.
                String permissionMsg = "";
                if (args != null) {
                    permissionMsg = args.getString("extra.dialog.msg");
                }
                Logger.d(LoginActivity.class.getSimpleName(), "onCreateDialog permission is " + permissionMsg);
                // The denied group names joined in onRequestPermissionsResult are formatted into
                // the tip_permission text.
                String tipStr = String.format(getString(R.string.tip_permission), permissionMsg);
                // Both buttons end the app, so the user cannot get past this dialog while a
                // permission is still denied.
                mDialog = new DialogHelper.Builder(this).setContent(tipStr)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                finish();
                                FindPhoneApplication.exitApp();
                            }
                        }).setPositiveButton(R.string.open_permission, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // The new-task flag makes the settings screen start in its own
                                // task, so it survives this activity finishing right after.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                String packageName = LoginActivity.this.getPackageName();
                                if (packageName != null) {
                                    Uri uri = Uri.fromParts("package", packageName, null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                                finish();
                                FindPhoneApplication.exitApp();
                            }
                        }).setCancelable(false).create();
                // With cancel and outside touch both disabled, the buttons are the only way to
                // close the dialog.
                mDialog.disableCancelOnTouchOutside();
                // Any dismissal also finishes and exits, so closing the dialog by any path leaves
                // the app.
                mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                        FindPhoneApplication.exitApp();
                    }
                });
                dialog = mDialog.getDialog();
                return dialog;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public final void onFirstResume() {
        // Reports the startup event on the first resume.
        Analytics.reportEvent(LoginActivity.this,"startup_findphone");
    }

    // Picks the map activity for the available map provider, falling back to Baidu
    private String getMapActivity() {
        Logger.d(LoginActivity.class.getSimpleName(), "getMapActivity Utilities.mAvailableMap = " + Utilities.availableMap);
        // amap selects the AMap screen. Any other value, including null, is set to baidu so later
        // reads show the provider actually used.
        if (Utilities.availableMap != null) {
            switch (Utilities.availableMap) {
                case "amap":
                    return "com.coloros.findphone.client.map.AMapActivity";
                case "baidu":
                default:
                    Utilities.availableMap = "baidu";
                    return "com.coloros.findphone.client.map.BaiduMapActivity";
            }
        }
        Utilities.availableMap = "baidu";
        return "com.coloros.findphone.client.map.BaiduMapActivity";
    }
}
