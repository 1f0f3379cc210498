/*
 * Runs BaiduMapActivity and AMapActivity as they are after sign-in, against FindPhoneServer and
 * AccountServer. signIn puts the token in AccountServer and Utilities and binds
 * DeviceCommandService by hand; startMap repeats LoginActivity's ticket check, which names the map
 * provider, builds the map screen and keeps its controller for close to tear down. Commands need
 * the account verification run through verify, and most steps wait with waitFor, which pumps the
 * looper while real time passes. MapListPicture calls signIn, startMap, waitFor and close the same
 * way.
 */
package com.coloros.findphone.client.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.baidu.mapapi.map.BaiduMap;
import com.coloros.findphone.client.DeviceCommandService;
import com.coloros.findphone.client.LoadingView;
import com.coloros.findphone.client.LoginActivity;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.http.HttpEngine;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.usercenter.sdk.verify.UCAccountVerifyAgent;
import com.oppo.usercenter.sdk.verify.web.UCAccountVerifyContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import standin.AccountServer;
import standin.FindPhoneServer;
import standin.StandInServers;

/** The map screens as LoginActivity starts them after sign-in, against the find-phone and account stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    /**
     * The token registered for account 13800000000 in AccountServer and used as the client's
     * session.
     */
    private static final String TOKEN = "token-map";
    private Application app;
    /**
     * Set by startMap and used by close, so every test here starts a map.
     */
    private ActivityController<? extends MapActivity> controller;

    @Before
    public void signIn() throws Exception {
        StandInServers.start();
        FindPhoneServer.reset();
        AccountServer.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS);
        UCAccountVerifyAgent.init(false);
        // the account login's token, kept as LoginActivity keeps it
        AccountServer.tokens.put(TOKEN, "13800000000");
        Utilities.token = TOKEN;
        Intent intent = new Intent(app, DeviceCommandService.class);
        // The component is mapped to the binder of a service set up here, so the map's bindService
        // reaches a live DeviceCommandService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DeviceCommandService.class),
                Robolectric.setupService(DeviceCommandService.class).onBind(intent));
    }

    @After
    public void close() throws Exception {
        // The command service is present only if the map bound to it; its result thread is stopped
        // before the activity goes away.
        if (controller.get().getCommandService() != null) {
            controller.get().getCommandService().stopResultThread();
        }
        // The map activity is taken through pause, stop and destroy so its teardown runs within
        // the test.
        controller.pause().stop().destroy();
        // The no-network test stops the servers; starting them again here keeps the next test from
        // finding them down.
        StandInServers.start();
    }

    /** As LoginActivity: the ticket check gives the map provider, then the map activity starts. */
    <T extends MapActivity> T startMap(String provider, Class<T> mapClass) {
        // The provider must be set before the ticket check, because the check's reply carries it.
        FindPhoneServer.mapProvider = provider;
        // The boolean result is not checked; the map screen is built right after, as LoginActivity
        // starts it after this check.
        HttpEngine.requestToVerifyLoginTicket(app, TOKEN, "ticket-login");
        ActivityController<T> started = Robolectric.buildActivity(mapClass, new Intent(app, mapClass)).setup();
        controller = started;
        return started.get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of 50 ms looper time and 20 ms sleep, about 20 s of looper time and 8 s
        // of wall time, before the assert fails the test.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void tapDevice(MapActivity map, String name) {
        ListView list = map.findViewById(R.id.device_listview);
        // The row is found by device name and a row view is made for it, so the click handler gets
        // that item's view; a name not listed fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((DeviceInfo) list.getAdapter().getItem(i)).deviceName)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The account's verification screen that the command started, run against the account stand-in. */
    private static void verify(MapActivity map) {
        // Takes the next started activity, so it must follow the command that started
        // verification; the account check then runs against AccountServer.
        Robolectric.buildActivity(UCAccountVerifyContainerActivity.class, shadowOf(map).getNextStartedActivity()).setup();
    }

    private static void listCommandsAndMapType(MapActivity map, View mapView, IntSupplier mapType, int satellite)
            throws Exception {
        ListView list = map.findViewById(R.id.device_listview);
        // Three devices must be listed before any tap.
        waitFor(() -> map.mState == MapActivity.ViewState.DEVICE_LIST_SHOW && list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());

        tapDevice(map, "Phone B");
        // Tapping a row swaps the list for the command bar named after the device.
        assertEquals(MapActivity.ViewState.DEVICE_COMMAND_BAR_SHOW, map.mState);
        assertEquals("Phone B", ((TextView) map.findViewById(R.id.command_bar_device_name)).getText().toString());

        // ring: the account's verification, then the command; the device answers and the tick shows
        // (frames run only as the test's clock moves, so the 1 s tick can be seen)
        ShadowChoreographer.setPaused(true);
        map.findViewById(R.id.command_ring).performClick();
        verify(map);
        ImageView ringIcon = map.findViewById(R.id.command_ring_view).findViewById(R.id.base_icon);
        // Waiting on the drawable's resource id tells the success tick apart from the ring icon.
        waitFor(() -> shadowOf(ringIcon.getDrawable()).getCreatedFromResId() == R.drawable.ic_tab_action_success);
        ShadowChoreographer.setPaused(false);
        assertEquals(4, FindPhoneServer.notifications.get("860000000000002").get(15).getIntValue("notificationStatus"));

        // once the tick is gone, an erased device offers only Remove; it leaves the list and the console
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back leaves the command bar for the list so another device can be tapped.
        map.onBackPressed();
        tapDevice(map, "Phone C");
        assertEquals(View.VISIBLE, map.findViewById(R.id.device_remove).getVisibility());
        map.findViewById(R.id.device_remove).performClick();
        // button3 is the dialog's neutral button, which confirms the removal here.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
        // Removal is done when the list shows two devices and FindPhoneServer no longer has that
        // device.
        waitFor(() -> map.mState == MapActivity.ViewState.DEVICE_LIST_SHOW && list.getAdapter().getCount() == 2);
        assertFalse(FindPhoneServer.devices.containsKey("860000000000003"));

        // a tap on the map brings the control bar; its map button chooses the map type
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // DOWN then UP at the same point, (100, 100), makes one tap on the map.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(MapActivity.ViewState.MAP_CONTROL_BAR_SHOW, map.mState);
        map.findViewById(R.id.map_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.map_type_satellite).performClick();
        // The supplier reads the map's type after the satellite choice, so the Baidu and AMap
        // tests share these steps with their own getters.
        assertEquals(satellite, mapType.getAsInt());
    }

    @Test
    public void baiduMapListsTheDevicesSendsCommandsAndSwitchesMapType() throws Exception {
        // The status is set before the map loads its list, so Phone C already offers only Remove
        // when tapped.
        FindPhoneServer.devices.get("860000000000003").put("status", 2);
        BaiduMapActivity map = startMap("baidu", BaiduMapActivity.class);
        listCommandsAndMapType(map, map.mapView, () -> map.baiduMap.getMapType(), BaiduMap.MAP_TYPE_SATELLITE);
    }

    @Test
    public void aMapListsTheDevicesSendsCommandsAndSwitchesMapType() throws Exception {
        FindPhoneServer.devices.get("860000000000003").put("status", 2);
        AMapActivity map = startMap("amap", AMapActivity.class);
        // The AMap view is found by id and its map read through getMap each time the supplier
        // runs.
        listCommandsAndMapType(map, map.findViewById(R.id.amap_View),
                () -> ((com.amap.api.maps.MapView) map.findViewById(R.id.amap_View)).getMap().getMapType(),
                AMap.MAP_TYPE_SATELLITE);
    }

    @Test
    public void locatingAgainWithTheControlBarShowingEndsTheSpinnerAndUpdatesTheList() throws Exception {
        // Location permission and a simulated network fix at 22.5431, 114.0579 give the map a
        // current position to measure from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        BaiduMapActivity map = startMap("baidu", BaiduMapActivity.class);
        ListView list = map.findViewById(R.id.device_listview);
        waitFor(() -> map.mState == MapActivity.ViewState.DEVICE_LIST_SHOW && list.getAdapter().getCount() == 3);
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(MapActivity.ViewState.MAP_CONTROL_BAR_SHOW, map.mState);

        // Phone B's record moves 0.01 degrees north, about 1.1 km, so the refreshed row must
        // reflect a new coordinate.
        FindPhoneServer.devices.get("860000000000002").put("coordinate", "22.5531,114.0579");
        // Refresh is chosen while the control bar shows; the spinner has to start at once and then
        // end.
        map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh_device_or_location));
        assertTrue(LoadingView.isLoading());
        waitFor(() -> !LoadingView.isLoading());
        // Row 1 is Phone B; a fresh view from the adapter shows its current data.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Phone B", ((TextView) row.findViewById(R.id.item_device_name)).getText().toString());
        // The expected text comes from the activity's own distance method, so the check does not
        // depend on its format or units.
        assertEquals(map.getDistanceFromCurrentPosition(22.5531, 114.0579),
                ((TextView) row.findViewById(R.id.item_device_distance)).getText().toString());
    }

    @Test
    public void eraseAfterTwoConfirmationsLeavesOnlyRemove() throws Exception {
        MapActivity map = startMap("baidu", BaiduMapActivity.class);
        waitFor(() -> map.mState == MapActivity.ViewState.DEVICE_LIST_SHOW);
        tapDevice(map, "Phone B");
        map.findViewById(R.id.command_format).performClick();
        // Erase needs two confirmations; idling between them lets the second dialog appear before
        // its neutral button is pressed.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        verify(map);
        waitFor(() -> map.findViewById(R.id.device_remove).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, map.findViewById(R.id.command_ring).getVisibility());
        // The device's record ends with status 2, the value the other tests set to get a device
        // offering only Remove.
        assertEquals(2, FindPhoneServer.devices.get("860000000000002").getIntValue("status"));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToSignIn() throws Exception {
        MapActivity map = startMap("baidu", BaiduMapActivity.class);
        waitFor(() -> map.mState == MapActivity.ViewState.DEVICE_LIST_SHOW);
        map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_logout));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Logout is complete once FindPhoneServer's token is cleared and an activity has been
        // started; that activity must be LoginActivity.
        waitFor(() -> FindPhoneServer.token == null && shadowOf(map).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheNetworkOffTheNoNetworkPanelShows() throws Exception {
        // With the servers stopped and no active network, the map must reach the no-network state
        // and show the matching text.
        StandInServers.stop();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MapActivity map = startMap("baidu", BaiduMapActivity.class);
        waitFor(() -> map.mState == MapActivity.ViewState.NO_NETWORK_SHOW);
        assertEquals(app.getString(R.string.net_mobile_and_wlan_not_connnect),
                ((TextView) map.findViewById(R.id.no_network)).getText().toString());
    }
}
