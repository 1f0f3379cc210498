package com.calvofen.support.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Tints drawables with a color state list, leaving the shared original untouched.
 */
public final class TintUtils {
    private TintUtils() {
    }

    public static Drawable tintDrawable(Drawable drawable, ColorStateList tint) {
        // mutate() keeps the tint from reaching other drawables that share the same constant
        // state.
        Drawable tinted = drawable.mutate();
        tinted.setTintList(tint);
        return tinted;
    }
}
