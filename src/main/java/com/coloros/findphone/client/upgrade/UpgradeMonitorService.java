/*
 * IntentService that runs the self-upgrade download and turns download events into UI. Static
 * helpers send a command in "extra.cmd", and onHandleIntent handles them one at a time on the
 * worker thread: open the upgrade dialog, start or pause the download, or show a
 * DownloadProgressDialog on the main thread. onCreate registers downloadListener with
 * UpgradeManager. The listener keeps an ongoing notification, forwards each event to the static
 * externalListener when one is set, and otherwise opens UpgradeActivity on success or failure. The
 * static downloading flag, together with the manager's own isDownloading, keeps start and pause
 * from being issued twice.
 */
package com.coloros.findphone.client.upgrade;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import color.support.v4.app.NotificationCompat;

import com.coloros.findphone.client.R;
import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.util.LogUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class UpgradeMonitorService extends IntentService {
    /**
     * Static, so it outlives individual service instances in the process. Set true on start; set
     * false on pause, success, failure and cancel.
     */
    private static AtomicBoolean downloading = new AtomicBoolean(false);
    /**
     * A fixed id, so each progress update replaces the previous notification and cancel removes
     * it.
     */
    private static final int NOTIFICATION_ID = 10101;
    UpgradeManager upgradeManager;
    NotificationManager notificationManager;
    /**
     * Per instance and starting at 0, so the first progress event after the service is created
     * always notifies.
     */
    private long lastNotifyTime = 0;
    /**
     * Created lazily on the main thread and reused while this service instance lives.
     */
    DownloadProgressDialog progressDialog = null;
    /**
     * Set by DownloadProgressDialog for as long as it is registered; while it is null, success and
     * failure open UpgradeActivity instead.
     */
    static IUpgradeDownloadListener externalListener;
    IUpgradeDownloadListener downloadListener = new IUpgradeDownloadListener() {

        @Override
        public final void onUpdateDownloadProgress(int percent, long apkSize) {
            // 通知栏进度最多每秒刷新一次
            if (System.currentTimeMillis() - lastNotifyTime > 1000) {
                if (externalListener != null) {
                    externalListener.onUpdateDownloadProgress(percent, apkSize);
                }
                Intent localIntent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
                localIntent.putExtra("extra.from.notification", true);
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this request, so the
                // notification always carries the current extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        UpgradeMonitorService.this, 0, localIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                String title = upgradeManager.getAppName();
                Notification notification = new NotificationCompat.Builder(UpgradeMonitorService.this)
                        .setContentTitle(title)
                        .setContentText(percent + "%").setContentIntent(pendingIntent).setTicker(title).setOngoing()
                        .setProgress(percent).build();
                // The icon is assigned on the built Notification, after the builder has finished.
                notification.icon = R.drawable.ic_launcher_findphone_client;
                notificationManager.notify(NOTIFICATION_ID, notification);
                lastNotifyTime = System.currentTimeMillis();
            }
        }

        @Override
        public final void onStartDownload() {
            if (externalListener != null) {
                externalListener.onStartDownload();
            }
        }

        @Override
        public final void onPauseDownload() {
            if (externalListener != null) {
                externalListener.onPauseDownload();
            }
            notificationManager.cancel(NOTIFICATION_ID);
        }

        @Override
        public final void onDownloadSuccess(File file) {
            // Cleared before notifying anyone, so a start command issued from the callback is
            // accepted.
            downloading.set(false);
            if (externalListener != null) {
                externalListener.onDownloadSuccess(file);
            } else {
                Intent intent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
                // Dialog id 1005 and the file path tell UpgradeActivity which dialog to open when
                // no dialog is listening.
                intent.putExtra("extra.dialog.id", 1005);
                intent.putExtra("extra.apk.file.path", file.getAbsolutePath());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            notificationManager.cancel(NOTIFICATION_ID);
        }

        @Override
        public final void onDownloadFail(int failType) {
            LogUtil.debugMsg("onDownloadFail:" + failType);
            downloading.set(false);
            if (externalListener != null) {
                externalListener.onDownloadFail(failType);
            } else {
                Intent intent = new Intent(UpgradeMonitorService.this, UpgradeActivity.class);
                // Dialog id 1003 with the failure type is the fallback when no dialog is
                // listening.
                intent.putExtra("extra.dialog.id", 1003);
                intent.putExtra("extra.fail.reason", failType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            notificationManager.cancel(NOTIFICATION_ID);
        }

        @Override
        public final void onUpgradeCancel(UpgradeInfo data) {
            downloading.set(false);
            if (data != null) {
                data.toString();
            }
            if (externalListener != null) {
                externalListener.onUpgradeCancel(data);
            }
            notificationManager.cancel(NOTIFICATION_ID);
        }
    };

    public UpgradeMonitorService() {
        super("UpgradeMonitor");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // An IntentService stops itself once its queue is empty, so a later command creates a new
        // instance and registers the listener again here.
        upgradeManager = UpgradeManager.getInstance(getApplicationContext());
        upgradeManager.setUpgradeDownloadListener(downloadListener);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra gives -1, which matches no case and is ignored.
        int cmd = intent.getIntExtra("extra.cmd", -1);
        switch (cmd) {
            case CMD_SHOW_DIALOG: {
                Intent localIntent = new Intent(this, UpgradeActivity.class);
                localIntent.putExtra("extra.dialog.id", 1001);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(localIntent);
                break;
            }
            case CMD_START_DOWNLOAD: {
                // The download starts only if neither the static flag nor the manager reports one
                // already running.
                if (!downloading.get() && !upgradeManager.isDownloading()) {
                    downloading.set(true);
                    upgradeManager.startDownload();
                }
                break;
            }
            case CMD_PAUSE_DOWNLOAD: {
                // Pause requires both to report a running download.
                if (downloading.get() && upgradeManager.isDownloading()) {
                    downloading.set(false);
                    upgradeManager.pauseDownload();
                }
                break;
            }
            case CMD_SHOW_PROGRESS_DIALOG: {
                // A Service is not an Activity, so this theme is applied before the dialog is
                // built with this context.
                if (!((Object) this instanceof Activity)) {
                    setTheme(R.style.Theme_ColorSupport);
                }

                // onHandleIntent normally runs on the worker thread, so the dialog is created and
                // shown through a post to the main looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (progressDialog == null) {
                        progressDialog = new DownloadProgressDialog(this, upgradeManager);
                    }
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                } else {
                    Handler handler = new Handler(getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog == null) {
                                progressDialog = new DownloadProgressDialog(
                                        UpgradeMonitorService.this, upgradeManager);
                            }
                            if (!progressDialog.isShowing()) {
                                progressDialog.show();
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * These values travel in "extra.cmd" and select the case in onHandleIntent.
     */
    private static final int CMD_SHOW_DIALOG = 10;
    private static final int CMD_START_DOWNLOAD = 12;
    private static final int CMD_PAUSE_DOWNLOAD = 13;
    private static final int CMD_SHOW_PROGRESS_DIALOG = 14;

    /**
     * Static and single-valued: the last caller wins, and null stops forwarding.
     */
    public static void setExternalListener(IUpgradeDownloadListener externalListener) {
        UpgradeMonitorService.externalListener = externalListener;
    }

    /**
     * Each helper starts the service with the application context and a single command extra.
     */
    public static void showUpgradeDialog(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra("extra.cmd", CMD_SHOW_DIALOG);
        context.getApplicationContext().startService(intent);
    }

    public static void startDownload(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra("extra.cmd", CMD_START_DOWNLOAD);
        context.getApplicationContext().startService(intent);
    }

    /**
     * The progress dialog's show() sends the start-download command itself.
     */
    public static void showProgressDialog(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), UpgradeMonitorService.class);
        intent.putExtra("extra.cmd", CMD_SHOW_PROGRESS_DIALOG);
        context.getApplicationContext().startService(intent);
    }
}
