package com.oppo.upgrade;

import com.oppo.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * Told about the download of an offered version. Fail types: 20 network, 21 no space, 22 MD5
 * mismatch, 23 the download directory can't be made.
 */
public interface IUpgradeDownloadListener {
    void onStartDownload();

    void onUpdateDownloadProgress(int percent, long downloadedSize);

    void onPauseDownload();

    void onDownloadSuccess(File file);

    void onDownloadFail(int failType);

    void onUpgradeCancel(UpgradeInfo upgradeInfo);
}
