package com.calvofen.support.util;

import android.content.Context;
import android.content.res.TypedArray;

import color.support.v7.appcompat.R;

/**
 * Tells whether a context runs under the color theme (its theme sets isOppoTheme). Dialogs,
 * action bars and menus pick their color layouts and animations by this one check.
 */
public final class ColorContextUtil {
    private ColorContextUtil() {
    }

    public static boolean isColorTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(R.styleable.OppoTheme);
        // A theme that does not set the attribute counts as not color.
        boolean colorTheme = a.getBoolean(R.styleable.OppoTheme_isOppoTheme, false);
        // Recycled right after the one read, so the array never outlives this call.
        a.recycle();
        return colorTheme;
    }
}
