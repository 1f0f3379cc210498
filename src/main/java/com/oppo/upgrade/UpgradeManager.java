/*
 * Drives an app self-upgrade: one shared manager gathers device and app details once, runs a
 * background CheckUpgradeTask, and starts, pauses or cancels the package download through
 * UpgradeDownloadService. getInstance builds the manager on its first call, and initInfo then
 * fills the PhoneInfo and clears leftover download state. checkUpgrade must run before
 * checkUpgradeAgain, since it stores the install directory and upgrade type that the retry reuses.
 * Check results arrive on the task's callback. It caches accepted offers in preferences, deletes
 * files of a superseded version and passes each outcome to the registered ICheckUpgradeListener.
 */
package com.oppo.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.oppo.upgrade.model.PhoneInfo;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.service.UpgradeDownloadService;
import com.oppo.upgrade.task.CheckUpgradeTask;
import com.oppo.upgrade.task.UploadStatisticsTask;
import com.oppo.upgrade.util.Constants;
import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.StatsUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;

import java.io.File;

public class UpgradeManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built manager to
     * other threads.
     */
    private static volatile UpgradeManager mManagerInstance;
    public static final int UPGRADE_TYPE_AUTO = 0;
    public static final int UPGRADE_TYPE_MANUAL = 1;

    private Context mContext;
    /**
     * One of the UPGRADE_TYPE constants, echoed back unchanged in every check callback.
     */
    private int mUpgradeType;
    private PhoneInfo mPhoneInfo = new PhoneInfo();
    /**
     * Set whenever the check reports an upgrade, even when the listener is then told there is
     * none, so getUpgradeInfo can return an offer that was reported as no upgrade.
     */
    UpgradeInfo mUpgradeInfo;
    /**
     * Empty until initInfo fills them, then copied into UpgradeHttpClient's static fields on every
     * check.
     */
    String extSystem = "";
    String extUser = "";
    /**
     * Remembered only so checkUpgradeAgain can repeat the last check with the same directory.
     */
    File mInstallRootDirFile;

    ICheckUpgradeListener mCheckListener;
    IUpgradeDownloadListener mDownloadListener;
    CheckUpgradeTask checkUpgradeTask;

    private UpgradeManager(Context context) {
        // The application context is kept, so the long-lived singleton holds no shorter-lived
        // context such as an Activity.
        mContext = context.getApplicationContext();
        initInfo(mContext);
    }

    public static UpgradeManager getInstance(Context context) {
        // The first null test skips locking once the instance exists; the second one inside the
        // lock stops two racing threads from each building a manager.
        if (mManagerInstance == null) {
            synchronized (UpgradeManager.class) {
                if (mManagerInstance == null) {
                    mManagerInstance = new UpgradeManager(context);
                }
            }
        }

        return mManagerInstance;
    }

    /**
     * installRootDir must not be null, because its path is read at once; a missing directory is
     * created before the path is stored in preferences.
     */
    public void checkUpgrade(int upgradType, File installRootDir) {
        mInstallRootDirFile = installRootDir;
        String installRootDirStr = installRootDir.getAbsolutePath();
        if (!installRootDir.exists()) {
            installRootDir.mkdirs();
        }
        PrefUtil.setAppDir(mContext, installRootDirStr);

        // These static values are set on every call, before the task is built and started in
        // checkUpgradeImpl.
        Constants.PACKAGE_NAME = mContext.getPackageName();
        LogUtil.debugMsg("packageName:"+Constants.PACKAGE_NAME);
        mUpgradeType = upgradType;
        UpgradeHttpClient.ExtSystem = extSystem;
        UpgradeHttpClient.ExtUser = extUser;
        // Returns at once; the result arrives later through the listener callbacks.
        checkUpgradeImpl(mContext);
    }

    public UpgradeInfo getUpgradeInfo() {
        return mUpgradeInfo;
    }

    public void setCheckUpgradeListener(ICheckUpgradeListener listener) {
        mCheckListener = listener;
    }

    public void setUpgradeDownloadListener(IUpgradeDownloadListener listener) {
        mDownloadListener = listener;
        UpgradeDownloadService.setDownloadListener(mDownloadListener);
    }

    /**
     * Repeats checkUpgrade with the type and directory from the last call.
     */
    public void checkUpgradeAgain() {
        checkUpgrade(mUpgradeType, mInstallRootDirFile);
    }

    private void checkUpgradeImpl(Context context) {
        // Each call builds a new task that shares mPhoneInfo, so values changed through the
        // setters below reach the next check.
        checkUpgradeTask = new CheckUpgradeTask(context, mPhoneInfo, new CheckUpgradeTask.ICheckListener() {

            @Override
            public void onCheckStart() {
                if (mCheckListener != null) {
                    mCheckListener.onStartCheck(mUpgradeType);
                }
            }

            @Override
            public void onCheckUpgradeComplete(boolean isUpgrade, UpgradeInfo upgradeInfo) {
                // Becomes true only when an upgrade is offered, the info is non-null, upgradeFlag
                // is not 1 and apkUrl is non-empty. For example, with flag 0 and a URL, a stored
                // version 5 and an offered version 6 deletes three files and the old info, saves
                // the new info and reports true. If the offered version equals the stored 6, the
                // files are kept and the info is saved again.
                boolean isCache = false;
                if (isUpgrade) {
                    mUpgradeInfo = upgradeInfo;

                    if (upgradeInfo != null) {
                        // An offer whose upgradeFlag is 1 is never cached and is reported to the
                        // listener as no upgrade.
                        if (upgradeInfo.upgradeFlag != 1) {
                            if(!TextUtils.isEmpty(upgradeInfo.apkUrl)){
                                isCache = true;
                                // a different version is offered: drop the files and info of the old one
                                if(PrefUtil.getNewVersionCode(mContext) != upgradeInfo.versionCode){
                                    File file = new File(Util.getDownloadPath(mContext));
                                    if(file.exists()){
                                        file.delete();
                                    }
                                    File patchFile = new File(Util.getPatchFileDownloadPath(mContext));
                                    if(patchFile.exists()){
                                        patchFile.delete();
                                    }
                                    File newApkFile = new File(Util.getNewApkFilePath(mContext));
                                    if(newApkFile.exists()){
                                        newApkFile.delete();
                                    }
                                    PrefUtil.removeOldUpgradeInfo(mContext);

                                }
                            }
                        }
                    }

                    if (isCache) {
                        PrefUtil.saveUpgradeInfo(mContext, upgradeInfo);
                        if (mCheckListener != null) {
                            mCheckListener.onCompleteCheck(mUpgradeType, true, upgradeInfo);
                        }
                    } else if (mCheckListener != null) {
                        // an offer that can't be downloaded (no package URL) is no upgrade
                        mCheckListener.onCompleteCheck(mUpgradeType, false, null);
                    }
                } else {
                    if (mCheckListener != null) {
                        mCheckListener.onCompleteCheck(mUpgradeType, false, null);
                    }
                }
            }

            @Override
            public void onCheckError(int errorCode) {
                if (mCheckListener != null) {
                    mCheckListener.onCheckError(mUpgradeType, errorCode);
                }
            }
        });
        // From Honeycomb on, plain execute() runs tasks one at a time on a single background
        // thread, so the thread pool is chosen to let the check run alongside other tasks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            checkUpgradeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            checkUpgradeTask.execute();
        }
    }

    /**
     * Runs once, from the constructor. A NameNotFoundException stops the remaining steps, so any
     * PhoneInfo fields after the failing call keep their defaults and the cleanup below is
     * skipped.
     */
    private void initInfo(Context context) {
        try {
            extSystem = StatsUtil.getExtSystem(context);
            extUser = StatsUtil.getExtUser(context, "-1");
            // The PhoneInfo fields are strings, so the numbers are turned into text.
            mPhoneInfo.product_code = Util.getProductCode(mContext);
            mPhoneInfo.version_code = String.valueOf(context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode);
            mPhoneInfo.screen_size = Util.getScreenSize(context);
            mPhoneInfo.platform = String.valueOf(Build.VERSION.SDK_INT);
            mPhoneInfo.rom_version = Build.VERSION.RELEASE;
            mPhoneInfo.mobile_name = Build.MODEL;
            String brand = Build.BRAND;
            // An empty brand leaves the PhoneInfo default in place.
            if (!TextUtils.isEmpty(brand)) {
                mPhoneInfo.brand = brand;
            }
            mPhoneInfo.rom_type = String.valueOf(Util.getMobileRom(mContext));

            // Compares the version code saved for the offered download with the installed version
            // of the package named by Util.getPackageName.
            int oldVersionCode = PrefUtil.getNewVersionCode(context);
            int nowVersionCode = context.getPackageManager().getPackageInfo(
                    Util.getPackageName(mContext), 0).versionCode;
            // the offered version is already installed: clear the download state and files
            if(oldVersionCode == nowVersionCode) {
                PrefUtil.removeDownloadProgress(context);
                PrefUtil.removeDownloadFileSize(context);
                PrefUtil.removeNewVersionCode(context);
                PrefUtil.removeDownloadStatus(context);
                PrefUtil.removeFileMD5(context);
                PrefUtil.removeNewApkFileSize(context);

                PrefUtil.removePatchFileUrl(context);
                PrefUtil.removePatchFileSize(context);
                PrefUtil.removePatchFileMD5(context);

                File file = new File(Util.getDownloadPath(context));
                if (file.exists()) {
                    file.delete();
                }

                File patchFile = new File(Util.getPatchFileDownloadPath(context));
                if(patchFile.exists()){
                    patchFile.delete();
                }

                File newApkFile = new File(Util.getNewApkFilePath(context));
                if(newApkFile.exists()){
                    newApkFile.delete();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * These setters overwrite what initInfo detected. The new values go into the PhoneInfo handed
     * to the next check task.
     */
    public void setScreenSize(String screenSize) {
        mPhoneInfo.screen_size = screenSize;
    }

    public void setRomVersion(String rom_version) {
        mPhoneInfo.rom_version = rom_version;
    }

    public void setMoblieName(String mobile_name) {
        mPhoneInfo.mobile_name = mobile_name;
    }

    /**
     * Replaces the brand read from Build.BRAND with one of two fixed strings.
     */
    public void setIsOppoMobile(boolean isOppoMoblie) {
        if (isOppoMoblie) {
            mPhoneInfo.brand = "OPPO";
        } else {
            mPhoneInfo.brand = "unknow";
        }
    }

    /**
     * Returns true only when the download service was asked to start. Otherwise the listener, if
     * set, gets failure code 21 and false is returned.
     */
    public boolean startDownload() {
        boolean result = false;
        // An existing download file lets the download go on even when free space is short.
        if (Util.isDownloadFileExist(mContext) || Util.hasEnoughDownloadSpace()) {
            long downloadSize = 0;
            try {
                // A missing or non-numeric stored size leaves downloadSize at 0, so the download
                // counts as fresh and statistics are uploaded.
                downloadSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // statistics are uploaded only when a fresh download begins
            if(downloadSize == 0){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    new UploadStatisticsTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new UploadStatisticsTask(mContext).execute();
                }
            }

            // The service ignores this start when its current task is still downloading, so
            // repeated calls do not start a second download.
            UpgradeDownloadService.startDownload(mContext);
            result = true;
        } else {
            if (mDownloadListener != null) {
                mDownloadListener.onDownloadFail(21);
            }
        }

        return result;
    }

    public void pauseDownload() {
        UpgradeDownloadService.pauseDownload(mContext);
    }

    public boolean isDownloading() {
        return UpgradeDownloadService.isDownloading();
    }

    /**
     * Stops the download the same way a pause does, then hands the listener the last offer, which
     * may be null if no upgrade was seen.
     */
    public void cancelUpgrade() {
        UpgradeDownloadService.pauseDownload(mContext);
        if (mDownloadListener != null) {
            mDownloadListener.onUpgradeCancel(mUpgradeInfo);
        }
    }

    public String getAppName(){
        // Returns the app's display label, resolved through the package manager.
        return mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString();
    }

    /**
     * Reads the progress saved in preferences; a missing or non-numeric value gives 0.
     */
    public int getDownloadProgress(){
        int progress = 0;
        try {
            progress = Integer.parseInt(PrefUtil.getDownloadProgress(mContext.getApplicationContext()));
        }catch (Exception e){
            e.printStackTrace();
        }
        return progress;
    }
}
