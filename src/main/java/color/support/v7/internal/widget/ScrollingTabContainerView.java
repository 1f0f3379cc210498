package color.support.v7.internal.widget;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * The row of navigation tabs, scrolling sideways, at a fixed content height.
 */
public class ScrollingTabContainerView extends HorizontalScrollView {
    private int contentHeight;

    public ScrollingTabContainerView(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        // The new height takes effect only at the next measure, which this requests.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Zero or less keeps the parent's height spec; a positive value forces it, so 48 measures
        // exactly 48 px whatever the parent offers.
        if (this.contentHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.contentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTabVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Shows or hides the tabs inside the given container, moving them there first if needed. */
    public void setTabVisibilityInContainer(ActionBarContainer container, int visibility) {
        // Moves the tabs only when they are in another parent or in none.
        if (getParent() != container) {
            container.setTabContainer(this);
        }
        setVisibility(visibility);
    }
}
