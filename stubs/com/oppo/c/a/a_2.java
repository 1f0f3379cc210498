package com.oppo.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nearme.aidl.UserEntity;

/**
 * Stand-in for the legacy link to the separate account app (not here): it answers as when that
 * app is absent, no account signed in, and every request gets "usercenter is not exist!".
 */
public final class a_2 {
    private a_2() {
    }

    /** Registers for account changes; with no app there is nothing to register with. */
    public static void a() {
    }

    /** Is an account signed in. */
    public static boolean a(Context context, String packageName) {
        return false;
    }

    /** Token of the signed-in account. */
    public static String b(Context context, String packageName) {
        return "";
    }

    /** Name of the signed-in account. */
    public static String c(Context context, String packageName) {
        return "";
    }

    /** New name for the old account id. */
    public static String d(Context context, String packageName) {
        return "";
    }

    /** Opens a function page of the app; there is none. */
    public static void e(Context context, String packageName) {
    }

    /** Token request. */
    public static void a(Context context, Handler handler, String packageName) {
        sendAbsent(handler);
    }

    /** Sign-in request. */
    public static void b(Context context, Handler handler, String packageName) {
        sendAbsent(handler);
    }

    /** Account switch request. */
    public static void c(Context context, Handler handler, String packageName) {
        sendAbsent(handler);
    }

    private static void sendAbsent(Handler handler) {
        if (handler != null) {
            Message message = Message.obtain();
            message.obj = new UserEntity(30003043, "usercenter is not exist!", "", "");
            handler.sendMessage(message);
        }
    }
}
