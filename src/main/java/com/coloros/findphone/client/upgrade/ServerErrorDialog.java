/*
 * Shows a server error with the given message as content, plus a retry button. Retry starts
 * UpgradeActivity with "is_need_start_download" set. The negative button finishes the activity and
 * exits the app when upgradeFlag is 2, and any dismissal finishes the activity. The dialog closes
 * on back but not on a touch outside.
 */
package com.coloros.findphone.client.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;

import com.coloros.findphone.client.FindPhoneApplication;
import com.coloros.findphone.client.R;
import com.oppo.upgrade.model.UpgradeInfo;

public final class ServerErrorDialog {

    private Activity activity;

    private UpgradeInfo upgradeInfo;

    private DialogHelper dialogHelper;

    public ServerErrorDialog(Activity activity, UpgradeInfo info, String message) {
        this.activity = activity;
        this.upgradeInfo = info;
        // info must be non-null, because its flag is read here. Flag 2 labels the button "exit"
        // and any other flag labels it "cancel".
        int negativeButton = upgradeInfo.upgradeFlag == 2 ? R.string.exit
                : R.string.cancel;
        dialogHelper = new DialogHelper.Builder(activity)
                .setMessage(R.string.upgrade_dialog_server_error)
                .setContent(message)
                .setPositiveButton(R.string.try_again, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ServerErrorDialog.this.activity,
                                UpgradeActivity.class);
                        // The extra asks the new UpgradeActivity to start downloading again.
                        intent.putExtra("is_need_start_download", true);
                        ServerErrorDialog.this.activity.startActivity(intent);
                    }
                }).setNegativeButton(negativeButton, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServerErrorDialog.this.activity.finish();
                        if (upgradeInfo.upgradeFlag == 2) {
                            // 强制升级时退出应用
                            FindPhoneApplication.exitApp();
                        }
                    }
                }).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (null != ServerErrorDialog.this.activity) {
                            ServerErrorDialog.this.activity.finish();
                        }
                    }
                }).setCancelable(true).create();
        dialogHelper.disableCancelOnTouchOutside();
    }

    public final Dialog getDialog() {
        return dialogHelper.getDialog();
    }
}
