package com.calvofen.support.internal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import color.support.v7.appcompat.R;
import color.support.v7.internal.widget.RtlUtils;

import com.calvofen.support.util.ColorContextUtil;

/**
 * Container that positions the home views at the start edge and the title layout either centered
 * or just after the home view.
 */
public class ColorActionBarUpContainerLayout extends LinearLayout {
    private final boolean mUseColorTheme;
    private View mHomeView = null;
    private View mExpandedHomeView = null;
    private View mTitleLayout = null;

    public ColorActionBarUpContainerLayout(Context context) {
        this(context, null);
    }

    public ColorActionBarUpContainerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mUseColorTheme = ColorContextUtil.isColorTheme(context);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Children are placed in this container's own coordinates.
        i3 -= i;
        i4 -= i2;
        i = 0;
        i2 = 0;
        if (this.mUseColorTheme) {
            int childCount = getChildCount();
            for (int i5 = 0; i5 < childCount; i5++) {
                View childAt = getChildAt(i5);
                // Children are matched by id on every layout pass, so views added or swapped after
                // inflation are still picked up.
                if (childAt.getId() == R.id.color_title_layout) {
                    this.mTitleLayout = childAt;
                } else if (childAt.getId() == R.id.color_home_view) {
                    this.mHomeView = childAt;
                } else if (childAt.getId() == R.id.color_expanded_home_view) {
                    this.mExpandedHomeView = childAt;
                }
            }
            layoutChildAtStart(this.mHomeView, i, i2, i3, i4);
            layoutChildAtStart(this.mExpandedHomeView, i, i2, i3, i4);
            int measuredWidth;
            if (this.mTitleLayout != null) {
                // Width the title must clear; a missing or non-visible home view counts as zero.
                measuredWidth = (this.mHomeView == null || this.mHomeView.getVisibility() != 0) ? 0 : this.mHomeView.getWidth();
                // Center the title if it clears the home view, otherwise place it next to the home view
                if (measuredWidth < ((i3 - this.mTitleLayout.getMeasuredWidth()) / 2) + i) {
                    View view = this.mTitleLayout;
                    if (view != null) {
                        childCount = view.getMeasuredWidth();
                        int measuredHeight = view.getMeasuredHeight();
                        // A title that has never been measured reports 0x0; measuring it
                        // unspecified gives it its natural size before centering.
                        if (childCount == 0 && measuredHeight == 0) {
                            view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
                            childCount = view.getMeasuredWidth();
                            measuredHeight = view.getMeasuredHeight();
                        }
                        // Centers within i..i3 using the same parent coordinates as the other
                        // children.
                        i += (i3 - childCount) / 2;
                        i2 += (i4 - measuredHeight) / 2;
                        view.layout(i, i2, childCount + i, measuredHeight + i2);
                        return;
                    }
                    return;
                }
                boolean isRtl = RtlUtils.isRtl();
                // In RTL the home view sits on the right, so the title's right bound shrinks by
                // its width and the left bound stays i; in LTR the title starts after the home
                // view.
                childCount = isRtl ? i3 - measuredWidth : i3;
                measuredWidth = isRtl ? i : measuredWidth;
                layoutChildAtStart(this.mTitleLayout, measuredWidth, i2, childCount, i4);
            }
        }
    }

    // Places the view at the start edge (right edge in RTL), vertically centered
    private static void layoutChildAtStart(View view, int i, int i2, int i3, int i4) {
        if (view != null) {
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            if (RtlUtils.isRtl()) {
                i = i3 - measuredWidth;
            }
            i2 += (i4 - measuredHeight) / 2;
            view.layout(i, i2, i + measuredWidth, measuredHeight + i2);
        }
    }
}
