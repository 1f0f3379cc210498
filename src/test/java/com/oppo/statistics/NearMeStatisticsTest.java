package com.oppo.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.UploadService;
import com.oppo.statistics.upload.thread.RecordThread;
import com.oppo.statistics.upload.thread.UploadThread;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearMeStatisticsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServers.start();
        app = RuntimeEnvironment.getApplication();
        // The workers live once per process, holding its application; each test has a new one.
        for (Class<?> worker : new Class<?>[] {RecordThread.class, UploadThread.class}) {
            for (Field field : worker.getDeclaredFields()) {
                if (field.getType() == worker) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @Test
    public void offlineEventStaysInTheDatabaseUntilStartUploadSendsAndClearsIt() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        NearMeStatistics.onEvent(app, "offline_ring", new JSONObject().put("device", "phone-1"));
        assertTrue(await(() -> DBHandler.readBaseEvent(app).size() == 1));
        Thread.sleep(1000);
        assertNull(received("offline_ring"));
        assertEquals("phone-1", DBHandler.readBaseEvent(app).getFirst().getBody().getString("device"));

        shadowOf(cm).setActiveNetworkInfo(network);
        NearMeStatistics.startUpload(app);
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!UploadService.TASK_TYPE_UPLOAD.equals(intent.getStringExtra(UploadService.TASK_TYPE)));
        Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
        assertTrue(await(() -> received("offline_ring") != null));
        assertEquals("phone-1", received("offline_ring").getJSONObject("body").getString("device"));
        assertTrue(await(() -> DBHandler.readBaseEvent(app).isEmpty()));
    }

    @Test
    public void strategyFromTheServerIsStoredAndMakesEventsTimely() throws Exception {
        NearMeStatistics.onEvent(app, "first_event", null);
        assertTrue(await(() -> received("first_event") != null
                && !PreferenceHandler.getUploadStrategy(app).isEmpty()));
        assertEquals(60, PreferenceHandler.getUploadPeriod(app));
        assertEquals(45, PreferenceHandler.getSessionTimeoutSeconds(app));

        // The default strategy waits uploadPeriod for this type; the server's sends it at once.
        NearMeStatistics.onEvent(app, "second_event", null);
        assertTrue(await(() -> received("second_event") != null));
        assertTrue(await(() -> DBHandler.readBaseEvent(app).isEmpty()));
    }

    private static JSONObject received(String type) {
        synchronized (StatisticsServer.uploads) {
            for (JSONObject upload : StatisticsServer.uploads) {
                JSONArray events = upload.optJSONArray("baseEvent");
                for (int i = 0; events != null && i < events.length(); i++) {
                    if (type.equals(events.optJSONObject(i).optString("type"))) {
                        return events.optJSONObject(i);
                    }
                }
            }
        }
        return null;
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }
}
