/*
 * Turns each kind of statistics record into an upload and reports whether the server accepted it.
 * Most methods pack their data into JSON with JsonProvider or take a ready message, post it
 * through NetExcuteHelper.askForResult with its retries, and pass any non-empty reply to
 * JsonParser.parseUploadResult, which accepts only code 1001. updateServerConfig instead posts
 * native info and, on code 1002, downloads a config with a GET, writes its fields into
 * PreferenceHandler, refreshes the region filter and then records the config MD5. An empty reply
 * always gives false.
 */
package com.oppo.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.NativeInfoBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.provider.JsonProvider;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.StrategyManager;
import com.oppo.statistics.util.LogUtil;

import java.util.List;

import org.json.JSONObject;

public class HttpRequestHelper {

    /**
     * Posts a ready-made message with request type 0; the type reaches URLProvider.getHostUrl
     * through executeHttpPost and only chooses the host url.
     */
    public static boolean uploadAppLog(Context context, String message) {
        LogUtil.d("com.android.statistics", "uploadAppLog start.");
        boolean success = false;
        String postResult = NetExcuteHelper.askForResult(context, 0, message);
        if (!TextUtils.isEmpty(postResult)) {
            success = JsonParser.parseUploadResult(postResult);
        }
        LogUtil.d("com.android.statistics", "uploadAppLog finish.");
        return success;
    }

    /**
     * Same flow as uploadAppLog, with request type 7.
     */
    public static boolean uploadBaseEvent(Context context, String message) {
        LogUtil.d("com.android.statistics", "uploadBaseEvent start.");
        boolean success = false;
        String postResult = NetExcuteHelper.askForResult(context, 7, message);
        if (!TextUtils.isEmpty(postResult)) {
            success = JsonParser.parseUploadResult(postResult);
        }
        LogUtil.d("com.android.statistics", "uploadBaseEvent finish.");
        return success;
    }

    /**
     * Same flow as uploadAppLog, with request type 1.
     */
    public static boolean uploadPageVisit(Context context, String message) {
        LogUtil.d("com.android.statistics", "uploadPageVisit start.");
        boolean success = false;
        String postResult = NetExcuteHelper.askForResult(context, 1, message);
        if (!TextUtils.isEmpty(postResult)) {
            success = JsonParser.parseUploadResult(postResult);
        }
        LogUtil.d("com.android.statistics", "uploadPageVisit finish.");
        return success;
    }

    /**
     * The list is packed first, and an empty packed message skips the network entirely and returns
     * false.
     */
    public static boolean uploadAppStart(Context context, List<AppStartBean> list) {
        LogUtil.d("com.android.statistics", "uploadAppStart start.");
        boolean success = false;
        String message = JsonProvider.packAppStart(context, list);
        if (!TextUtils.isEmpty(message)) {
            String postResult = NetExcuteHelper.askForResult(context, 3, message);
            if (!TextUtils.isEmpty(postResult)) {
                success = JsonParser.parseUploadResult(postResult);
            }
        }
        LogUtil.d("com.android.statistics", "uploadAppStart finish.");
        return success;
    }

    /**
     * Uses the same request type 3 as uploadAppStart but packs a single bean with
     * packSpecialAppStart.
     */
    public static boolean uploadSpecialAppStart(Context context, SpecialAppStartBean bean) {
        LogUtil.d("com.android.statistics", "uploadSpecialAppStart start.");
        boolean success = false;
        String message = JsonProvider.packSpecialAppStart(context, bean);
        if (!TextUtils.isEmpty(message)) {
            String postResult = NetExcuteHelper.askForResult(context, 3, message);
            if (!TextUtils.isEmpty(postResult)) {
                success = JsonParser.parseUploadResult(postResult);
            }
        }
        LogUtil.d("com.android.statistics", "uploadSpecialAppStart finish.");
        return success;
    }

    /**
     * Declares throws Exception, so callers must handle it, unlike most other upload methods here;
     * the request type is 4.
     */
    public static boolean uploadUserAction(Context context, List<UserActionBean> list) throws Exception {
        LogUtil.d("com.android.statistics", "uploadUserAction start.");
        boolean success = false;
        String message = JsonProvider.packUserAction(context, list);
        if (!TextUtils.isEmpty(message)) {
            String postResult = NetExcuteHelper.askForResult(context, 4, message);
            if (!TextUtils.isEmpty(postResult)) {
                success = JsonParser.parseUploadResult(postResult);
            }
        }
        LogUtil.d("com.android.statistics", "uploadUserAction finish.");
        return success;
    }

