/*
 * Offers to install a downloaded APK through a DialogHelper-built dialog that can be closed
 * neither by back nor by touching outside. "Upgrade now" opens the home screen, stores a
 * preference flag, and hands the file to ApkUtil. The "later" button and any dismissal finish the
 * hosting activity, and when upgradeFlag is 2 they also exit the app. The constructor only builds
 * the dialog; getDialog exposes it to the caller.
 */
package com.coloros.findphone.client.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.coloros.findphone.client.FindPhoneApplication;
import com.coloros.findphone.client.R;
import com.oppo.upgrade.model.UpgradeInfo;

import java.io.File;

public final class InstallDialog {

    /**
     * Bound to the looper of the constructing thread and handed to ApkUtil.installApk.
     */
    private Handler handler = new Handler();
    private Activity activity;
    private String apkPath;
    private UpgradeInfo upgradeInfo;

    private DialogHelper dialogHelper;

    public InstallDialog(Activity activity, String filePath, UpgradeInfo upgradeInfo) {
        this.activity = activity;
        this.apkPath = filePath;
        this.upgradeInfo = upgradeInfo;
        dialogHelper = new DialogHelper.Builder(activity).setMessage(R.string.install_upgrade)
                .setNegativeButton(R.string.color_sau_dialog_install_later, new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // 强制升级时，用户选择稍后升级则退出
                        if (null != upgradeInfo
                                && upgradeInfo.upgradeFlag == 2) {
                            FindPhoneApplication.exitApp();
                        }
                    }
                })
                .setPositiveButton(this.activity.getResources()
                        .getString(R.string.color_sau_dialog_upgrade_now), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击安装
                        if (apkPath != null && (new File(apkPath).exists())) {
                            Context context = InstallDialog.this.activity;
                            // The home screen is launched first so the app leaves the foreground
                            // before installation starts.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            context.startActivity(intent);

                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(InstallDialog.this.activity);
                            SharedPreferences.Editor ed = prefs.edit();
                            ed.putBoolean("pref.is.need.auto.start.app", true);
                            // commit() writes synchronously, so the flag is stored before
                            // installApk is called.
                            ed.commit();

                            ApkUtil.installApk(InstallDialog.this.activity, apkPath,
                                    handler, 0);
                        }
                    }
                }).setInstallTips().setCancelable(false).create();
        // Together with setCancelable(false), neither touching outside nor back closes the dialog.
        dialogHelper.disableCancelOnTouchOutside();
        // Set after create(), so this is the dialog's only dismiss listener.
        dialogHelper.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != InstallDialog.this.activity) {
                    InstallDialog.this.activity.finish();
                }
                // 关闭时如果是强制升级，则退出
                if (null != InstallDialog.this.upgradeInfo &&
                        InstallDialog.this.upgradeInfo.upgradeFlag == 2) {
                    FindPhoneApplication.exitApp();
                }
            }
        });
    }

    public final Dialog getDialog() {
        return dialogHelper.getDialog();
    }
}
