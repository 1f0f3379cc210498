/*
 * Tab row for color-styled action bars; the private constructor leaves create() as the only way to
 * build one, returned as the base type.
 */
package color.support.v7.internal.widget;

import android.content.Context;

/**
 * The tab row of color-styled action bars.
 */
public class ColorScrollingTabContainerView extends ScrollingTabContainerView {
    private ColorScrollingTabContainerView(Context context) {
        super(context);
    }

    public static ScrollingTabContainerView create(Context context) {
        return new ColorScrollingTabContainerView(context);
    }
}
