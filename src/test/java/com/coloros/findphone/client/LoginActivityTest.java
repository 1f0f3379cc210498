/*
 * Drives LoginActivity under Robolectric against AccountServer and FindPhoneServer, which
 * StandInServers starts and which are reset before each test. Most tests start as a returning user
 * so the sign-in form shows at once, fill the form through signIn, then pump the main looper while
 * sleeping between rounds so replies that come from outside the looper have time to arrive. Two
 * tests instead answer the account SDK within the click through a UCDispatcherManager dispatcher.
 * The privacy dialog tests start without the first-login flag and press the dialog's buttons
 * directly.
 */
package com.coloros.findphone.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.map.AMapActivity;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.usercenter.sdk.UCDispatcherManager;
import com.oppo.usercenter.sdk.findphone.UCSecurityWebActivity;
import com.oppo.usercenter.sdk.verify.UCSafeVerificationConstant;
import com.oppo.usercenter.sdk.verify.web.UCAccountVerifyContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import standin.AccountServer;
import standin.FindPhoneServer;
import standin.StandInServers;

/** LoginActivity, the launcher: privacy dialog, permission check, sign-in through the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The five permissions granted to a returning user, so no permission request interrupts
     * sign-in.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_SMS};

    /**
     * Read when each test instance is built, after Robolectric has set up that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The servers keep static state across tests; resetting before each test lets checks such
        // as received.get(0) or received.isEmpty() see only this test's requests.
        StandInServers.start();
        AccountServer.reset();
        FindPhoneServer.reset();
    }

    @After
    public void tearDown() {
        // an accepted statement stays in this static for the rest of the process
        Analytics.statisticsAllowed = false;
    }

    /** A returning user with every permission: the sign-in form comes up at once. */
    private LoginActivity returningUser() {
        // Marking first login done skips the privacy dialog that the two privacy tests below meet
        // on a fresh start.
        Utilities.setFirstLoginDone(app);
        shadowOf(app).grantPermissions(PERMISSIONS);
        // setup runs create, start and resume, so the form is on screen when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void signIn(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.account_edit_view)).setText(account);
        ((EditText) activity.findViewById(R.id.pwd_edit_view)).setText(password);
        // The click only starts the request; results arrive later, so callers pump the looper
        // themselves.
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Runs the main looper until the activity has started another one. */
    private static Intent nextStarted(LoginActivity activity) throws InterruptedException {
        // Each of up to 300 rounds advances the looper clock 50 ms and sleeps 20 ms, about 15 s of
        // looper time and 6 s of wall time; null comes back if nothing started, and the caller
        // then fails.
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            started = shadowOf(activity).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void aKnownAccountSignsInVerifiesAndOpensTheMapTheServerNames() throws Exception {
        // The ticket check tells the client which map to open; "amap" here is why AMapActivity is
        // expected below.
        FindPhoneServer.mapProvider = "amap";
        LoginActivity activity = returningUser();
        signIn(activity, "13800000000", "findme2024");

        // The first started activity is the account verification, reached through an implicit
        // intent, so its class is found by resolving the intent rather than reading a component.
        Intent verify = nextStarted(activity);
        assertEquals(UCAccountVerifyContainerActivity.class.getName(),
                app.getPackageManager().resolveActivity(verify, 0).activityInfo.name);
        // Running the verification screen completes the check against AccountServer; only then
        // does LoginActivity start the map, which is the next started activity.
        Robolectric.buildActivity(UCAccountVerifyContainerActivity.class, verify).setup();

        assertEquals(AMapActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The first request FindPhoneServer received is the login; it must carry the token
        // together with the verification ticket AccountServer issued for that token.
        Map<String, String> login = FindPhoneServer.received.get(0);
        assertTrue(AccountServer.isTicketOf(login.get("token"), login.get("verificationTicket")));
    }

    @Test
    public void aWrongPasswordShowsThePasswordError() throws Exception {
        LoginActivity activity = returningUser();
        signIn(activity, "13800000000", "wrong-pass");
        // Only idle, not idleFor: each round runs what is due and waits 20 ms, until a toast
        // appears or 300 rounds pass.
        for (int i = 0; i < 300 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(activity.getString(R.string.error_tips_password_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordOpensTheAccountSecurityPage() throws Exception {
        LoginActivity activity = returningUser();
        activity.findViewById(R.id.tv_login_tv_forget_pwd).performClick();

        // Forgotten password starts the account SDK's security web page by implicit intent, with
        // the page address passed in the init URL extra.
        Intent page = nextStarted(activity);
        assertEquals(UCSecurityWebActivity.class.getName(),
                app.getPackageManager().resolveActivity(page, 0).activityInfo.name);
        assertEquals("https://portal.example/h5/unLoginFindPassword",
                page.getStringExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL));

        // Building that activity from the same intent shows the address reaching the WebView, the
        // first child of wv_container.
        UCSecurityWebActivity security = Robolectric.buildActivity(UCSecurityWebActivity.class, page).setup().get();
        ViewGroup container = security.findViewById(com.oppo.usercenter.sdk.R.id.wv_container);
        assertEquals("https://portal.example/h5/unLoginFindPassword",
                shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void afterRepeatedWrongPasswordsTheRefreshedPictureCodeLetsTheUserIn() throws Exception {
        LoginActivity activity = returningUser();
        // the stand-in asks for a picture code after three
        for (int i = 1; i <= 3; i++) {
            signIn(activity, "13800000000", "wrong-pass");
            // Waiting for the i-th request before the next click keeps the three failures as three
            // separate requests in order; after the third the picture-code field becomes visible.
            awaitRequests(i);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_login_verifycode).getVisibility());

        activity.findViewById(R.id.img_refresh_verifycode).performClick();
        awaitRequests(4);
        // Refreshing the picture makes the fourth request, to /v3/captcha; the code AccountServer
        // now holds for the account in captchas is then typed in, so the next sign-in with the
        // right password goes through.
        assertEquals("/v3/captcha", AccountServer.received.get(3).getString("path"));
        ((EditText) activity.findViewById(R.id.edit_login_verifycode)).setText(AccountServer.captchas.get("13800000000"));
        signIn(activity, "13800000000", "findme2024");

        // Success is judged by the verify action being started, the same step the first test
        // follows on to the map.
        assertEquals("oppo.intent.action.usercenter.sdk.verify.web", nextStarted(activity).getAction());
    }

    /** Waits until the account stand-in has had this many requests and the replies have been handled. */
    private static void awaitRequests(int count) throws InterruptedException {
        // Up to 300 sleeps of 20 ms for the count, then one 500 ms idle so the replies' callbacks
        // run; if the count is never reached the test goes on and fails at its own assertions.
        for (int i = 0; i < 300 && AccountServer.received.size() < count; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Signs in through a network dispatcher registered with the account SDK, which answers with
     * this reply at once; returns the headers the SDK sent.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> signInAnswered(LoginActivity activity, String reply) {
        Map<String, String> headers = new HashMap<>();
        // The dispatcher records the headers the SDK sends and answers from the given text instead
        // of the network.
        UCDispatcherManager.getInstance().register((context, api, body, callBack, headMap) -> {
            headers.putAll(headMap);
            // The bytes go through onReqLoading and its result straight into onReqFinish, inside
            // the click, so the reply is handled before signIn returns.
            callBack.onReqFinish(callBack.onReqLoading(reply.getBytes(StandardCharsets.UTF_8)));
        });
        try {
            signIn(activity, "13800000000", "findme2024");
        } finally {
            // Unregistered in finally so a failing sign-in does not leave the dispatcher in place
            // for later tests in the same process.
            UCDispatcherManager.getInstance().unregister();
        }
        return headers;
    }

    @Test
    public void aSuccessWithoutDataKeepsTheSignInForm() {
        LoginActivity activity = returningUser();
        // A success reply without a data part must neither finish the activity nor hide the form.
        signInAnswered(activity, "{\"success\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void onAMobileNetworkTheAccountRequestsNameItsAccessPoint() {
        // A connected mobile network, type TYPE_MOBILE with subtype 0, is made the active one
        // below.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // The type name is written into the field directly so getTypeName reports MOBILE,
        // alongside the extra info cmnet.
        org.robolectric.util.ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
        // A password-error reply is enough: the request's headers are what is checked, not the
        // sign-in outcome.
        Map<String, String> headers = signInAnswered(returningUser(),
                "{\"success\":false,\"error\":{\"code\":\"3008\",\"message\":\"password error\"}}");
        // The header itself is the failure message, so a mismatch shows its whole value; only its
        // ending is checked.
        assertTrue(headers.get("Ext-System"), headers.get("Ext-System").endsWith("/7"));
    }

    @Test
    public void aPictureCodeThatDoesNotDecodeLeavesNoRecycledPictureOnScreen() throws Exception {
        LoginActivity activity = returningUser();
        for (int i = 1; i <= 3; i++) {
            signIn(activity, "13800000000", "wrong-pass");
            awaitRequests(i);
        }
        ImageView picture = activity.findViewById(com.oppo.usercenter.sdk.findphone.R.id.img_edit_verifycode);
        // After three wrong passwords the picture code is shown as a bitmap.
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        ((EditText) activity.findViewById(R.id.edit_login_verifycode)).setText("abcd");
        // This reply's captcha, "A", cannot decode to a picture; afterwards the view may hold no
        // drawable or a bitmap that is not recycled, never a recycled one.
        signInAnswered(activity, "{\"success\":true,\"data\":{\"captcha\":\"A\"}}");
        Drawable shown = picture.getDrawable();
        assertTrue(shown == null || !((BitmapDrawable) shown).getBitmap().isRecycled());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity activity = returningUser();
        signIn(activity, "13800000000", "");

        // An empty password is stopped in the client: the button ends disabled, the empty-password
        // toast shows, and AccountServer receives nothing.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        assertEquals(activity.getString(R.string.uc_activity_register_password_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(AccountServer.received.isEmpty());
    }

    @Test
    public void thePrivacyDialogsExitEndsTheApp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // button2 is the AlertDialog's negative button, here the exit; the first-login flag stays
        // set because the statement was not accepted.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertTrue(Utilities.isFirstLogin(app));
    }

    @Test
    public void acceptingThePrivacyDialogGoesOnToThePermissionCheck() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // button1 is the positive button; accepting clears the first-login flag and the permission
        // request goes out with request code 1.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(Utilities.isFirstLogin(app));
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void refusedPermissionsAreNamedInDialog1001WhichEndsTheApp() {
        LoginActivity activity = returningUser();
        // The result comes in with request code 1 and both permissions denied, as if the user
        // refused the system prompt; dialog 1001 is then requested.
        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_SMS}, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(Integer.valueOf(1001), shadowOf(activity).getLastShownDialogId());

        // Robolectric's showDialog calls only onCreateDialog(int); the app builds 1001 in onCreateDialog(int, Bundle)
        Bundle args = new Bundle();
        // The refused names in order, location then SMS, joined by the pause_number string; the
        // dialog is expected to show them inside the tip_permission format.
        String names = activity.getString(R.string.permission_location) + activity.getString(R.string.pause_number)
                + activity.getString(R.string.permission_sms);
        args.putString("extra.dialog.msg", names);
        Dialog dialog = activity.onCreateDialog(1001, args);
        dialog.show();
        ArrayList<View> tip = new ArrayList<>();
        // findViewsWithText matches views whose text contains the searched text, ignoring case;
        // exactly one view must show the formatted tip.
        dialog.getWindow().getDecorView().findViewsWithText(tip, String.format(activity.getString(R.string.tip_permission),
                names), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
        // The negative button of this dialog ends the app by finishing the activity.
        dialog.findViewById(android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
