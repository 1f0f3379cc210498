/*
 * Tests account verification. The agent opens a container activity that asks AccountServer about a
 * token, and the result returns through a Messenger to a UCWeakHandler. Without a token, each
 * verification screen answers its caller with a failure. The web screen's JavaScript bridge hands
 * out the token only on the init URL's host and passes each SMS code into the page through a URL
 * template. Helpers build a request whose handler stores the result in a one-element array, call
 * bridge methods by reflection, and build SMS PDUs.
 */
package com.oppo.usercenter.sdk.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oppo.usercenter.sdk.R;
import com.oppo.usercenter.sdk.UCVerifyRequestEntity;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;
import com.oppo.usercenter.sdk.UCWeakHandler;
import com.oppo.usercenter.sdk.verify.web.UCAccountVerifyContainerActivity;
import com.oppo.usercenter.sdk.verify.web.UCAccountVerifyWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import standin.AccountServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class UCAccountVerifyAgentTest {

    @Test
    public void aTokenTheServerDoesNotKnowComesBackAsTokenInvalid() throws Exception {
        StandInServers.start();
        AccountServer.reset();
        // The SDK's flow is run with the phone-state and SMS permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS);
        UCAccountVerifyAgent.init(false);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous handler hand the result back to the test.
        final UCVerifyResultEntity[] result = new UCVerifyResultEntity[1];
        // After reset the server knows no "stale-token", so verification must fail as token
        // invalid.
        UCAccountVerifyAgent.startOperateVerifyInSDK(caller, "stale-token", "KEY", "1001", "APP",
                new UCWeakHandler<Activity>(caller) {
                    @Override
                    protected void handleMessages(Message msg) {
                        result[0] = msg.getData().getParcelable(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT);
                    }
                });
        // The started intent must resolve to the container activity through the manifest.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(UCAccountVerifyContainerActivity.class.getName(),
                caller.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(UCAccountVerifyContainerActivity.class, intent).setup();
        // Up to 300 rounds of advancing the main looper 50 ms and sleeping 20 ms give the server
        // call time to finish and its reply time to be delivered.
        for (int i = 0; i < 300 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertNotNull(result[0]);
        assertEquals("1001", result[0].requestCode);
        assertFalse(result[0].isSuccess);
        assertEquals(UCSafeVerificationConstant.VERIFY_RESULT_CODE_TOKEN_INVALID, result[0].errorCode);
    }

    /** A request as UCAccountVerifyAgent makes it, whose messenger keeps the result it is sent. */
    private static UCVerifyRequestEntity request(Activity caller, UCVerifyResultEntity[] result) {
        // The Messenger wraps the handler so a screen can send its result as a Message; the
        // request echoes "1001" back as its requestCode.
        return new UCVerifyRequestEntity(new Messenger(new UCWeakHandler<Activity>(caller) {
            @Override
            protected void handleMessages(Message msg) {
                result[0] = msg.getData().getParcelable(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT);
            }
        }), "KEY", "1001", "APP");
    }

    @Test
    public void withoutATokenEachVerificationScreenAnswersItsCallerWithAFailure() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        for (Class<? extends Activity> screen : List.of(UCAccountVerifyContainerActivity.class, UCAccountVerifyWebActivity.class)) {
            UCVerifyResultEntity[] result = new UCVerifyResultEntity[1];
            // The intent carries the request but no token.
            Intent intent = new Intent(caller, screen)
                    .putExtra(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST, request(caller, result));
            Robolectric.buildActivity(screen, intent).setup();
            // Idling delivers the reply message to the handler.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screen.getSimpleName(), result[0]);
            assertEquals("1001", result[0].requestCode);
            assertFalse(result[0].isSuccess);
        }
    }

    /**
     * Takes the first public method with the name and argument count; if none exists it throws an
     * AssertionError naming it.
     */
    private static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                // Needed when the bridge's class is not public, or invoke would throw
                // IllegalAccessException.
                method.setAccessible(true);
                return method.invoke(bridge, args);
            }
        }
        throw new AssertionError(name);
    }

    /** An SMS-DELIVER PDU with no service centre, from +8613800000000, in the GSM 7-bit alphabet. */
    private static byte[] sms(String text) {
        byte[] head = {0, 0x04, 0x0d, (byte) 0x91, 0x68, 0x31, 0x08, 0x00, 0x00, 0x00, (byte) 0xf0, 0, 0,
                0x62, 0x21, 0x31, 0x21, 0x00, 0x00, 0x00, (byte) text.length()};
        // Seven bits per character rounded up to whole bytes: "Your code is 123456" has 19
        // characters, 133 bits, (133 + 7) / 8 = 17 bytes.
        byte[] pdu = java.util.Arrays.copyOf(head, head.length + (text.length() * 7 + 7) / 8);
        for (int i = 0; i < text.length() * 7; i++) {
            // Bit b of character k, taken from its low seven bits, goes to packed bit 7k + b,
            // least significant first; character 1's bit 0 becomes bit 7 of the first byte.
            if ((text.charAt(i / 7) >> (i % 7) & 1) != 0) {
                pdu[head.length + i / 8] |= (byte) (1 << (i % 8));
            }
        }
        return pdu;
    }

    @Test
    public void theVerificationPageGetsTheTokenOnlyOnItsOwnSiteAndEachSmsCodeItAsksFor() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(caller, UCAccountVerifyWebActivity.class)
                .putExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_USER_TOKEN, "token-1")
                .putExtra(UCSafeVerificationConstant.INTENT_EXTRA_SAFE_INIT_URL, "https://portal.example/h5/accountVerification")
                .putExtra(UCSafeVerificationConstant.KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST,
                        request(caller, new UCVerifyResultEntity[1]));
        Activity page = Robolectric.buildActivity(UCAccountVerifyWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is the first child of the container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.wv_container)).getChildAt(0);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The same host with a query string still gets the token, while another host below gets
        // null.
        client.onPageStarted(web, "https://portal.example/h5/accountVerification?step=2", null);
        assertEquals("token-1", call(bridge, "getToken"));
        client.onPageStarted(web, "https://elsewhere.example/h5/accountVerification", null);
        assertNull(call(bridge, "getToken"));

        // Passes 6 and a template; the assertion below shows @ParamStr filled with the quoted
        // code.
        call(bridge, "onStartSmsCode", 6, "javascript:fillCode(@ParamStr)");
        for (String code : new String[] {"123456", "654321"}) {
            // Two codes in turn show the page keeps receiving after the first one.
            page.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[] {sms("Your code is " + code)}));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("javascript:fillCode('" + code + "')", shadowOf(web).getLastLoadedUrl());
        }
    }
}
