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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Children are placed in this container's own coordinates.
        r -= l;
        b -= t;
        l = 0;
        t = 0;
        if (this.mUseColorTheme) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Children are matched by id on every layout pass, so views added or swapped after
                // inflation are still picked up.
                if (child.getId() == R.id.color_title_layout) {
                    this.mTitleLayout = child;
                } else if (child.getId() == R.id.color_home_view) {
                    this.mHomeView = child;
                } else if (child.getId() == R.id.color_expanded_home_view) {
                    this.mExpandedHomeView = child;
                }
            }
            layoutChildAtStart(this.mHomeView, l, t, r, b);
            layoutChildAtStart(this.mExpandedHomeView, l, t, r, b);
            int measuredWidth;
            if (this.mTitleLayout != null) {
                // Width the title must clear; a missing or non-visible home view counts as zero.
                measuredWidth = (this.mHomeView == null || this.mHomeView.getVisibility() != View.VISIBLE) ? 0 : this.mHomeView.getWidth();
                // Center the title if it clears the home view, otherwise place it next to the home view
                if (measuredWidth < ((r - this.mTitleLayout.getMeasuredWidth()) / 2) + l) {
                    View view = this.mTitleLayout;
                    if (view != null) {
                        childCount = view.getMeasuredWidth();
                        int measuredHeight = view.getMeasuredHeight();
                        // A title that has never been measured reports 0x0; measuring it
                        // unspecified gives it its natural size before centering.
                        if (childCount == 0 && measuredHeight == 0) {
                            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                            childCount = view.getMeasuredWidth();
                            measuredHeight = view.getMeasuredHeight();
                        }
                        // Centers within l..r using the same parent coordinates as the other
                        // children.
                        l += (r - childCount) / 2;
                        t += (b - measuredHeight) / 2;
                        view.layout(l, t, childCount + l, measuredHeight + t);
                        return;
                    }
                    return;
                }
                boolean isRtl = RtlUtils.isRtl();
                // In RTL the home view sits on the right, so the title's right bound shrinks by
                // its width and the left bound stays l; in LTR the title starts after the home
                // view.
                childCount = isRtl ? r - measuredWidth : r;
                measuredWidth = isRtl ? l : measuredWidth;
                layoutChildAtStart(this.mTitleLayout, measuredWidth, t, childCount, b);
            }
        }
    }

    // Places the view at the start edge (right edge in RTL), vertically centered
    private static void layoutChildAtStart(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            if (RtlUtils.isRtl()) {
                left = right - measuredWidth;
            }
            top += (bottom - measuredHeight) / 2;
            view.layout(left, top, left + measuredWidth, measuredHeight + top);
        }
    }
}
