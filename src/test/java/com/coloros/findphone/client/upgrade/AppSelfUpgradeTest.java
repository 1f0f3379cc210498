/*
 * Runs the self-upgrade under Robolectric against UpgradeServer. Each test first sets the offer
 * that server returns. check() then starts AppSelfUpgradeManager's check and polls until the SDK's
 * private check task finishes. After that, runUntil plays the system: it starts every service the
 * app asked for and runs main-looper tasks until a dialog state is reached. setUp clears the SDK's
 * static manager, its preferences and the last statistics report, and tearDown destroys the
 * services built during a test. PlatformShowDialog routes showDialog(int, Bundle) to
 * UpgradeActivity's two-argument onCreateDialog so the dialogs the tests click through are shown.
 */
package com.coloros.findphone.client.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calvofen.support.widget.ColorTransferProgress;
import com.coloros.findphone.client.R;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.util.PrefUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;
import standin.UpgradeServer;

/** The self-upgrade as LoginActivity starts it: check, offer, download with progress, install. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppSelfUpgradeTest.PlatformShowDialog.class)
public class AppSelfUpgradeTest {
    /**
     * Reassigned in setUp to the current Robolectric application, whose shadow records the
     * services and activities the app starts.
     */
    private Application app;
    /**
     * Every ServiceController that runUntil creates, kept only so tearDown can destroy them.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    /** Robolectric's showDialog calls only onCreateDialog(int); the platform's calls onCreateDialog(int, Bundle). */
    @Implements(Activity.class)
    public static class PlatformShowDialog extends ShadowActivity {
        /**
         * Robolectric injects the Activity this shadow belongs to.
         */
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected boolean showDialog(int id, Bundle args) {
            // Assumes any activity calling showDialog(int, Bundle) under this config is an
            // UpgradeActivity; any other would fail this cast.
            Dialog dialog = ((UpgradeActivity) activity).onCreateDialog(id, args);
            if (dialog != null) {
                dialog.show();
            }
            // False when onCreateDialog returned null for the id, so nothing was shown.
            return dialog != null;
        }
    }

    /** The SDK keeps its manager and preferences in statics; each test starts from a new app. */
    private static void resetStatics() throws Exception {
        // The fields are looked up by name, so a renamed field makes getDeclaredField throw and
        // setUp fails before the test runs.
        for (Field field : new Field[] {
                UpgradeManager.class.getDeclaredField("mManagerInstance"), PrefUtil.class.getDeclaredField("sPref")}) {
            field.setAccessible(true);
            // The receiver is null because both fields are static; nulling them drops whatever
            // manager and preferences an earlier test left.
            field.set(null, null);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 20 seconds and fails with "timed out" once the deadline
        // passes while done is still false.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper between checks lets callbacks posted from background threads
            // run, so a condition changed on the main thread can become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        // The servers start before any check, and lastStatistics is cleared so a test's await only
        // sees a report sent during that test.
        StandInServers.start();
        UpgradeServer.lastStatistics = null;
        resetStatics();
        app = RuntimeEnvironment.getApplication();
    }

    /** The services have stopped themselves: the system destroys them (an IntentService quits its thread). */
    @After
    public void tearDown() {
        services.forEach(ServiceController::destroy);
    }

    /**
     * Marks the offer optional with the given version code and file, then starts a check and waits
     * until the SDK's checkUpgradeTask is FINISHED, so its result has been handled before the test
     * goes on.
     */
    private void check(String versionCode, File apk) throws Exception {
        UpgradeServer.offer.setProperty("flag", "optional");
        UpgradeServer.offer.setProperty("version_code", versionCode);
        UpgradeServer.offer.setProperty("file", apk.getAbsolutePath());
        AppSelfUpgradeManager upgrade = new AppSelfUpgradeManager();
        upgrade.startCheck(app);
        upgrade.checkUpgrade();
        // The task is private, so reflection is the only handle on whether the check is done.
        Field task = UpgradeManager.class.getDeclaredField("checkUpgradeTask");
        task.setAccessible(true);
        UpgradeManager manager = UpgradeManager.getInstance(app);
        await(() -> {
            try {
                return ((AsyncTask<?, ?, ?>) task.get(manager)).getStatus() == AsyncTask.Status.FINISHED;
            } catch (IllegalAccessException e) {
                // A BooleanSupplier cannot throw checked exceptions, so the reflective failure is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    /** Plays the system (runs each service the app starts) and the main thread, until done. */
    @SuppressWarnings("unchecked")
    private void runUntil(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Drains every pending service start; the class is loaded from the intent's component,
            // so each intent must name its component explicitly.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                Class<? extends Service> service = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Each service is created and sent one start command with flags 0 and startId 1,
                // and its controller goes into services for tearDown.
                services.add(Robolectric.buildService(service, intent).create().startCommand(0, 1));
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            // While the progress dialog is up and below 100, waiting a second gives the service
            // time to post its next update before a task runs.
            if (shown instanceof DownloadProgressDialog && shown.isShowing() && progress(shown) < 100) {
                Thread.sleep(1000); // the service passes progress on at most once a second
            }
            // Runs one task per round rather than idling, so done and new service starts are
            // checked between main-thread tasks.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /** Opens the UpgradeActivity the app started next and returns the dialog it shows. */
    private Dialog nextUpgradeDialog() throws Exception {
        // Waits until an activity start is queued, then builds that activity from its intent and
        // drives it through setup; the latest dialog is then the one it showed.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(UpgradeActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return ShadowDialog.getLatestDialog();
    }

    private boolean progressDialogClosed() {
        // True only once the newest dialog is a DownloadProgressDialog that has stopped showing; a
        // newest dialog of any other type keeps it false.
        return ShadowDialog.getLatestDialog() instanceof DownloadProgressDialog && !ShadowDialog.getLatestDialog().isShowing();
    }

    private static int progress(Dialog dialog) {
        // Reads the percentage from the dialog's ColorTransferProgress view; the tests expect 100
        // once the download ends.
        return ((ColorTransferProgress) dialog.findViewById(color.support.v7.appcompat.R.id.progress)).getProgress();
    }

    /**
     * Takes the next started activity and checks it is a VIEW of an APK whose file, read from the
     * intent's data path, has exactly the served file's content.
     */
    private void assertInstallerOffered(File apk) throws Exception {
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Files.readString(apk.toPath()), Files.readString(new File(install.getData().getPath()).toPath()));
    }

    /**
     * FIND_VIEWS_WITH_TEXT collects views whose text contains text, ignoring case; exactly one
     * must match, and the text is the failure message.
     */
    private static void assertShows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedWithProgressAndOfferedForInstall() throws Exception {
        // The model name is non-ASCII and is checked below to arrive unchanged in the statistics
        // report.
        ShadowBuild.setModel("测试机 A1");
        File apk = new File("stubs/upgrade/findphone-client-1.1.apk");
        check("2", apk);
        Dialog offer = nextUpgradeDialog();
        assertTrue(((TextView) offer.findViewById(color.support.v7.appcompat.R.id.color_sau_dialog_vername))
                .getText().toString().endsWith("1.1"));
        // button1 is the dialog's positive button; accepting the offer starts the download.
        offer.findViewById(android.R.id.button1).performClick();
        runUntil(this::progressDialogClosed);

        assertEquals(100, progress(ShadowDialog.getLatestDialog()));
        assertInstallerOffered(apk);
        // The report is sent asynchronously, so the test waits for it before reading it.
        await(() -> UpgradeServer.lastStatistics != null);
        // The report's last two fields, after the separator, must be 1 and 2.
        assertTrue(UpgradeServer.lastStatistics.endsWith("#\t#1#\t#2"));
        assertTrue(UpgradeServer.lastStatistics.contains("#\t#测试机 A1#\t#"));
    }

    @Test
    public void theSameVersionOfferedAgainWithoutPatchOrCommentKeepsNoneOfTheEarlierOnes() throws Exception {
        // Upgrade info for the same version code, with a patch and a comment, is saved before the
        // check.
        UpgradeInfo earlier = new UpgradeInfo();
        earlier.versionCode = 2;
        earlier.upgradeComment = "Faster locating and a clearer map.";
        earlier.patchUrl = "http://upgrade.example/upgrade/files/findphone-client-1.1.patch";
        earlier.patchMD5 = "0123456789abcdef0123456789abcdef";
        earlier.patchSize = 1024;
        PrefUtil.saveUpgradeInfo(app, earlier);
        String comment = UpgradeServer.offer.getProperty("comment");
        // The offer is static and shared, so its comment is blanked only for this check and
        // restored in finally even if the check fails.
        UpgradeServer.offer.setProperty("comment", "");
        try {
            check("2", new File("stubs/upgrade/findphone-client-1.1.apk"));
        } finally {
            UpgradeServer.offer.setProperty("comment", comment);
        }

        // The new save replaced each patch field and the comment with empty values instead of
        // keeping the earlier ones.
        UpgradeInfo saved = PrefUtil.getUpgradeInfo(app);
        assertEquals("", saved.patchUrl);
        assertEquals("", saved.patchMD5);
        assertEquals(0, saved.patchSize);
        assertEquals("", saved.upgradeComment);
    }

    @Test
    public void theSameVersionOffersNothingAndAChangedFileFailsWithTheMd5Message() throws Exception {
        // A temp file, so rewriting it cannot change the file the other tests serve.
        File apk = File.createTempFile("offer", ".apk");
        Files.writeString(apk.toPath(), "version 2");
        // With version code 1 the check starts no service, so nothing is downloaded.
        check("1", apk);
        assertNull(shadowOf(app).getNextStartedService());

        check("2", apk);
        // The file changes after the check, so the download no longer matches what the check
        // described; it must end with the MD5 toast and start no installer.
        Files.writeString(apk.toPath(), "version 2, changed on the server after the check");
        nextUpgradeDialog().findViewById(android.R.id.button1).performClick();
        runUntil(this::progressDialogClosed);
        assertEquals(app.getString(R.string.upgrade_fail_error_wrong_md5), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withNoProgressDialogTheDownloadedFileIsOfferedForInstall() throws Exception {
        File apk = new File("stubs/upgrade/findphone-client-1.1.apk");
        check("2", apk);
        // Clearing the services the check queued means the offer is never handled; startDownload
        // then begins the download directly.
        shadowOf(app).clearStartedServices(); // the offer is not opened: the download starts without its dialogs
        UpgradeMonitorService.startDownload(app);
        // Without a progress dialog, the finished download opens an UpgradeActivity whose dialog
        // shows the install tip.
        Dialog install = nextUpgradeDialog();
        assertShows(install, app.getString(R.string.upgrade_install_tips));

        install.findViewById(android.R.id.button1).performClick();
        // Idling runs the work the click posted before the installer intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertInstallerOffered(apk);
    }

    @Test
    public void withNoProgressDialogAChangedFileShowsTheMd5MessageAndTryAgainDownloadsAgain() throws Exception {
        File apk = File.createTempFile("offer", ".apk");
        Files.writeString(apk.toPath(), "version 2");
        check("2", apk);
        Files.writeString(apk.toPath(), "version 2, changed on the server after the check");
        shadowOf(app).clearStartedServices(); // the offer is not opened: the download starts without its dialogs
        UpgradeMonitorService.startDownload(app);
        Dialog error = nextUpgradeDialog();
        assertShows(error, app.getString(R.string.upgrade_error_md5));

        // Restoring the original content makes the retried download match the check.
        Files.writeString(apk.toPath(), "version 2");
        error.findViewById(android.R.id.button1).performClick();
        // button1 retries; the retry's activity is opened and run until its progress dialog
        // closes.
        nextUpgradeDialog();
        runUntil(this::progressDialogClosed);
        assertInstallerOffered(apk);
    }
}
