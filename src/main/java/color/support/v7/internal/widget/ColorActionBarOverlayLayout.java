package color.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The decor content of color-styled windows (decor_content_parent).
 */
public class ColorActionBarOverlayLayout extends ActionBarOverlayLayout {
    public ColorActionBarOverlayLayout(Context context, AttributeSet attrs) {
        // Behaves exactly as ActionBarOverlayLayout.
        super(context, attrs);
    }
}
