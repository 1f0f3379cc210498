/*
 * Applies translucent or colored status bar styling to an activity window, and reads the status
 * bar height. A ROM version is read once from ColorVersionUtil when the class loads. That version
 * gates both styling methods, so neither changes the window on ROM versions below 6. The height is
 * looked up by reflection on the platform's internal dimension class rather than through a public
 * API.
 */
package com.oppo.usercenter.sdk.verify.web.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.calvofen.support.util.ColorVersionUtil;
import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.verify.web.R;

import java.lang.reflect.Field;

/**
 * 适配沉浸式状态栏
 */
public class UCTranslucentBarUtil {

    /**
     * Cached once at class initialisation; every styling call compares this same value against 6.
     */
    private static int mRomVersionCode;
    static {
        mRomVersionCode = ColorVersionUtil.getVersion();
    }
    /**
     * 全透明状态栏
     */
    @TargetApi(19)
    public static void generateTranslucentBar(Activity context) {
        if (mRomVersionCode >= 6) {
            context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 全透明状态栏+icon取色
     */
    @TargetApi(21)
    public static void generateTintBar(Activity context, int bgResId) {
        try {
            // A theme integer of 0 turns on the tinted bar, and any other value leaves the window
            // untouched. Because the read is inside the try, a failure here is swallowed like any
            // other exception.
            int iconTintBoolean = context.getResources().getInteger(R.integer.uc_theme_statusbar_icon_tint_boolean);
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT && mRomVersionCode >= 6 && iconTintBoolean == 0) {
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                context.getWindow().getDecorView().setSystemUiVisibility(16);
                // A positive bgResId uses the caller's color; 0 or a negative id falls back to the
                // theme's status bar background color.
                if (bgResId > 0) {
                    context.getWindow().setStatusBarColor(context.getResources().getColor(bgResId));
                } else {
                    context.getWindow().setStatusBarColor(context.getResources().getColor(R.color.uc_theme_statusbar_background_color));
                }
            }
        } catch (Exception e) {
        }
    } 

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            if (clazz != null) {
                Object object = clazz.newInstance();
                Field dimenField = clazz.getField("status_bar_height");
                // The reflected field holds the resource id, and toString plus parseInt turns that
                // object into an int.
                int resourceId = Integer.parseInt(dimenField.get(object).toString());
                statusHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            // On any reflection or lookup failure the method returns the initial 0, so callers get
            // 0 when the height is unknown.
            UCLogUtil.e("UCTranslucentBarUtil", "getStatusBarHeight failed. error = " + e.getMessage());
        }
        return statusHeight;
    }
}
