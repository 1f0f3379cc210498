/*
 * Keeps the state of an app upgrade check and its download in one private SharedPreferences file.
 * Each value sits under a key made of Util.getPackageName(ctx) plus a fixed suffix. Public setters
 * and getters build that key and pass it to private typed helpers, which all share one lazily
 * cached SharedPreferences instance and commit every write before returning. saveUpgradeInfo and
 * getUpgradeInfo move a whole UpgradeInfo to and from storage field by field. removeOldUpgradeInfo
 * drops the download and package fields in one commit, and clear empties the whole file.
 */
package com.oppo.upgrade.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.oppo.upgrade.model.UpgradeInfo;

public class PrefUtil
{
    public static final String DEFAULT_ACCOUNT = "anonymous@upgrade.example";

    /**
     * Name of the single preferences file that every key in this class lives in, opened in private
     * mode.
     */
    private static final String SHARED_PREFERENCES_NAME_UPDATE = "upgrade_pref";

    /**
     * Each suffix below is appended to the package name to form a key, so for a package
     * com.example.app this one gives the key com.example.app.new.version.code.
     */
    private static final String NEW_VERSION_CODE = ".new.version.code";

    private static final String NEW_VERSION_NAME = ".new.version.name";

    private static final String NEW_DOWNLOAD_URL = ".new.download.url";

    private static final String NEW_UPGRADE_FLAG = ".new.upgrade.flag";

    private static final String NEW_UPGRADE_COMMENT = ".new.upgrade.comment";

    private static final String NEW_UPGRADE_FILEMD5 = ".new.upgrade.filemd5";

    private static final String NEW_UPGRADE_PATCH_FILE_URL = ".new.upgrade.patch.file.url";

    private static final String NEW_UPGRADE_PATCH_FILE_SIZE = ".new.upgrade.patch.file.size";

    private static final String NEW_UPGRADE_PATCH_FILEMD5 = ".new.upgrade.patch.filemd5";

    private static final String NEW_UPGRADE_APK_FILE_SIZE = ".new.upgrade.apk.file.size";

    /**
     * Download state (status, sizes, progress) is stored as strings, not numbers, so callers parse
     * it themselves.
     */
    private static final String U_DOWNLOAD_STATUS = ".upgrade.download.status";

    private static final String U_DOWNLOAD_FILE_SIZE = ".upgrade.download.file.size";

    private static final String U_DOWNLOAD_SIZE = ".upgrade.download.size";

    private static final String U_DOWNLOAD_PROGRESS = ".upgrade.download.progress";

    /**
     * Remind and last-notice times are also stored as strings, with different defaults when unset:
     * "0" and null.
     */
    private static final String P_REMIND_TIME = ".upgrade.remind.time";

    private static final String P_LAST_NOIICE_TIME = ".upgrade.last.noitce.time";

    private static final String P_APP_DIR = ".upgrade.app.dir";

    /**
     * Cached preferences handle shared by every helper; the locals named sPref in the methods
     * below shadow it but hold the same object.
     */
    private static SharedPreferences sPref;

