package com.oppo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.service.UpgradeDownloadService;
import com.oppo.upgrade.util.PrefUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServers;
import standin.UpgradeServer;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    private final List<String> events = new ArrayList<>();
    private Application app;
    private UpgradeManager manager;

    /** The SDK keeps its manager and preferences in statics; each test starts from a new app. */
    public static void resetStatics() throws Exception {
        for (java.lang.reflect.Field field : new java.lang.reflect.Field[] {
                UpgradeManager.class.getDeclaredField("mManagerInstance"), PrefUtil.class.getDeclaredField("sPref")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        StandInServers.start();
        resetStatics();
        app = RuntimeEnvironment.getApplication();
        manager = UpgradeManager.getInstance(app);
        manager.setCheckUpgradeListener(new ICheckUpgradeListener() {
            public void onStartCheck(int type) {
            }

            public void onCompleteCheck(int type, boolean hasUpgrade, UpgradeInfo info) {
                events.add("check " + hasUpgrade + " " + (info == null ? null : info.versionName));
            }

            public void onCheckError(int type, int code) {
                events.add("error " + code);
            }
        });
        manager.setUpgradeDownloadListener(new IUpgradeDownloadListener() {
            public void onStartDownload() {
            }

            public void onUpdateDownloadProgress(int percent, long size) {
                events.add(percent + "%");
            }

            public void onPauseDownload() {
            }

            public void onDownloadSuccess(File file) {
                events.add("success " + file.getName());
            }

            public void onDownloadFail(int type) {
                events.add("fail " + type);
            }

            public void onUpgradeCancel(UpgradeInfo info) {
            }
        });
    }

    private void check(String versionCode, File apk) throws Exception {
        UpgradeServer.offer.setProperty("version_code", versionCode);
        UpgradeServer.offer.setProperty("file", apk.getAbsolutePath());
        manager.checkUpgrade(UpgradeManager.UPGRADE_TYPE_AUTO, new File(app.getCacheDir(), "upgrade"));
        await(() -> !events.isEmpty());
    }

    /** Plays the system: runs the download service the SDK asked for. */
    private void download() throws Exception {
        assertTrue(manager.startDownload());
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UpgradeDownloadService.class, intent).create().startCommand(0, 1);
        await(() -> events.stream().anyMatch(e -> e.startsWith("success") || e.startsWith("fail")));
    }

    @Test
    public void offersANewerVersionAndDownloadsItWithProgress() throws Exception {
        File apk = new File("stubs/upgrade/findphone-client-1.1.apk");
        check("2", apk);
        assertEquals("check true 1.1", events.remove(0));
        assertTrue(UpgradeServer.lastCheck.contains("<version_code>1</version_code>"));

        download();
        assertEquals("100%", events.get(events.size() - 2));
        assertEquals("success com.coloros.findphone.client.apk", events.get(events.size() - 1));
        assertTrue(Files.readString(apk.toPath()).equals(Files.readString(
                new File(app.getCacheDir(), "upgrade/com.coloros.findphone.client.apk").toPath())));
        await(() -> UpgradeServer.lastStatistics != null);
        assertTrue(UpgradeServer.lastStatistics.endsWith("#\t#1#\t#2"));
    }

    @Test
    public void offersNothingForTheInstalledVersionAndFailsADownloadWhoseMd5Differs() throws Exception {
        File apk = File.createTempFile("offer", ".apk");
        Files.writeString(apk.toPath(), "version 2");
        check("1", apk);
        assertEquals("check false null", events.remove(0));
        assertNull(manager.getUpgradeInfo());

        check("2", apk);
        assertEquals("check true 1.1", events.remove(0));
        Files.writeString(apk.toPath(), "version 2, changed on the server after the check");
        download();
        assertEquals("fail 22", events.get(events.size() - 1));
        assertFalse(new File(app.getCacheDir(), "upgrade/com.coloros.findphone.client.apk").exists());
    }
}
