/*
 * Hosts the upgrade dialogs on an otherwise empty screen and picks one from the intent extras.
 * onCreate reads the UpgradeInfo from UpgradeManager. It then either forwards to the progress
 * dialog in UpgradeMonitorService, maps a download failure code to an error message, or shows the
 * dialog whose id came in the intent. onCreateDialog builds the offer (1001), error (1004) and
 * install (1005) dialogs. Declining the offer cancels the upgrade and then either exits the app or
 * finishes this activity after a short delay.
 */
package com.coloros.findphone.client.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.calvofen.support.widget.VersionUpdateDialog;
import com.coloros.findphone.client.FindPhoneApplication;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.model.UpgradeInfo;

public class UpgradeActivity extends Activity
{
    /**
     * @param savedInstanceState
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mUpgradeManager = UpgradeManager.getInstance(getApplicationContext());
        mUpgradeInfo = mUpgradeManager.getUpgradeInfo();

        // Every dialog reads mUpgradeInfo, so without it there is nothing to show.
        if(mUpgradeInfo == null)
        {
            Log.w(TAG, "onCreate, mUpgradeInfo == null. just return");
            finish();
            return;
        }

        Intent intent = getIntent();

        // -1 when the extra is missing. That id reaches the default case below, where
        // onCreateDialog finishes the activity.
        mDialogId = intent.getIntExtra("extra.dialog.id", -1);

        mApkFilePath = intent
                .getStringExtra("extra.apk.file.path");

        boolean fromNotification = intent
                .getBooleanExtra("extra.from.notification",
                        false);

        // a tap on the download notification, or "try again" after a failed download: the
        // progress dialog, which downloads (once more) unless a download runs
        if(fromNotification || intent.getBooleanExtra("is_need_start_download", false))
        {
            UpgradeMonitorService.showProgressDialog(this);
            finish();
            return;
        }

        switch(mDialogId)
        {
        // A failed download: reasons 21 and 23 both give the low-space message, and 22 gives the
        // MD5 message. Any other reason, including a missing extra (-1), finishes without a
        // dialog.
        case 1003:
            int errorCode = intent.getIntExtra(
                    "extra.fail.reason", -1);

            switch(errorCode)
            {
            case 21:
                showErrorDialog(getString(R.string.upgrade_no_enough_space));
                break;
            case 22:
                showErrorDialog(getString(R.string.upgrade_error_md5));
                break;
            case 23:
                showErrorDialog(getString(R.string.upgrade_no_enough_space));
                break;
            default:
                finish();
                break;
            }
            break;
        default:
            // Shown as a managed dialog: onCreateDialog builds it the first time the id is shown,
            // and the activity keeps it for reuse.
            showDialog(mDialogId);
            break;
        }
    }

    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    @SuppressWarnings("deprecation")
    private void showErrorDialog(String errorMsg)
    {
        // The message travels in the args Bundle because the 1004 case of onCreateDialog reads it
        // from there.
        Bundle args = new Bundle();
        args.putString("extra.dialog.msg", errorMsg);
        showDialog(1004, args);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args)
    {
        // Stays null for unknown ids, which also finish the activity.
        Dialog dialog = null;
        VersionUpdateDialog versionUpdateDialog = null;

        switch(id)
        {
        case 1001:
            versionUpdateDialog = new VersionUpdateDialog(this);

            versionUpdateDialog.setListener(new VersionUpdateDialog.OnActionListener() {
                @Override
                public void onAction(int which)
                {
                    switch(which)
                    {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Accepting moves on to the download progress dialog.
                        UpgradeMonitorService.showProgressDialog(
                                UpgradeActivity.this);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        mUpgradeManager.cancelUpgrade();
                        // When upgradeFlag is 2, declining closes the whole app instead of only
                        // this screen.
                        if(mUpgradeInfo.upgradeFlag == 2)
                        {
                            FindPhoneApplication.exitApp();
                        }
                        else
                        {
                            if(!UpgradeActivity.this.isFinishing())
                            {
                                // finish runs 300 ms later instead of at once, and is not queued
                                // if the activity is already finishing.
                                final Handler handle = new Handler();
                                handle.postDelayed(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        finish();
                                    }
                                }, 300);
                            }
                        }
                        break;
                    default:
                        break;
                    }
                }
            });

            // Button state 9 is used when upgradeFlag is 2, and 8 otherwise. The offer's version,
            // formatted size and comment are filled in below.
            if(mUpgradeInfo.upgradeFlag == 2)
            {
                versionUpdateDialog.setButtonsForState(9);
            }
            else
            {
                versionUpdateDialog.setButtonsForState(8);
            }
            
            versionUpdateDialog.setCancelable(true);
            versionUpdateDialog.appendVersionName(mUpgradeInfo.versionName);
            versionUpdateDialog.appendSize(
                    Utilities.formatFileSize(
                            mUpgradeInfo.getDownloadFileSize()));
            versionUpdateDialog.setDescription(mUpgradeInfo.upgradeComment);

            Context context = getApplicationContext();
            boolean mobileConnected = false;
            if(null != context)
            {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Only an active mobile network sets prompt 1; any other network type, or no
                // network, gives 0.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if(null != activeNetwork
                        && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                {
                    mobileConnected = true;
                }
            }
            if(mobileConnected)
            {
                versionUpdateDialog.setNetworkPrompt(1);
            }
            else
            {
                versionUpdateDialog.setNetworkPrompt(0);
            }

            dialog = versionUpdateDialog.getDialog();

            if(dialog != null)
            {

                // Every dismissal, including one after a button press, queues a finish 300 ms
                // later unless the activity is already finishing.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        if(!UpgradeActivity.this.isFinishing())
                        {
                            final Handler handle = new Handler();
                            handle.postDelayed(new Runnable() {
                                @Override
                                public void run()
                                {
                                    finish();
                                }
                            }, 300);
                        }
                    }
                });

                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                            KeyEvent event)
                    {
                        boolean consumed = false;
                        // Back on the dialog does what the negative button does and is consumed,
                        // so the dialog's own Back handling does not run. Other keys pass through.
                        if(keyCode == KeyEvent.KEYCODE_BACK)
                        {
                            mUpgradeManager.cancelUpgrade();
                            if(mUpgradeInfo.upgradeFlag == 2)
                            {
                                FindPhoneApplication.exitApp();
                            }
                            else
                            {
                                if(!UpgradeActivity.this.isFinishing())
                                {
                                    final Handler handle = new Handler();
                                    handle.postDelayed(new Runnable() {
                                        @Override
                                        public void run()
                                        {
                                            finish();
                                        }
                                    }, 300);
                                }
                            }

                            consumed = true;
                        }

                        return consumed;
                    }
                });

                WindowCompat.setDisableStatusBar(dialog.getWindow(), 1);
            }
            break;
        case 1004:
            // args is the Bundle passed to showDialog, and the error text is put there by
            // showErrorDialog.
            dialog = new ServerErrorDialog(this, mUpgradeInfo, args.getString("extra.dialog.msg")).getDialog();
            break;
        case 1005:
            // Uses the APK path from the intent, which is null when that extra was not sent.
            InstallDialog installDialog = new InstallDialog(this, mApkFilePath,
                    mUpgradeInfo);
            dialog = installDialog.getDialog();
            break;
        default:
            finish();
            break;
        }

        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back on the activity itself is swallowed, so the screen closes only through the dialog
        // paths and finish calls above.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private static final String TAG = "UpgradeActivity";

    /**
     * Package-private, so the listener classes above read them directly; both are set in onCreate.
     */
    UpgradeManager mUpgradeManager;
    UpgradeInfo mUpgradeInfo;

    private int mDialogId;
    private String mApkFilePath;
}
