/*
 * Progress dialog for the APK download run by UpgradeMonitorService. On construction it registers
 * itself as the service's external download listener, and show() asks the service to start the
 * download. Download callbacks are not applied to the view directly; they are posted to a Handler
 * as codes (1 start, 2 progress, 3 pause, 4 success, 5 cancel, 6 fail). In the handler, progress
 * moves the bar and pause, success, cancel and failure dismiss the dialog. dismiss() unregisters
 * the dialog, cancels the upgrade through the manager, and exits the app when upgradeFlag is 2.
 */
package com.coloros.findphone.client.upgrade;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.coloros.findphone.client.FindPhoneApplication;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.model.UpgradeInfo;

import java.io.File;

@SuppressWarnings("unused")
public final class DownloadProgressDialog extends com.calvofen.support.dialog.app.TransferProgressDialog implements
        IUpgradeDownloadListener {
    /**
     * Stays null with the one-argument constructor, and dismiss() then skips the cancel-and-exit
     * cleanup.
     */
    private UpgradeManager upgradeManager = null;

    private DownloadProgressDialog(Context context) {
        super(context);
        setTitle(R.string.be_downloading);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel),
                new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // Mode 1 selects the DISABLE_STATUS_BAR constant in WindowCompat.
        WindowCompat.setDisableStatusBar(getWindow(), 1);
        setProgress(0);
        // Registration happens only during construction, and dismiss() clears it.
        UpgradeMonitorService.setExternalListener(this);
    }

    public DownloadProgressDialog(Context context, UpgradeManager upgradeManager) {
        this(context);
        this.upgradeManager = upgradeManager;
    }

    @Override
    public void show() {
        // A system alert window type lets the dialog appear from a Service context, which has no
        // activity window token.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // The download is requested before the dialog is shown; the service ignores the request if
        // it is already downloading.
        UpgradeMonitorService.startDownload(getContext());
        super.show();
    }

    @Override
    public void dismiss() {
        // 不再接收下载回调
        UpgradeMonitorService.setExternalListener(null);
        // Unregistering before super.dismiss means callbacks that arrive during teardown no longer
        // reach this dialog.
        super.dismiss();
        // 进行清除操作
        if (null != upgradeManager) {
            // The info is fetched before cancelUpgrade runs, and its flag then decides whether the
            // app exits; flag 2 exits.
            UpgradeInfo upgradeInfo = upgradeManager.getUpgradeInfo();
            upgradeManager.cancelUpgrade();
            if (upgradeInfo.upgradeFlag == 2) {
                // 强制升级时退出应用
                FindPhoneApplication.exitApp();
            }
        }
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The dismiss is queued as a message, while the install call below runs at once with the
        // same handler.
        Message msg = handler.obtainMessage();
        msg.what = 4;
        handler.sendMessage(msg);

        ApkUtil.installApk(getContext(), file.getAbsolutePath(), handler, 0);
    }

    @Override
    public void onDownloadFail(int failType) {
        Message msg = handler.obtainMessage();
        // The failure type rides in arg1 so the handler can choose a toast.
        msg.what = 6;
        msg.arg1 = failType;
        handler.sendMessage(msg);
    }

    @Override
    public void onUpgradeCancel(UpgradeInfo arg0) {
        Message msg = handler.obtainMessage();
        msg.what = 5;
        handler.sendMessage(msg);
    }

    @Override
    public void onPauseDownload() {
        Message msg = handler.obtainMessage();
        msg.what = 3;
        handler.sendMessage(msg);
    }

    @Override
    public void onStartDownload() {
        Message msg = handler.obtainMessage();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void onUpdateDownloadProgress(int currentPercent, long progress) {
        Message msg = handler.obtainMessage();
        // Only the percentage is forwarded; the byte count in progress is dropped.
        msg.what = 2;
        msg.arg1 = currentPercent;
        handler.sendMessage(msg);
    }

    /**
     * A Handler made with no looper argument binds to the looper of the thread that constructs
     * this dialog, and the callbacks are applied there.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                DownloadProgressDialog.this.setProgress(msg.arg1);
            } else if (msg.what == 6) {
                // Example: code 22 shows its toast and then dismisses; an unlisted code such as 24
                // shows no toast but still dismisses.
                switch (msg.arg1) {
                    case 20:
                        Utilities.showToast(DownloadProgressDialog.this.getContext(),
                                R.string.upgrade_fail_error_network);
                        break;
                    case 21:
                        Utilities.showToast(DownloadProgressDialog.this.getContext(),
                                R.string.upgrade_fail_error_out_of_memory);
                        break;
                    case 23:
                        Utilities.showToast(DownloadProgressDialog.this.getContext(),
                                R.string.upgrade_fail_error_write_file);
                        break;
                    case 22:
                        Utilities.showToast(DownloadProgressDialog.this.getContext(),
                                R.string.upgrade_fail_error_wrong_md5);
                        break;
                }
                DownloadProgressDialog.this.dismiss();
            } else if (msg.what == 3 || msg.what == 4 || msg.what == 5) {
                DownloadProgressDialog.this.dismiss();
            }
        }
    };
}
