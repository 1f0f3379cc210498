/*
 * Follows locking a device from the Baidu map: the signed-in state comes from verifying a login
 * ticket directly, DeviceCommandService is bound by hand, a device is picked, the lock screens
 * collect a password and then a phone number, and FindPhoneServer is checked for the resulting
 * command. A second test opens the password screen alone and reads the title each refused input
 * leaves.
 */
package com.coloros.findphone.client.lockmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.coloros.findphone.client.DeviceCommandService;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.http.HttpEngine;
import com.coloros.findphone.client.map.BaiduMapActivity;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.usercenter.sdk.verify.web.UCAccountVerifyContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.AccountServer;
import standin.FindPhoneServer;
import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class LockModeTest {

    /** Presses the screen's right action-bar item and builds the screen it starts. */
    private static <T extends Activity> T next(Activity screen, Class<T> type) {
        // Each lock screen moves on through its right action-bar item; the intent it started is
        // replayed into a new activity of the given type.
        screen.findViewById(R.id.actionbar_right_menu).performClick();
        return Robolectric.buildActivity(type, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** Runs the main looper until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 50 ms looper time and 20 ms sleep; the closing assert fails the test
        // if the condition still does not hold.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void lockFromTheMapScreenSendsPhoneAndPassword() throws Exception {
        StandInServers.start();
        FindPhoneServer.reset();
        AccountServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // signed in and verified, as LoginActivity leaves it
        AccountServer.tokens.put("token-1", "13800000000");
        assertTrue(HttpEngine.requestToVerifyLoginTicket(app, "token-1", "ticket-1"));
        Utilities.token = "token-1";
        DeviceCommandService service = Robolectric.setupService(DeviceCommandService.class);
        // The component is mapped to this service's binder so the map's bindService reaches the
        // service set up above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceCommandService.class),
                service.onBind(new Intent(app, DeviceCommandService.class)));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS);

        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class).setup().get();
        ListView list = (ListView) map.findViewById(R.id.device_listview);
        // FindPhoneServer lists three devices; nothing is tapped until all three are in the
        // adapter.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 1 is the second device, whose record below is keyed 860000000000002.
        list.performItemClick(null, 1, 1);
        map.findViewById(R.id.command_lock).performClick();
        Intent open = shadowOf(map).getNextStartedActivity();
        LockModeOpenActivity lock = Robolectric.buildActivity(LockModeOpenActivity.class, open).setup().get();

        LockModeSettingActivity password = next(lock, LockModeSettingActivity.class);
        ((EditText) password.findViewById(R.id.edit_setinfo)).setText("pass1234");
        ((EditText) password.findViewById(R.id.confirm_again)).setText("pass1234");
        // The first press on the open screen leads to the password screen, the press there to the
        // phone screen, and the phone screen's press finishes it.
        LockModeSettingActivity phone = next(password, LockModeSettingActivity.class);
        ((EditText) phone.findViewById(R.id.edit_setinfo)).setText("+8613800000000");
        phone.findViewById(R.id.actionbar_right_menu).performClick();
        assertTrue(phone.isFinishing());

        // The lock flow's result reaches the map as cancelled with no data; the account
        // verification the map then starts is awaited below.
        shadowOf(map).receiveResult(open, Activity.RESULT_CANCELED, null);
        until(() -> shadowOf(map).peekNextStartedActivity() != null);
        Robolectric.buildActivity(UCAccountVerifyContainerActivity.class, shadowOf(map).getNextStartedActivity()).setup();
        // Completion is judged by the device's record in FindPhoneServer reaching status 9.
        until(() -> FindPhoneServer.devices.get("860000000000002").getIntValue("status") == 9);
        Map<String, String> request = FindPhoneServer.received.stream()
                .filter(r -> "48".equals(r.get("notificationType"))).findFirst().get();
        // The content joins the phone number, typed second, and the password, typed first, with
        // '#': "+8613800000000" + "#" + "pass1234".
        assertEquals("+8613800000000#pass1234", request.get("content"));
        // The service's result thread is stopped so it does not run on into later tests.
        service.stopResultThread();
    }

    /** Types the password twice on the PASSWORD screen and presses next: nothing may follow; gives the title. */
    private static String refused(String password, String again) {
        // The state extra opens the setting screen straight in PASSWORD mode, without the open
        // screen before it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockModeSettingActivity.class)
                .putExtra("state", LockModeSettingActivity.InputMode.PASSWORD);
        LockModeSettingActivity screen = Robolectric.buildActivity(LockModeSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_setinfo)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_again)).setText(again);
        screen.findViewById(R.id.actionbar_right_menu).performClick();
        // A refused input starts nothing; the title then carries the reason.
        assertNull(shadowOf(screen).getNextStartedActivity());
        return ((TextView) screen.findViewById(R.id.lock_mode_info_title)).getText().toString();
    }

    @Test
    public void aShortPasswordOneWithoutALetterAndTwoDifferentEntriesAreRefused() {
        // below 4 characters the watchers keep next disabled, under the field's "4 to 10" hint
        assertEquals("Set the password that unlocks the device", refused("ab1", "ab1"));
        // Four characters pass the length rule, so the letter rule refuses "1234"; "abc123" and
        // "abc124" pass both and differ only in the last character.
        assertEquals("The password must contain at least 1 letter", refused("1234", "1234"));
        assertEquals("The passwords do not match", refused("abc123", "abc124"));
    }
}
