/*
 * Reads identifying details of the host app: package name and version from the package manager, a
 * distribution channel and an app code. Each package lookup logs and falls back to "0" or 0 when
 * it throws. The channel is cached in preferences and, while still at its default marker, read
 * from a Base64-encoded asset; the app code comes from preferences or, when that is zero, from
 * manifest meta-data.
 */
package com.oppo.statistics.util;

import static com.oppo.statistics.util.ConstantsUtil.LOG_TAG;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.oppo.config.ServerConfig;
import com.oppo.statistics.storage.PreferenceHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ApkInfoUtil {
    /**
     * Chunk size used while copying the channel asset into memory.
     */
    private static final int IO_BUF_SIZE = 256;

    public static String getPackageName(Context context) {
        String packageName = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e);
        }
        return packageName;
    }

    public static String getVersionName(Context context) {
        String versionName = "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e);
        }

        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e);
        }

        return versionCode;
    }

    public static String getChannel(Context context) {
        String channel = PreferenceHandler.getChannel(context);
        // Assumes the stored channel is never null. Any other value is returned as cached, so the
        // asset is read only while the stored value is the default marker.
        if (channel.equals("_channel_default")) {
            ByteArrayOutputStream baos = null;
            InputStream is = null;
            try {
                baos = new ByteArrayOutputStream();
                is = context.getAssets().open("channel");
                if (is != null) {
                    byte[] buffer = new byte[IO_BUF_SIZE];
                    int bytes = 0;
                    while ((bytes = is.read(buffer)) != -1) {
                        baos.write(buffer, 0, bytes);
                        baos.flush();
                    }
                    buffer = baos.toByteArray();
                    // The asset holds Base64 text; decoding and trimming turn it into the channel
                    // string.
                    buffer = Base64.decode(buffer, Base64.DEFAULT);
                    channel = new String(buffer).trim();
                }
                // An asset that decodes to nothing falls back to the configured default channel,
                // as does a missing or unreadable asset in the catch below.
                if (TextUtils.isEmpty(channel)) {
                    channel = "" + ServerConfig.DEFAULT_CHANNEL;
                }
            } catch (Exception e) {
                channel = "" + ServerConfig.DEFAULT_CHANNEL;
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Stored even when the default was used, so later calls return it without opening the
            // asset again.
            PreferenceHandler.setChannel(context, channel);
        }

        return channel;
    }

    /**
     * Returns the app code from preferences when it is non-zero; otherwise reads it from manifest
     * meta-data without writing it back, so every call re-reads the manifest while preferences
     * hold 0. Returns 0 when neither source has a code.
     */
    public static int getAppCode(Context context) {
        int appCode = PreferenceHandler.getAppCode(context);
        if (appCode != 0){
            LogUtil.i(LOG_TAG, "Get appcode is: " + appCode);
        } else {
            LogUtil.i(LOG_TAG, "Pref not set appcode or is 0, appcode will read from Manefest.xml!!!");
            String packageName = context.getPackageName();
            ApplicationInfo appInfo;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            
                int code = 0;
                if (appInfo != null && appInfo.metaData != null) {
                    // Bundle.getInt returns 0 when the key is absent or not an int, which ends in
                    // the error log below.
                    code = appInfo.metaData.getInt("AppCode");
                }
                appCode = code;
            }  catch (Exception e){
            	e.printStackTrace();
            }
            
            if (appCode == 0) {
                String error = "AppCode not set in AndroidManifest.xml !please read the document of NearMeStatistics SDK.";
                LogUtil.e(LOG_TAG, error);
            }
            LogUtil.i(LOG_TAG, "AppCode read from Manefest.xml  is:" + appCode);
        }
        return appCode;
    }
}