    /**
     * Same shape as uploadUserAction, including the throws clause, with request type 6.
     */
    public static boolean uploadDownloadAction(Context context, List<DownloadActionBean> list) throws Exception {
        LogUtil.d("com.android.statistics", "uploadDownloadAction start.");
        boolean success = false;
        String message = JsonProvider.packDownloadAction(context, list);
        if (!TextUtils.isEmpty(message)) {
            String postResult = NetExcuteHelper.askForResult(context, 6, message);
            if (!TextUtils.isEmpty(postResult)) {
                success = JsonParser.parseUploadResult(postResult);
            }
        }
        LogUtil.d("com.android.statistics", "uploadDownloadAction finish.");
        return success;
    }

    /**
     * Returns true when a new config was downloaded and stored, or, for any code other than 1002,
     * when the reply carries 1001. For example, a reply with code 1002 and a config object holding
     * configUrl and configMd5 leads to a GET of that url, a store, and then a save of the MD5. A
     * non-JSON reply parses to code 0 and returns false.
     */
    public static boolean updateServerConfig(Context context, NativeInfoBean bean) {
        boolean success = false;
        String postResult = uploadNativeInfo(context, bean);
        LogUtil.d("com.android.statistics", "updateServerConfig start." + "postResult:" + postResult);
        if (!TextUtils.isEmpty(postResult)) {
            int code = JsonParser.getServerResponseCode(postResult);
            // 1002: a new config is available for download
            if (1002 == code) {
                String url = JsonParser.getServerResponseUrl(postResult);
                // A missing config object or configUrl key yields an empty url, which ends the
                // method here with false.
                if (!TextUtils.isEmpty(url)) {
                    String downloadConfigRes = downloadServerConfig(context, url);
                    LogUtil.i("com.android.statistics", "updateServerConfig get response is " + downloadConfigRes);
                    if (!TextUtils.isEmpty(downloadConfigRes)) {
                        success = storeServerConfig(context, downloadConfigRes);
                        // The MD5 is written only after storeServerConfig succeeds, so a failed
                        // download or parse keeps the previously saved MD5.
                        if (success) {
                            String configMd5 = JsonParser.getServerResponseMd5(postResult);
                            PreferenceHandler.setConfigMd5(context, configMd5);
                        }
                    }
                }
            } else {
                success = JsonParser.parseUploadResult(postResult);
            }
        }
        return success;
    }

    private static String uploadNativeInfo(Context context, NativeInfoBean bean) {
        String message = JsonProvider.packNativeInfo(context, bean);
        // Request type 5, posted through the same retrying helper as the uploads.
        return NetExcuteHelper.askForResult(context, 5, message);
    }

    /**
     * A single GET with no retry loop, unlike the posts that go through askForResult.
     */
    private static String downloadServerConfig(Context context, String url) {
        return HttpCreateHelper.executeHttpGet(context, url);
    }

    /**
     * All five fields are read before any is written, so a missing or wrongly typed key throws
     * before PreferenceHandler changes and nothing is half applied. The result is true only if
     * every step completes.
     */
    private static boolean storeServerConfig(Context context, String response) {
        boolean success = false;
        try {
            JSONObject object = new JSONObject(response);
            int uploadPeriod = object.getInt("uploadPeriod");
            String uploadStrategy = object.getString("uploadStrategy");
            String needlessApp = object.getString("needlessApp");
            int appPauseTimeout = object.getInt("appPauseTimeout");
            String regionFilter = object.getString("regionFilter");
            PreferenceHandler.setUploadPeriod(context, uploadPeriod);
            PreferenceHandler.setUploadStrategy(context, uploadStrategy);
            PreferenceHandler.setNeedlessApp(context, needlessApp);
            PreferenceHandler.setAppPauseTimeout(context, appPauseTimeout);
            PreferenceHandler.setRegionFilter(context, regionFilter);
            // Runs only after all five preferences, including the region filter, have been
            // written.
            StrategyManager.updateRegionFilter(context);
            success = true;
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return success;
    }

    public static boolean uploadException(Context context, String message) {
        LogUtil.d("com.android.statistics", "uploadException start.");
        boolean success = false;
        // Same flow as uploadAppLog, with request type 2.
        String postResult = NetExcuteHelper.askForResult(context, 2, message);
        if (!TextUtils.isEmpty(postResult)) {
            success = JsonParser.parseUploadResult(postResult);
        }
        LogUtil.d("com.android.statistics", "uploadException finish.");
        return success;
    }

}
