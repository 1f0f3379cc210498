package color.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The window's decor content: the action bar container above the activity's content.
 */
public class ActionBarOverlayLayout extends LinearLayout {
    private boolean hideOnContentScroll;

    public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical: the bar container is stacked above the content.
        setOrientation(VERTICAL);
    }

    public void setHideOnContentScrollEnabled(boolean hideOnContentScroll) {
        // The flag is only stored.
        this.hideOnContentScroll = hideOnContentScroll;
    }
}
