/*
 * A snapshot of app and device facts taken by getNativeInfo. The app code, package name, version
 * name and channel come from ApkInfoUtil. The model and OS release come from Build, the region
 * from SystemInfoUtil, and the config MD5 from stored preferences. Fields are set only inside
 * getNativeInfo and there are no setters. Each call builds a new bean, so a later change appears
 * only in the next snapshot.
 */
package com.oppo.statistics.data;

import android.content.Context;
import android.os.Build;

import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.util.ApkInfoUtil;
import com.oppo.statistics.util.SystemInfoUtil;

/**
 * What this app and device are; sent with every upload and, with the MD5 of the config in use,
 * when asking the server for a new config.
 */
public class NativeInfoBean {
    private int mAppCode;

    private String mPackageName;

    private String mVersionName;

    private String mChannel;

    private String mModel;

    private String mOsVersion;

    private String mRegion;

    private String mConfigMd5;

    public static NativeInfoBean getNativeInfo(Context context) {
        NativeInfoBean bean = new NativeInfoBean();
        bean.mAppCode = ApkInfoUtil.getAppCode(context);
        bean.mPackageName = ApkInfoUtil.getPackageName(context);
        bean.mVersionName = ApkInfoUtil.getVersionName(context);
        bean.mChannel = ApkInfoUtil.getChannel(context);
        // Build.MODEL and Build.VERSION.RELEASE give the device's model name and Android release
        // string.
        bean.mModel = Build.MODEL;
        bean.mOsVersion = Build.VERSION.RELEASE;
        bean.mRegion = SystemInfoUtil.getRegion();
        // Reads the MD5 saved for the config in use at the moment of the call, so each new
        // snapshot carries the most recently stored value.
        bean.mConfigMd5 = PreferenceHandler.getConfigMd5(context);
        return bean;
    }

    public int getAppCode() {
        return mAppCode;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getChannel() {
        return mChannel;
    }

    public String getModel() {
        return mModel;
    }

    public String getOsVersion() {
        return mOsVersion;
    }

    public String getRegion() {
        return mRegion;
    }

    public String getConfigMd5() {
        return mConfigMd5;
    }
}
