package color.support.v7.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the action bar (and the action mode bar over it) with the stacked tabs below.
 */
public class ActionBarContainer extends LinearLayout {
    private ScrollingTabContainerView tabContainer;

    public ActionBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the bar comes first and the tabs added later sit below it.
        setOrientation(VERTICAL);
    }

    /** Puts the given tabs below the bar, in place of the previous ones; null takes them out. */
    public void setTabContainer(ScrollingTabContainerView tabView) {
        if (this.tabContainer != null) {
            // The old tabs are removed before the field is replaced, or they would stay on screen.
            removeView(this.tabContainer);
        }
        this.tabContainer = tabView;
        if (tabView != null) {
            // addView throws IllegalStateException for a view that still has a parent, so the tabs
            // are detached from it first.
            if (tabView.getParent() != null) {
                ((ViewGroup) tabView.getParent()).removeView(tabView);
            }
            // The tabs span the full width, below the bar.
            addView(tabView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** While the bar slides, its views take no focus. */
    public void setTransitioning(boolean transitioning) {
        setDescendantFocusability(transitioning ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
    }
}
