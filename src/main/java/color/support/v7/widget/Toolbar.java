package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

import color.support.v7.internal.widget.ColorActionBarView;
import color.support.v7.internal.widget.DecorToolbar;

/**
 * An action bar placed in a layout by the app instead of the window decor.
 */
public class Toolbar extends ColorActionBarView {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning this requires ColorActionBarView to implement DecorToolbar.
     */
    public DecorToolbar getWrapper() {
        return this;
    }
}