    /**
     * Removes every key in the file, not only those under the current package prefix.
     */
    public static void clear(Context cxt)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        Editor editor = sPref.edit();
        editor.clear().commit();
    }

    /**
     * Opens the file once through the application context and keeps it. Later calls ignore their
     * Context. Until a non-null Context with a non-null application context arrives, this returns
     * null.
     */
    private static SharedPreferences getUpdateSharedPreferences(Context cxt)
    {
        if (sPref == null)
        {
            if (cxt != null)
            {
                Context app = cxt.getApplicationContext();
                if (app != null)
                {
                    sPref = app.getSharedPreferences(SHARED_PREFERENCES_NAME_UPDATE, Context.MODE_PRIVATE);
                }
            }
        }

        return sPref;
    }

    /**
     * Each write runs commit, which stores to disk before returning. Back-to-back setter calls
     * therefore write the file once per call.
     */
    private static void putIntValue(Context cxt, String key, int value)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        Editor editor = sPref.edit();
        editor.putInt(key, value).commit();
    }

    private static int getIntValue(Context cxt, String key, int defaultValue)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        return sPref.getInt(key, defaultValue);
    }

    private static void putStringValue(Context cxt, String key, String value)
    {
        // Null or empty values are never written: they remove the old entry, so the getter gives
        // its default.
        if (!TextUtils.isEmpty(value))
        {
        	SharedPreferences sharedPrefs = getUpdateSharedPreferences(cxt);
            Editor ped = sharedPrefs.edit();
            ped.putString(key, value);
            ped.commit();
        }
        else
        {
            removeValue(cxt, key);
        }
    }

    private static String getStringValue(Context cxt, String key, String defaultValue)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        return sPref.getString(key, defaultValue);
    }

    private static void putLongValue(Context cxt, String key, long value)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        Editor editor = sPref.edit();
        editor.putLong(key, value).commit();
    }

    /**
     * Values written with putLong must be read back with getLong. SharedPreferences throws
     * ClassCastException when a key is read as another type.
     */
    private static long getLongValue(Context cxt, String key, long defaultValue)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        return sPref.getLong(key, defaultValue);
    }

    /**
     * Removing a missing key is harmless; the getters then return their defaults.
     */
    private static void removeValue(Context cxt, String key)
    {
        SharedPreferences sPref = getUpdateSharedPreferences(cxt);
        Editor editor = sPref.edit();
        editor.remove(key).commit();
    }

    /**
     * An empty version name or download URL keeps what an earlier upgrade stored, since those
     * setters skip it; the other fields always overwrite. A null upgradeInfo writes nothing.
     */
    public static void saveUpgradeInfo(Context ctx, UpgradeInfo upgradeInfo)
    {
        if (upgradeInfo != null)
        {
            PrefUtil.setUpgradeFlag(ctx, upgradeInfo.upgradeFlag);
            PrefUtil.setNewVersionCode(ctx, upgradeInfo.versionCode);
            PrefUtil.setNewVersionName(ctx, upgradeInfo.versionName);
            PrefUtil.setNewDownloadUrl(ctx, upgradeInfo.apkUrl);
            PrefUtil.setUpgradeComment(ctx, upgradeInfo.upgradeComment);
            // The four string fields set from here through patchMD5 go through putStringValue. An
            // empty MD5 or patch URL therefore deletes the stored one, and its getter later
            // returns "".
            PrefUtil.setFileMD5(ctx, upgradeInfo.apkFileMD5);
            PrefUtil.setPatchFileSize(ctx, upgradeInfo.patchSize);
            PrefUtil.setNewApkFileSize(ctx, upgradeInfo.apkFileSize);
            PrefUtil.setPatchFileUrl(ctx, upgradeInfo.patchUrl);
            PrefUtil.setPatchFileMD5(ctx, upgradeInfo.patchMD5);
        }
    }

    /**
     * Rebuilds an UpgradeInfo purely from storage. Unset fields take each getter's default: the
     * version code falls back to the installed app's code, apkUrl is null, and names, comment,
     * MD5s and patch URL are "". Sizes and the flag default to 0.
     */
    public static UpgradeInfo getUpgradeInfo(Context ctx)
    {
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        
        upgradeInfo.upgradeFlag = PrefUtil.getUpgradeFlag(ctx);
        upgradeInfo.versionCode = PrefUtil.getNewVersionCode(ctx);
        upgradeInfo.versionName = PrefUtil.getNewVersionName(ctx);
        upgradeInfo.apkUrl = PrefUtil.getNewDownloadUrl(ctx);
        upgradeInfo.upgradeComment = PrefUtil.getUpgradeComment(ctx);
        upgradeInfo.apkFileMD5 = PrefUtil.getFileMD5(ctx);
        upgradeInfo.patchSize = PrefUtil.getPatchFileSize(ctx);
        upgradeInfo.apkFileSize = PrefUtil.getNewApkFileSize(ctx);
        upgradeInfo.patchUrl = PrefUtil.getPatchFileUrl(ctx);
        upgradeInfo.patchMD5 = PrefUtil.getPatchFileMD5(ctx);
        
        return upgradeInfo;
    }
    
    public static void setNewVersionCode(Context ctx, int newCode)
    {
        String key = Util.getPackageName(ctx) + NEW_VERSION_CODE;
        putIntValue(ctx, key, newCode);
    }

    /**
     * Returns the stored new version code, or else the installed version code. For example, with
     * installed code 12 and nothing stored this gives 12; once 15 is stored it gives 15.
     */
    public static int getNewVersionCode(Context ctx)
    {
        // Stays 0 when there is no package manager or the lookup throws, so the fallback is then
        // 0.
        int oldVersionCode = 0;
        try
        {
            PackageManager pkgMgr = ctx.getPackageManager();
            if (pkgMgr != null)
            {
                // The installed version is looked up by the context's own package name, while the
                // key below uses Util.getPackageName(ctx).
                PackageInfo pkgInfo = pkgMgr.getPackageInfo(ctx.getPackageName(), 0);
                oldVersionCode = pkgInfo.versionCode;
            }
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        String key = Util.getPackageName(ctx) + NEW_VERSION_CODE;
        return getIntValue(ctx, key, oldVersionCode);
    }
    
    public static void removeNewVersionCode(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_VERSION_CODE;
        removeValue(ctx, key);
    }

    /**
     * An empty name is ignored here, so the stored one stays.
     */
    public static void setNewVersionName(Context ctx, String newName)
    {
        if (!TextUtils.isEmpty(newName))
        {
            String key = Util.getPackageName(ctx) + NEW_VERSION_NAME;
            putStringValue(ctx, key, newName);
        }
    }
    
    public static String getNewVersionName(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_VERSION_NAME;
        return getStringValue(ctx, key, "");
    }
    
    /**
     * Like the version name, an empty URL is skipped and the stored URL is kept.
     */
    public static void setNewDownloadUrl(Context ctx, String downloadUrl)
    {
        if (!TextUtils.isEmpty(downloadUrl))
        {
            String key = Util.getPackageName(ctx) + NEW_DOWNLOAD_URL;
            putStringValue(ctx, key,downloadUrl);
        }
    }
    
    /**
     * Returns null, not "", when no URL has been stored.
     */
    public static String getNewDownloadUrl(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_DOWNLOAD_URL;
        return getStringValue(ctx, key, null);
    }
    
    public static void setUpgradeFlag(Context ctx, int upFlag)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_FLAG;
        putIntValue(ctx, key, upFlag);
    }
    
    /**
     * 0 when no flag has been saved or after clear.
     */
    public static int getUpgradeFlag(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_FLAG;
        return getIntValue(ctx, key, 0);
    }
    
    /**
     * An empty comment removes the stored one, so an upgrade without a comment shows none.
     */
    public static void setUpgradeComment(Context ctx, String noticeContent)
    {
        if(TextUtils.isEmpty(noticeContent))
        {
            noticeContent = "";
        }
        
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_COMMENT;
        putStringValue(ctx, key, noticeContent);
    }
    
    public static String getUpgradeComment(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_COMMENT;
        return getStringValue(ctx, key, "");
    }

    /**
     * "-1" when no status is stored. This holds after removeDownloadStatus, after
     * removeOldUpgradeInfo, or after setting a null or empty status.
     */
    public static String getDownloadStatus(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_STATUS;
        return getStringValue(ctx,key, "-1");
    }

    /**
     * A null or empty status deletes the key rather than storing it.
     */
    public static void setDownloadStatus(Context ctx, String status)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_STATUS;
        putStringValue(ctx, key, status);
    }
    
    public static void removeDownloadStatus(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_STATUS;
        removeValue(ctx, key);
    }

    /**
     * Defaults to "0". The key U_DOWNLOAD_SIZE is not among those removeOldUpgradeInfo clears, so
     * it survives that call.
     */
    public static String getDownloadSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_SIZE;
        return getStringValue(ctx, key, "0");
    }

    public static void setDownloadSize(Context ctx, String size)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_SIZE;
        putStringValue(ctx, key, size);
    }

    /**
     * Defaults to "0" when unset or after removeDownloadFileSize or removeOldUpgradeInfo.
     */
    public static String getDownloadFileSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE;
        return getStringValue(ctx, key, "0");
    }
    
    public static void removeDownloadFileSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE;
        removeValue(ctx, key);
    }

    public static void setDownloadFileSize(Context ctx, String fileSize)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE;
        putStringValue(ctx, key, fileSize);
    }

    /**
     * Defaults to "0"; the value is whatever string the caller last stored.
     */
    public static String getDownloadProgress(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS;
        return getStringValue(ctx, key, "0");
    }

    public static void setDownloadProgress(Context ctx, String progress)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS;
        putStringValue(ctx, key, progress);
    }
    
    public static void removeDownloadProgress(Context ctx)
    {
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS;
        removeValue(ctx, key);
    }
    
    /**
     * An empty timestamp deletes the key, after which getRemindTime returns "0".
     */
    public static void setRemindTime(Context ctx, String timeStamp)
    {
        String key = Util.getPackageName(ctx) + P_REMIND_TIME;
        putStringValue(ctx, key, timeStamp);
    }
    
    public static String getRemindTime(Context ctx)
    {
        String key = Util.getPackageName(ctx) + P_REMIND_TIME;
        return getStringValue(ctx, key, "0");
    }
    
    public static void setLastNoticeTime(Context ctx, String timeStamp)
    {
        String key = Util.getPackageName(ctx) + P_LAST_NOIICE_TIME;
        putStringValue(ctx, key, timeStamp);
    }
    
    /**
     * Returns null when unset, unlike getRemindTime, which returns "0".
     */
    public static String getLastNoticeTime(Context ctx)
    {
        String key = Util.getPackageName(ctx) + P_LAST_NOIICE_TIME;
        return getStringValue(ctx, key, null);
    }
    
    /**
     * Null when no directory value has been stored; removeOldUpgradeInfo leaves this key in place.
     */
    public static String getAppDir(Context ctx)
    {
        String key = Util.getPackageName(ctx) + P_APP_DIR;
        return getStringValue(ctx, key,  null);
    }
    
    public static void setAppDir(Context ctx, String dirFlag)
    {
        String key = Util.getPackageName(ctx) + P_APP_DIR;
        putStringValue(ctx, key, dirFlag);
    }
    
    /**
     * A null or empty MD5 removes the stored one, so getFileMD5 then returns "".
     */
    public static void setFileMD5(Context ctx, String fileMd5)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5;
        putStringValue(ctx, key, fileMd5);
    }
    
    public static String getFileMD5(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5;
        return getStringValue(ctx, key, "");
    }
    
    public static void removeFileMD5(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5;
        removeValue(ctx, key);
    }
    
    /**
     * Same rule as setFileMD5: an empty value deletes the key.
     */
    public static void setPatchFileMD5(Context ctx, String fileMd5)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5;
        putStringValue(ctx, key, fileMd5);
    }
    
    public static String getPatchFileMD5(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5;
        return getStringValue(ctx, key, "");
    }
    
    public static void removePatchFileMD5(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5;
        removeValue(ctx, key);
    }
    
    /**
     * An empty URL deletes the stored patch URL instead of keeping it, unlike setNewDownloadUrl.
     */
    public static void setPatchFileUrl(Context ctx, String url)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL;
        putStringValue(ctx, key, url);
    }
    
    public static String getPatchFileUrl(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL;
        return getStringValue(ctx, key, "");
    }
    
    public static void removePatchFileUrl(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL;
        removeValue(ctx, key);
    }
    
    /**
     * Stored with putLong, so this key must only be read through getLongValue.
     */
    public static void setPatchFileSize(Context ctx, long size)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE;
        putLongValue(ctx, key, size);
    }
    
    public static long getPatchFileSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE;
        return getLongValue(ctx, key, 0l);
    }
    
    public static void removePatchFileSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE;
        removeValue(ctx, key);
    }
    
    /**
     * Long value; getNewApkFileSize reads it back with getLong and a default of 0.
     */
    public static void setNewApkFileSize(Context ctx, long size)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE;
        putLongValue(ctx, key, size);
    }
    
    public static long getNewApkFileSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE;
        return getLongValue(ctx, key, 0);
    }
    
    public static void removeNewApkFileSize(Context ctx)
    {
        String key = Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE;
        removeValue(ctx, key);
    }
    
    /**
     * Removes nine keys through one editor. It keeps the version name, download URL, upgrade flag,
     * comment, download size, remind and last-notice times and app dir.
     */
    public static void removeOldUpgradeInfo(Context ctx)
    {
        Editor ped = getUpdateSharedPreferences(ctx).edit();
        
        String key = Util.getPackageName(ctx) + U_DOWNLOAD_FILE_SIZE;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + U_DOWNLOAD_PROGRESS;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + U_DOWNLOAD_STATUS;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + NEW_UPGRADE_FILEMD5;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + NEW_UPGRADE_APK_FILE_SIZE;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_URL;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILE_SIZE;
        ped.remove(key);
        
        key = Util.getPackageName(ctx) + NEW_UPGRADE_PATCH_FILEMD5;
        ped.remove(key);
        
        // Without a stored code, getNewVersionCode falls back to the installed version code.
        key = Util.getPackageName(ctx) + NEW_VERSION_CODE;
        ped.remove(key);
        
        // All nine removals are written in this single commit rather than one commit per key.
        ped.commit();
        
    }
    
}
