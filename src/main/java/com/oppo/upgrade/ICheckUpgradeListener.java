package com.oppo.upgrade;

import com.oppo.upgrade.model.UpgradeInfo;

/**
 * Told about each upgrade check; checkType is UpgradeManager.UPGRADE_TYPE_AUTO or
 * UPGRADE_TYPE_MANUAL, as passed to checkUpgrade.
 */
public interface ICheckUpgradeListener {
    void onStartCheck(int checkType);

    void onCompleteCheck(int checkType, boolean hasUpgrade, UpgradeInfo upgradeInfo);

    void onCheckError(int checkType, int errorCode);
}
