package com.oppo.upgrade.util;

import android.content.Context;
import android.os.Build;

/**
 * Values of the Ext-System and Ext-User headers sent with every upgrade request.
 */
public class StatsUtil {

    /** Model, Android release, SDK level and ROM build, separated by '/'. */
    public static String getExtSystem(Context context) {
        return Build.MODEL + "/" + Build.VERSION.RELEASE + "/" + Build.VERSION.SDK_INT + "/"
                + Util.getMobileRom(context);
    }

    /** Device id and user id, separated by '/'. */
    public static String getExtUser(Context context, String uid) {
        return Util.getIMEI(context) + "/" + uid;
    }
}
