package com.coloros.findphone.client.analytics;

import android.app.Activity;
import android.content.Context;

import com.coloros.findphone.client.DeviceCommandService;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.util.Logger;
import com.oppo.findphone.codes.CommandType;

/**
 * The app's usage events. Nothing is recorded before the user has agreed to the statement, at
 * this start (statisticsAllowed) or at an earlier one (notFirstLogin).
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    public static boolean notFirstLogin = false;
    public static boolean statisticsAllowed = false;
    /** Set before a locate-all request; the service reports that request's result once. */
    public static boolean reportPending = false;

    private Analytics() {
    }

    private static boolean allowed(Context context) {
        return context != null && (notFirstLogin || statisticsAllowed);
    }

    public static void onEvent(Context context, String event) {
        if (allowed(context)) {
            Logger.d(TAG, "onEvent " + event);
        }
    }

    public static void reportEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void recordResume(Activity activity) {
        onEvent(activity, "resume_" + activity.getClass().getSimpleName());
    }

    public static void recordPause(Activity activity) {
        onEvent(activity, "pause_" + activity.getClass().getSimpleName());
    }

    public static void recordDeviceClick(Context context, DeviceInfo deviceInfo) {
        onEvent(context, deviceInfo != null && deviceInfo.isCurrentDevice ? "click_current_device" : "click_other_device");
    }

    public static void reportLoginSuccess(Context context) {
        onEvent(context, "login_success");
    }

    /** type: 1 account verify failed, 2 server refused, 3 no network, 4 wrong password, 5 other. */
    public static void reportLoginFailure(Context context, int type, String message) {
        onEvent(context, "login_fail_" + type);
    }

    /** type: 1 by the user, 2 by another device's login, 3 by session timeout. */
    public static void onLogout(Context context, int type) {
        onEvent(context, "logout_" + type);
    }

    /** requestCode: 0 a command, 1 first locate, 2 refresh, 3 no-network retry, 4 relocate, 5 one device. */
    public static void reportResult(Context context, CommandType type,
            DeviceCommandService.DeviceCommandResult result, int requestCode) {
        String outcome = result == null ? "none" : result.resultSuccess ? "success"
                : result.receiveTimeout ? "timeout" : "fail";
        onEvent(context, "result_" + type + "_" + requestCode + "_" + outcome);
    }
}
