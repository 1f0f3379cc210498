/*
 * Runs an update check off the main thread: it hashes the installed APK, posts an XML request
 * built from the PhoneInfo fields and that hash, and parses the reply's product element into an
 * UpgradeInfo. onPreExecute tells the listener the check has started. doInBackground does the
 * network and parsing work and fills the shared fields m_upgradeInfo and response. onPostExecute,
 * on the UI thread, reads those fields to report either a result or error code 11, and reports
 * nothing once the task is cancelled.
 */
package com.oppo.upgrade.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oppo.upgrade.model.PhoneInfo;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.util.Constants;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;
import com.oppo.upgrade.util.http.UpgradeResponse;

import java.io.File;

import org.w3c.dom.Node;

public class CheckUpgradeTask extends AsyncTask<Boolean, Integer, Boolean> {
    private Context mContext = null;
    private PhoneInfo m_phoneInfo = null;
    private ICheckListener m_listenerCheckUpgrade = null;
    /**
     * Created once and filled in place by doInBackground, then the same object is handed to the
     * listener; an AsyncTask instance can only be executed once, so each check needs a new task.
     */
    private UpgradeInfo m_upgradeInfo = new UpgradeInfo();
    /**
     * Written on the background thread; onPostExecute reads it only when the result is true, which
     * requires it to be non-null with status 200.
     */
    private UpgradeResponse response;
    
    /**
     * onCheckStart is called from onPreExecute and the other two from onPostExecute, so all three
     * run on the UI thread.
     */
    public interface ICheckListener {
        void onCheckStart();

        void onCheckUpgradeComplete(boolean hasNewVersion, UpgradeInfo info);
        
        void onCheckError(int errorCode);
    }
    
    public CheckUpgradeTask(Context ctx, PhoneInfo phoneInfo, ICheckListener listener) {
        mContext = ctx;
        m_phoneInfo = phoneInfo;
        m_listenerCheckUpgrade = listener;
    }

    /**
     * Takes effect only if called before execute, since doInBackground reads m_phoneInfo once
     * while building the request.
     */
    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.m_phoneInfo = phoneInfo;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (m_listenerCheckUpgrade != null) {
            m_listenerCheckUpgrade.onCheckStart();
        }

    }

    @Override
    public Boolean doInBackground(Boolean... params) {

        boolean success = false;

        try {
            // md5 of the installed apk file
            PackageManager pm = null;
            PackageInfo packageInfo = null;
            try {
                pm = mContext.getPackageManager();
                // Flag 0 asks for no extra data; only applicationInfo.sourceDir, the path of the
                // installed APK, is used below.
                packageInfo = pm != null ? pm.getPackageInfo(mContext.getPackageName(), 0) : null;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            File sourceFile = new File(packageInfo.applicationInfo.sourceDir);
            // The whole installed APK file is hashed and sent as checkMd5.
            String md5 = Util.getMD5(sourceFile);

            // request xml构造
            StringBuilder sb = new StringBuilder();
            sb.append("<request version=\"1\">")
                    .append("<product_code>").append(m_phoneInfo.product_code).append("</product_code>")
                    .append("<version_code>").append(m_phoneInfo.version_code).append("</version_code>")
                    .append("<screen_size>").append(m_phoneInfo.screen_size).append("</screen_size>")
                    .append("<platform>").append(m_phoneInfo.platform).append("</platform>")
                    .append("<system_type>").append(m_phoneInfo.system_type).append("</system_type>")
                    .append("<rom_version>").append(m_phoneInfo.rom_version).append("</rom_version>")
                    .append("<model>").append(m_phoneInfo.mobile_name).append("</model>")
                    .append("<brand>").append(m_phoneInfo.brand).append("</brand>")
                    .append("<rom_type>").append(m_phoneInfo.rom_type).append("</rom_type>")
                    .append("<language>").append(Util.getSystemLanguage()).append("</language>")
                    .append("<checkMd5>").append(md5).append("</checkMd5>")
                    .append("<upgrade_module_vers>200</upgrade_module_vers>")
                    .append("</request>");

            // 检测更新
            response = new UpgradeHttpClient(mContext).httpPost(Constants.SERVER_URL, sb.toString());
            if (response != null) {
                if (response.statusCode == 200) {
                    // Any exception from parsing or from a missing product node is caught below,
                    // leaving success false so the listener gets onCheckError(11).
                    Node ele = Util.getChildNode(Util.parseXmlStr(response.content), "product");
                    m_upgradeInfo.versionCode = Util.parseInt(Util.getAttributeValue(ele, "version_code"));
                    m_upgradeInfo.versionName = Util.getAttributeValue(ele, "version_name");
                    m_upgradeInfo.apkUrl = Util.getAttributeValue(ele, "download_url");
                    // The comment text comes from the element's first child node when one exists;
                    // otherwise the upgrade_comment attribute is used, and a missing attribute
                    // becomes an empty string.
                    if (ele.getFirstChild() != null) {
                        m_upgradeInfo.upgradeComment = ele.getFirstChild().getNodeValue();
                    } else {
                        String strComment = Util.getAttributeValue(ele, "upgrade_comment");
                        m_upgradeInfo.upgradeComment = strComment != null ? strComment : "";
                    }
                    m_upgradeInfo.upgradeFlag = Util.parseInt(Util.getAttributeValue(ele, "upgrade_flag"));
                    m_upgradeInfo.apkFileSize = Util.parseLong(Util.getAttributeValue(ele, "file_size"));
                    
                    m_upgradeInfo.patchSize = Util.parseInt(Util.getAttributeValue(ele, "patch_size"));
                    m_upgradeInfo.patchUrl = Util.getAttributeValue(ele, "patch_url");
                    String strPatchMd5 = Util.getAttributeValue(ele, "patchMd5");
                    // A missing or empty patch MD5 is stored as an empty string rather than null.
                    m_upgradeInfo.patchMD5 = TextUtils.isEmpty(strPatchMd5) ? "": strPatchMd5;
                    
                    // code 0 means a new version is offered, 304 means none
                    if (m_upgradeInfo.versionName != null && m_upgradeInfo.upgradeFlag != 1) {
                        response.code = 0;
                    } else {
                        response.code = 304;
                    }

                    String strFileMD5 = Util.getAttributeValue(ele, "fileMD5");
                    m_upgradeInfo.apkFileMD5 = TextUtils.isEmpty(strFileMD5) ? "" : strFileMD5;
                    
                    // Set only after every field has been read; a null response or any status
                    // other than 200 leaves it false.
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    @Override
    protected void onCancelled(Boolean result) {
        super.onCancelled(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // A cancelled task reports neither success nor error to the listener.
        if (!isCancelled()) {
            if (result) {
                if (m_listenerCheckUpgrade != null) {
                	// hasNewVersion is true only when doInBackground set code 0.
                	m_listenerCheckUpgrade.onCheckUpgradeComplete(response.code == 0, m_upgradeInfo);
                }
            } else {
                if (m_listenerCheckUpgrade != null) {
                    m_listenerCheckUpgrade.onCheckError(11);
                }
            }
        }
    }
}
