package color.support.v7.internal.widget;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Whether the current locale lays out right to left.
 */
public final class RtlUtils {
    private RtlUtils() {
    }

    /**
     * Uses the default locale, not any view's own layout direction.
     */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
