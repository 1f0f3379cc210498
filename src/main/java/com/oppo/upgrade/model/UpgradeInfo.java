package com.oppo.upgrade.model;

import android.text.TextUtils;

/**
 * A version offered by the upgrade server. upgradeFlag: 0 optional, 1 no upgrade, 2 forced.
 */
public class UpgradeInfo {
    public int upgradeFlag;
    public int versionCode;
    public String versionName;
    public String apkUrl;
    public String upgradeComment;
    public String apkFileMD5;
    public long apkFileSize;
    public String patchUrl;
    public String patchMD5;
    public long patchSize;

    /**
     * The size that is downloaded: the patch when one is offered, else the whole apk.
     */
    public long getDownloadFileSize() {
        if (!TextUtils.isEmpty(patchUrl) && patchSize > 0) {
            return patchSize;
        }
        return apkFileSize;
    }
}
