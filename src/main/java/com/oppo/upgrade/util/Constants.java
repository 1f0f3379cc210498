package com.oppo.upgrade.util;

/**
 * Upgrade SDK settings. PACKAGE_NAME is set by UpgradeManager.checkUpgrade; until then Util falls
 * back to the context's package name.
 */
public class Constants {
    public static String PACKAGE_NAME = "";

    /** The upgrade check is posted here. */
    public static final String SERVER_URL = "http://upgrade.example/upgrade/check";
}
