/*
 * Runs the upgrade download as a background service that takes start and pause commands as an
 * integer extra in the intent that launches it. The static helpers build those intents, so callers
 * never touch the service directly. The current UpgradeDownloadTask and the listener live in
 * static fields, shared between the service instance and the static methods, which lets
 * isDownloading and setDownloadListener work even when no service instance exists.
 */
package com.oppo.upgrade.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.task.UpgradeDownloadTask;

public class UpgradeDownloadService extends Service {

    static volatile UpgradeDownloadTask mDownloadTask;
    static IUpgradeDownloadListener mDownloadListener;
    private static final String EXTRA_KEY_CMD = "extra.key.cmd";

    private static final int CMD_START = 1;
    private static final int CMD_PAUSE = 2;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service; then nothing is done.
        if (intent != null) {
            int cmd = intent.getIntExtra(EXTRA_KEY_CMD, -1);
            switch (cmd) {
                case CMD_START:
                    startDownloadTask();
                    break;

                case CMD_PAUSE:
                    if (mDownloadTask != null) {
                        mDownloadTask.stopDownload();
                        // Clearing the field makes the next start command build a fresh task.
                        mDownloadTask = null;
                    }
                    break;

                default:
                    break;
            }
        }
        // Returns the base class's default restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void setDownloadListener(IUpgradeDownloadListener listener) {
        mDownloadListener = listener;
        // A task that is already running gets the new listener. A task created later picks it up
        // in startDownloadTask.
        if (mDownloadTask != null) {
            mDownloadTask.setUpgradeDownloadListener(mDownloadListener);
        }
    }

    public static void startDownload(Context context) {
        Intent intent = new Intent(context, UpgradeDownloadService.class);
        intent.putExtra(EXTRA_KEY_CMD, CMD_START);
        context.startService(intent);
    }

    public static void pauseDownload(Context context) {
        Intent intent = new Intent(context, UpgradeDownloadService.class);
        intent.putExtra(EXTRA_KEY_CMD, CMD_PAUSE);
        context.startService(intent);
    }

    public static boolean isDownloading() {
        return mDownloadTask != null && mDownloadTask.isDownloading();
    }

    private void startDownloadTask() {
        // A new task is built when none exists, when the current one is stopped, or when it is not
        // downloading. A running download is left alone. Each start builds a new instance because
        // an AsyncTask can run only once.
        if (mDownloadTask == null || mDownloadTask.isStoped() || !mDownloadTask.isDownloading()) {
            mDownloadTask = new UpgradeDownloadTask(getApplicationContext());
            mDownloadTask.setUpgradeDownloadListener(mDownloadListener);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                mDownloadTask.execute();
            }
        }
    }

    @Override
    public void onDestroy() {
        if(mDownloadTask != null){
            // Removes pending handler messages and drops the task.
            mDownloadTask.removeHandlerMsg();
            mDownloadTask = null;
        }
        super.onDestroy();
    }
}
