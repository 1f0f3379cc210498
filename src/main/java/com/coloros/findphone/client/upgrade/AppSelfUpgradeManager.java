/*
 * Lets the app check itself for a newer version through the upgrade library's UpgradeManager.
 * startCheck fetches the manager and registers a check listener; checkUpgrade then asks the
 * manager to check, giving it a folder on external storage; stopCheck removes the listener again.
 * When a check completes, the listener shows a toast, stays silent, or asks UpgradeMonitorService
 * to open the upgrade dialog. checkUpgrade and stopCheck do nothing until startCheck has set the
 * manager.
 */
package com.coloros.findphone.client.upgrade;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;
import com.oppo.upgrade.ICheckUpgradeListener;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * 处理应用自升级：注册升级检查监听并发起检查，检查完成后给出提示
 */
public final class AppSelfUpgradeManager {
    /**
     * Null until startCheck runs, so checkUpgrade and stopCheck skip their calls before that.
     */
    private UpgradeManager mAppManager;
    private Callback mCallback = null;
    private ICheckUpgradeListener mCheckListener = null;

    /**
     * 注册升级检查监听，检查完成后按结果提示或弹出升级框
     */
    public final void startCheck(final Context context) {
        mAppManager = UpgradeManager.getInstance(context.getApplicationContext());
        // The listener is built once and reused on later starts. It captures the context of the
        // first call, so toasts and dialog requests from later checks use that first context.
        if (mCheckListener == null) {
            mCheckListener = new ICheckUpgradeListener() {

                @Override
                public void onStartCheck(int startType) {
                }

                @Override
                public void onCompleteCheck(int startType, boolean isNeedUpgrade,
                        UpgradeInfo upgradeInfo) {
                    Logger.d("AppSelfUpgradeManager", "hasUpgrade = " + isNeedUpgrade
                            + ", upgradeType = " + startType + ", upgradeInfo = " + upgradeInfo);
                    // Start type 1 with no info shows an up-to-date toast. Start type 1 with info
                    // opens the dialog whatever upgradeFlag is. Any other start type is silent on
                    // null info and filters by the flag below.
                    if (startType == 1) {
                        if (null == upgradeInfo) {
                            Toast.makeText(context, R.string.is_already_new_version,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        if (null == upgradeInfo) {
                            // 检查结果为空时不做任何提示
                            return;
                        }

                        // Example: flag 0 or 2 falls through to the dialog; flag 1 returns without
                        // any prompt.
                        switch (upgradeInfo.upgradeFlag) {
                            case 0:
                            case 2:
                                break;

                            // 对于非上述两种状态的版本检查，不做任何弹出提示
                            default:
                                return;
                        }
                    }
                    // 显示更新对话框
                    UpgradeMonitorService.showUpgradeDialog(context);
                }

                @Override
                public void onCheckError(int startType, int checkErrorCode) {
                }
            };
        }
        // Registered on every start, as stopCheck takes it off again.
        if (mAppManager != null) {
            mAppManager.setCheckUpgradeListener(mCheckListener);
        }
    }

    /**
     * Completed checks stop reaching the listener after this; the next startCheck registers the
     * same listener again.
     */
    public final void stopCheck() {
        if (mAppManager != null) {
            mAppManager.setCheckUpgradeListener(null);
        }
    }

    /**
     * 发起升级检查
     */
    public final void checkUpgrade() {
        // The path is built by string concatenation, so the trailing slash comes from the literal.
        File apkDir = new File(Environment.getExternalStorageDirectory() + "/ColorOS/FindMyPhone/");
        if (mAppManager != null) {
            // Skipped when startCheck has not run yet, since the manager is still null.
            mAppManager.checkUpgrade(0, apkDir);
        }
    }

    @SuppressWarnings("unused")
    public interface Callback {
    }

}
