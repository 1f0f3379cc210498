/*
 * Tests the statistics path end to end. Records go through RecordThread into DBHandler's tables,
 * and an upload sends them to StatisticsServer, whose received JSON is searched with received().
 * setUp starts the servers, allows statistics, and clears the workers' static singletons and
 * NearMeStatistics' resume and pause times, so each test behaves like a fresh process; tearDown
 * disallows statistics again. Conditions on background work are polled with await for about ten
 * seconds, and the callers assert the outcome.
 */
package com.oppo.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.coloros.findphone.client.BaseAppCompatActivity;
import com.coloros.findphone.client.FindPhoneApplication;
import com.coloros.findphone.client.LoginActivity;
import com.coloros.findphone.client.analytics.Analytics;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.UploadService;
import com.oppo.statistics.upload.thread.RecordThread;
import com.oppo.statistics.upload.thread.UploadThread;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServers;
import standin.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class NearMeStatisticsTest {
    /**
     * The current test's Robolectric application, set in setUp.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServers.start();
        app = RuntimeEnvironment.getApplication();
        // the user has agreed to the statement
        Analytics.statisticsAllowed = true;
        // The workers live once per process, holding its application; each test has a new one.
        for (Class<?> worker : new Class<?>[] {RecordThread.class, UploadThread.class}) {
            for (Field field : worker.getDeclaredFields()) {
                if (field.getType() == worker) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // nor has a new process seen a resume or a pause
        for (String name : new String[] {"sResumeTime", "sPauseTime"}) {
            Field field = NearMeStatistics.class.getDeclaredField(name);
            field.setAccessible(true);
            // Zero stands for no resume or pause seen yet.
            field.setLong(null, 0);
        }
    }

    @After
    public void tearDown() {
        // Disallowed again so later tests that never set it record nothing.
        Analytics.statisticsAllowed = false;
    }

    @Test
    public void offlineUsageStaysInTheDatabaseUntilExitUploadsAndClearsIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored later; reporting none makes the app
        // count as offline.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        // setup() runs the screen through resume, and the pause below records its page visit.
        ActivityController<BaseAppCompatActivity> screen = Robolectric.buildActivity(BaseAppCompatActivity.class).setup();
        Analytics.reportLoginFailure(app, 3, "no network");
        screen.pause();
        // One base event, one app start and one page visit must reach the database.
        assertTrue(await(() -> DBHandler.readBaseEvent(app).size() == 1 && DBHandler.readAppStart(app).size() == 1
                && DBHandler.readPageVisit(app).size() == 1));
        // A second later nothing has been uploaded, and the stored event keeps type 3 from the
        // failure report.
        Thread.sleep(1000);
        assertNull(received("baseEvent", "type", "login_fail"));
        assertEquals(3, DBHandler.readBaseEvent(app).getFirst().getBody().getInt("type"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, exiting the app queues an upload.
        FindPhoneApplication.exitApp();
        Intent intent;
        // Skips started services until one whose task type is the upload task.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!UploadService.TASK_TYPE_UPLOAD.equals(intent.getStringExtra(UploadService.TASK_TYPE)));
        // The intent must resolve to UploadService through the manifest.
        assertEquals(UploadService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Robolectric does not run started services by itself, so the upload service is built and
        // started here.
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
        assertTrue(await(() -> received("baseEvent", "type", "login_fail") != null
                && received("pageVisit", "page", BaseAppCompatActivity.class.getName()) != null
                && received("appStart", "ssoid", "0") != null));
        assertEquals(3, received("baseEvent", "type", "login_fail").getJSONObject("body").getInt("type"));
        // After the upload, all three tables must be empty.
        assertTrue(await(() -> DBHandler.readBaseEvent(app).isEmpty() && DBHandler.readAppStart(app).isEmpty()
                && DBHandler.readPageVisit(app).isEmpty()));
        screen.destroy();
    }

    @Test
    public void aStatementAgreedAfterTheFirstResumeRecordsNoVisitFromTimeZero() throws Exception {
        // The statement is not yet agreed and the device is offline.
        Analytics.statisticsAllowed = false;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long start = System.currentTimeMillis();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The dialog shown during setup, after the first resume, is accepted with its positive
        // button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.pause().resume().pause();
        // Wall time since before the activity was built; a duration measured from a resume time of
        // 0 would be about the current epoch in milliseconds, far beyond this.
        long shown = System.currentTimeMillis() - start;

        assertTrue(await(() -> !DBHandler.readPageVisit(app).isEmpty()));
        // The half-second lets later visits be written before they are all read.
        Thread.sleep(500);
        for (PageVisitBean visit : DBHandler.readPageVisit(app)) {
            assertTrue(visit.getDuration() <= shown);
        }
        login.destroy();
    }

    @Test
    public void strategyFromTheServerIsStoredAndMakesEventsTimely() throws Exception {
        Analytics.onEvent(app, "first_event");
        assertTrue(await(() -> received("baseEvent", "type", "first_event") != null
                && !PreferenceHandler.getUploadStrategy(app).isEmpty()));
        // The strategy the server returned is stored: period 60 and session timeout 45.
        assertEquals(60, PreferenceHandler.getUploadPeriod(app));
        assertEquals(45, PreferenceHandler.getSessionTimeoutSeconds(app));

        // The default strategy waits uploadPeriod for this type; the server's sends it at once.
        Analytics.onEvent(app, "second_event");
        assertTrue(await(() -> received("baseEvent", "type", "second_event") != null));
        assertTrue(await(() -> DBHandler.readBaseEvent(app).isEmpty()));
    }

    @Test
    public void userActionsSpecialStartsAndDownloadsEachReachTheServerUnderTheirOwnKey() throws Exception {
        // Three record types go through RecordThread, each found later under its own upload key by
        // a value set here.
        RecordThread.addTask(app, new UserActionBean(7, "2024-05-01", 2));
        RecordThread.addTask(app, new SpecialAppStartBean("special", 15));
        RecordThread.addTask(app, new DownloadActionBean("com.example.app", 3, 16));
        assertTrue(await(() -> received("userAction", "code", 7) != null
                && received("specialAppStart", "ssoid", "special") != null
                && received("downloadAction", "package", "com.example.app") != null));
        assertTrue(await(() -> DBHandler.readUserAction(app).isEmpty() && DBHandler.readSpecialAppStart(app).isEmpty()
                && DBHandler.readDownloadAction(app).isEmpty()));
    }

    /** The first record under key whose field holds value, in the uploads the stand-in got. */
    private static JSONObject received(String key, String field, Object value) {
        // Holds the list's lock while iterating, so additions made under the same lock cannot
        // interleave.
        synchronized (StatisticsServer.uploads) {
            for (JSONObject upload : StatisticsServer.uploads) {
                JSONArray records = upload.optJSONArray(key);
                for (int i = 0; records != null && i < records.length(); i++) {
                    // A match needs equals on the JSON value, so the type counts: Integer 7 does
                    // not match the string "7".
                    if (value.equals(records.optJSONObject(i).opt(field))) {
                        return records.optJSONObject(i);
                    }
                }
            }
        }
        return null;
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks 100 ms apart, about ten seconds; the final check is returned instead of
        // failing, so the caller asserts.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
