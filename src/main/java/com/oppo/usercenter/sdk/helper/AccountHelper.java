/*
 * Static helpers that read package and manifest data about the host app and the user-center
 * packages, and that launch the user-center app's screens and its auto-login service through
 * intents restricted to one package. Every launcher builds its payload with getAppInfo, which
 * combines the caller's string with this app's package name and version code, then serializes it
 * with AppInfo.toJson under the same extra key. Lookups swallow failures and fall back to 0, "0"
 * or null instead of throwing. Launchers let ActivityNotFoundException or SecurityException reach
 * the caller.
 */
package com.oppo.usercenter.sdk.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.TextUtils;

import com.oppo.usercenter.sdk.AppInfo;

public final class AccountHelper {

    /**
     * Package that receives every activity and service intent below, and whose version
     * getUserCenterVersionCode reports.
     */
    private static final String USERCENTER_PLUGIN_PKG_NAME = "com.oppo.usercenter";

    /**
     * Package checked by hasServicePackage and getUCServiceVersionCode; no intent here is sent to
     * it.
     */
    private static final String PKG_SERVICE_NAME = "com.oppo.service.account";

    /**
     * Private constructor keeps the class from being instantiated, since every member is static.
     */
    private AccountHelper() {
    }

    /**
     * 获取指定应用的VersionCode
     *
     * @param context
     * @param packagename
     *
     * @return <br>
     *         返回该包名的VersionCode,0表示没有该应用
     */
    private static int getApkVersionCode(Context context, String packagename) {
        int versionCode = 0;
        try {
            // Throws NameNotFoundException when the package is unknown, which jumps to the catch
            // and leaves versionCode at 0, so 0 means the app is not installed or its info could
            // not be read.
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            PackageInfo pi = context.getPackageManager().getPackageInfo(packagename, 0);
            if (null != pi) {
                versionCode = pi.versionCode;
            }
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 获取个人中心应用的VersionCode
     *
     * @param context
     *
     * @return <br>
     *         返回个人中心应用的VersionCode
     */
    public static int getUserCenterVersionCode(Context context) {
        return getApkVersionCode(context, USERCENTER_PLUGIN_PKG_NAME);
    }

    /**
     * 获取个人中心SDK应用的VersionCode
     *
     * @param context
     * @return
     */
    public static int getUCServiceVersionCode(Context context) {
        return getApkVersionCode(context, PKG_SERVICE_NAME);
    }

    /**
     * 获取调用个人中心sdk应用的packageName
     *
     * @param context
     *
     * @return <br>
     *         返回调用个人中心sdk应用的packageName
     */
    public static String getPackageName(Context context) {
        // Returned unchanged if the lookup throws, so callers get the string "0" rather than null.
        String packageName = "0";
        PackageManager pm = context.getPackageManager();
        try {
            packageName = pm.getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    /**
     * 是否有个人中心服务包名
     *
     * @param context
     *
     * @return
     */
    public static boolean hasServicePackage(Context context) {
        try {
            // Only whether this call succeeds matters: the returned ApplicationInfo is ignored,
            // and any exception, including NameNotFoundException, yields false.
            context.getPackageManager().getApplicationInfo(PKG_SERVICE_NAME, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 获取主工程当前正在执行的顶部 Activity
     *
     * @param context
     *
     * @return String <br>
     *         当前正在执行的顶部 Activity
     */
    public static String getTaskTopActivity(Context context) {

        String currentActivity = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for just one task and takes its top activity; an empty list, a missing service
            // or a denied call lands in the catch, and the method returns null.
            currentActivity = am.getRunningTasks(1).get(0).topActivity.getClassName();
        } catch (Exception e) {
        }

        return currentActivity;
    }

    /**
     * 获取AppCode
     *
     * @param context
     *
     * @return AppCode <br>
     *         返回AndroidManifest.xml中配置的AppCode.
     */
    public static String getAppCode(Context context) {

        // Reads the manifest meta-data entry named AppCode through getMetaData, so the same "0"
        // and null results apply.
        String appcode = getMetaData(context, "AppCode");

        return appcode;
    }

    /**
     * 获取调用个人中心服务的AppSecretKey
     *
     * @param context
     *
     * @return <br>
     *         返回AndroidManifest.xml中配置的AppSecretKey.
     */
    public static String getAppSecreKey(Context context) {

        String signature = getMetaData(context, "OPPO_APPSECRET");

        return signature;
    }

    /**
     * 根据指定的Key来从AndroidManifest.xml总获取对应的值
     *
     * @param context
     * @param sKey
     *
     * @return Value <br>
     *         返回根据该Key从AndroidMainfest.xml中获取相应的Value
     */
    public static String getMetaData(Context context, String sKey) {

        // A null context or an empty key returns the string "0" without touching the package
        // manager.
        if (context == null || TextUtils.isEmpty(sKey))
            return "0";

        String sValue = "0";

        String pckName = context.getPackageName();
        try {
            PackageManager pm = context.getPackageManager();
            // GET_META_DATA is needed for appInfo.metaData to be filled in.
            ApplicationInfo appInfo = pm.getApplicationInfo(pckName, PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // If the manifest has no meta-data bundle this throws and the value stays "0"; if the
            // bundle lacks sKey, getString returns null, so callers can see either result.
            sValue = bundle.getString(sKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sValue;
    }

    /**
     * 启动个人中心登录提示绑定的界面
     *
     * @param context
     * @param handler
     * @param data
     *
     * @throws ActivityNotFoundException
     */
    public static void startBindInfoPage(Context context, Handler handler, String data)
            throws ActivityNotFoundException {

        Intent intent = new Intent("oppo.intent.action.bindinfo");
        // Wrapping the caller's handler in a Messenger lets the user-center app post replies back
        // to that handler across processes.
        Messenger messenger = new Messenger(handler);
        intent.putExtra("com.oppo.usercenter.request_bind_messenger_key", messenger);

        AppInfo appInfo = getAppInfo(context, data);

        // Restricting the intent to the user-center package means only that app can answer the
        // action; if it has no match, startActivity throws ActivityNotFoundException.
        intent.setPackage(USERCENTER_PLUGIN_PKG_NAME);

        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(appInfo));

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform rejects the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 请求token时,打开个人中心界面
     *
     * @param context
     * @param data
     * @param autoLogin
     *            是否自动登录
     *
     * @throws ActivityNotFoundException
     */
    public static void startReqTokenActivity(Context context, String data, boolean autoLogin)
            throws ActivityNotFoundException {

        Intent intent = new Intent("oppo.usecenter.intent.action.open.interface");
        AppInfo appInfo = getAppInfo(context, data);

        intent.setPackage(USERCENTER_PLUGIN_PKG_NAME);

        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(appInfo));
        // Request type code for the shared open.interface action; sign-in and switch-account send
        // the same action with 48059 and 52428, so this value alone picks the token flow.
        intent.putExtra("extra_request_type_key", 43690);
        intent.putExtra("extra_action_auto_login_key", autoLogin);
        intent.putExtra("extra_key_usercenter_plugin_key", 1002);
        // setFlags replaces any flags already set, so it must run before the NEW_TASK addition
        // below or that flag would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param data
     *
     * @throws ActivityNotFoundException
     */
    public static void startReqSignInActivity(Context context, String data) throws ActivityNotFoundException {

        Intent intent = new Intent("oppo.usecenter.intent.action.open.interface");
        AppInfo appInfo = getAppInfo(context, data);

        intent.setPackage(USERCENTER_PLUGIN_PKG_NAME);

        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(appInfo));
        intent.putExtra("extra_request_type_key", 48059);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动切换账号界面。
     * 
     * @param context
     * @param appId
     * @throws ActivityNotFoundException
     */
    public static void startReqSwitchAccountActivity(Context context, String appId) throws ActivityNotFoundException {

        Intent intent = new Intent("oppo.usecenter.intent.action.open.interface");
        // appId is passed as the app code, just as data is in the other launchers.
        AppInfo appInfo = getAppInfo(context, appId);

        intent.setPackage(USERCENTER_PLUGIN_PKG_NAME);

        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(appInfo));
        intent.putExtra("extra_request_type_key", 52428);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 启动自动登录的服务.
     *
     * @param context
     * @param data
     * @throws SecurityException
     */
    public static void startReqAutoLoginService(Context context, String data) throws SecurityException {

        Intent intent = new Intent("oppo.usecenter.intent.action.autologin_service");
        AppInfo appInfo = getAppInfo(context, data);

        intent.setPackage(USERCENTER_PLUGIN_PKG_NAME);

        intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(appInfo));

        // Starts a service rather than an activity, so no NEW_TASK handling is needed;
        // SecurityException reaches the caller when the service may not be started.
        context.startService(intent);
    }

    /**
     * Builds the payload every launcher serializes: the given string becomes appCode, secreKey is
     * always empty rather than the manifest value, and appVersion is this app's own version code,
     * or 0 if it cannot be read.
     */
    public static AppInfo getAppInfo(Context context, String data) {
        AppInfo appInfo = new AppInfo();
        appInfo.appCode = data;
        appInfo.packageName = context.getPackageName();
        appInfo.secreKey = "";
        appInfo.appVersion = getApkVersionCode(context, context.getPackageName());
        return appInfo;
    }
}
