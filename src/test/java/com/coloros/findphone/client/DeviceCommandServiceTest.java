/*
 * Robolectric tests that bind DeviceCommandService, send device commands through it, and check the
 * results it reports back against FindPhoneServer, which StandInServers.start() launches once for
 * the class. Before each test, the server state is reset, a login ticket is verified through
 * HttpEngine, and the token is kept in Utilities.token. The service is then bound through
 * Robolectric's shadow, so onServiceConnected receives the LocalBinder and installs a listener.
 * The listener puts each callback on the events queue as a kind, type and result triple, and await
 * polls that queue while idling the main looper. After each test the service's result thread is
 * stopped before unbinding.
 */
package com.coloros.findphone.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import com.coloros.findphone.client.DeviceCommandService.DeviceCommandResult;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.http.HttpEngine;
import com.coloros.findphone.client.lockmode.KeyValue;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.findphone.codes.CommandType;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import standin.FindPhoneServer;
import standin.StandInServers;

/** DeviceCommandService, bound as MapActivity binds it, through HttpEngine to the stand-in console. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCommandServiceTest {
    /**
     * IMEI of the second device the server holds; the ring, lock, erase and delete tests all act
     * on it.
     */
    private static final String PHONE_B = "860000000000002";

    /**
     * A thread-safe queue, since listener calls may come from a thread other than the one polling
     * it.
     */
    private final LinkedBlockingQueue<Object[]> events = new LinkedBlockingQueue<>();
    private Application app;
    private DeviceCommandService service;
    private ServiceConnection connection;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServers.start();
    }

    @Before
    public void bindAfterLogin() throws Exception {
        // Clears the server's state so that received holds only this test's requests, with the
        // login check as entry 0.
        FindPhoneServer.reset();
        app = RuntimeEnvironment.getApplication();
        // as LoginActivity: the ticket check, then the token kept for every later request
        assertTrue(HttpEngine.requestToVerifyLoginTicket(app, "token-1", "ticket-1"));
        Utilities.token = "token-1";

        Intent intent = new Intent(app, DeviceCommandService.class);
        // setupService creates the service and onBind gives its binder; registering that binder
        // for the component makes app.bindService pass it to the connection.
        IBinder binder = Robolectric.setupService(DeviceCommandService.class).onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceCommandService.class), binder);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder b) {
                service = ((DeviceCommandService.LocalBinder) b).getService();
                service.setResultListener(new DeviceCommandService.ResultListener() {
                    @Override
                    public void onRequestResult(CommandType type, DeviceCommandResult result) {
                        events.add(new Object[]{"request", type, result});
                    }

                    @Override
                    public void onResultUpdate(CommandType type, DeviceCommandResult result) {
                        events.add(new Object[]{"update", type, result});
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // bindService delivers onServiceConnected through the main looper, so service and its
        // listener are set only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void unbind() {
        // Stops the service's result thread before the connection is dropped.
        service.stopResultThread();
        app.unbindService(connection);
    }

    /** Waits for the listener call of that kind and type, running the main looper meanwhile. */
    private DeviceCommandResult await(String kind, CommandType type) throws InterruptedException {
        // Waits up to 15 seconds, idling the looper and polling in 50 ms steps; events of another
        // kind or type are removed and lost, so a test must await callbacks in the order they
        // arrive.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Object[] event = events.poll(50, TimeUnit.MILLISECONDS);
            if (event != null && kind.equals(event[0]) && type == event[1]) {
                return (DeviceCommandResult) event[2];
            }
        }
        throw new AssertionError("no " + kind + " for " + type);
    }

    /**
     * Looks a device up by IMEI in the result list; if it is missing, the test fails with the
     * whole list in the message.
     */
    private static DeviceInfo device(DeviceCommandResult result, String imei) {
        for (DeviceInfo info : result.deviceList) {
            if (imei.equals(info.imei)) {
                return info;
            }
        }
        throw new AssertionError(imei + " not in " + result.deviceList);
    }

    @Test
    public void locateAllGivesTheStandInsDevicesWithTheirCoordinates() throws Exception {
        // Written to the system setting time_12_24 before the command, so that the result is
        // expected to format fix times on a 12-hour clock.
        Settings.System.putString(app.getContentResolver(), "time_12_24", "12");
        service.setDeviceMode(DeviceCommandService.LocateMode.MODE_LOCK_SCREEN);
        // Locating sends no device, lock info or ticket, and the update is expected to list every
        // device the server holds.
        service.sendCommand(CommandType.LOCATION, null, null, null, true, 1);

        // The request result comes first and only reports whether the command was accepted; the
        // update carries the device list.
        assertTrue(await("request", CommandType.LOCATION).requestSuccess);
        DeviceCommandResult result = await("update", CommandType.LOCATION);
        assertTrue(result.resultSuccess);
        assertEquals(3, result.deviceList.size());
        DeviceInfo phoneA = device(result, "860000000000001");
        assertEquals("Phone A", phoneA.deviceName);
        assertEquals(22.5431, phoneA.latitude, 1e-9);
        assertEquals(114.0579, phoneA.longitude, 1e-9);
        DeviceInfo phoneB = device(result, PHONE_B);
        assertEquals(31.2304, phoneB.latitude, 1e-9);
        assertTrue(phoneB.locatingSuccess);
        // The third device is in the list but reports a failed fix.
        assertFalse(device(result, "860000000000003").locatingSuccess);
        // on a 12-hour clock the time of the fix says whether it is morning or afternoon
        assertTrue(phoneB.locateTime, phoneB.locateTime.matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d (AM|PM)"));
        // received[1] is the locate request, after the login check at index 0; its content field
        // is checked.
        assertEquals("baidu", FindPhoneServer.received.get(1).get("content"));
    }

    @Test
    public void ringLockAndEraseReachTheDeviceAndTheirResultsComeBack() throws Exception {
        DeviceInfo phoneB = new DeviceInfo();
        phoneB.imei = PHONE_B;

        // Each device command names the target device and a verification ticket, and the test
        // waits for its request result before its update.
        service.sendCommand(CommandType.RING, phoneB, null, "ticket-ring", false, 0);
        assertTrue(await("request", CommandType.RING).requestSuccess);
        DeviceCommandResult ring = await("update", CommandType.RING);
        assertTrue(ring.resultSuccess);
        assertEquals(4, device(ring, PHONE_B).ringStatus);

        KeyValue lockInfo = new KeyValue();
        lockInfo.setKey("pass1234");
        lockInfo.setValue("+8613800000000");
        // The lock info's key and value travel together in the content field as value, then #,
        // then key, as the request check below shows.
        service.sendCommand(CommandType.LOCK, phoneB, lockInfo, "ticket-lock", false, 0);
        assertTrue(await("request", CommandType.LOCK).requestSuccess);
        DeviceCommandResult lock = await("update", CommandType.LOCK);
        assertTrue(lock.resultSuccess);
        assertEquals(4, device(lock, PHONE_B).lockStatus);
        assertEquals(9, device(lock, PHONE_B).userDeviceStatus);
        // Read from the end of received because the ring command's requests come before it; one
        // more request follows the lock request.
        Map<String, String> lockRequest = FindPhoneServer.received.get(FindPhoneServer.received.size() - 2);
        assertEquals("+8613800000000#pass1234", lockRequest.get("content"));
        assertEquals("ticket-lock", lockRequest.get("verificationTicket"));
        assertEquals("48", lockRequest.get("notificationType"));

        service.sendCommand(CommandType.ERASE_DATA, phoneB, null, "ticket-erase", false, 0);
        assertTrue(await("request", CommandType.ERASE_DATA).requestSuccess);
        DeviceCommandResult erase = await("update", CommandType.ERASE_DATA);
        assertTrue(erase.resultSuccess);
        assertEquals(4, device(erase, PHONE_B).formatStatus);
        // After the erase, the device's latitude is expected to equal DeviceInfo's default.
        assertEquals(DeviceInfo.defaultLatitude, device(erase, PHONE_B).latitude, 0);
    }

    @Test
    public void removeDropsTheDevice() throws Exception {
        DeviceInfo phoneB = new DeviceInfo();
        phoneB.imei = PHONE_B;
        // Removing a device sends no ticket, and its success is read from the update callback.
        service.sendCommand(CommandType.DEL_DEVICE, phoneB, null, null, false, 0);

        assertTrue(await("update", CommandType.DEL_DEVICE).requestSuccess);
        // The server's device map must no longer hold the IMEI once the delete is done.
        assertFalse(FindPhoneServer.devices.containsKey(PHONE_B));
    }

    @Test
    public void aDeviceCommandWithoutItsDeviceIsNotSent() throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions escaping any thread are collected instead of ending the run, so a crash on a
        // worker thread shows up in crashes.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            service.sendCommand(CommandType.RING, null, null, "ticket-ring", false, 0);
            // There is no callback to wait for, so the test sleeps half a second and drains the
            // looper to let any background work act.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the previous handler even if sending throws.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // Comparing the toString against [] puts any collected crash into the failure message.
        assertEquals("[]", crashes.toString());
        // Exactly one request recorded means the RING command without a device never reached the
        // server.
        assertEquals(1, FindPhoneServer.received.size()); // the sign-in alone
    }

    @Test
    public void aReplacedTokenLogsOutByNewTokenAndAnIdleSessionTimesOut() throws Exception {
        // the same account signs in elsewhere: this app's token is replaced
        assertTrue(HttpEngine.requestToVerifyLoginTicket(app, "token-2", "ticket-2"));
        service.sendCommand(CommandType.LOCATION, null, null, null, true, 2);
        // With the out-of-date token, the request result is expected to report logoutByNewToken.
        assertTrue(await("request", CommandType.LOCATION).logoutByNewToken);

        Utilities.token = "token-2";
        // After switching to the current token, the test sets the server's session timeout to -1
        // and expects the next request to report abnormalLogout.
        FindPhoneServer.sessionTimeoutMillis = -1;
        service.sendCommand(CommandType.LOCATION, null, null, null, true, 2);
        assertTrue(await("request", CommandType.LOCATION).abnormalLogout);
    }
}
