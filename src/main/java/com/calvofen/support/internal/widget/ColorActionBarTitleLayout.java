/*
 * Adjusts an action bar title container when the context uses the color theme. The constructor
 * gives the layout a fixed id, records the title and subtitle ids, centers children horizontally
 * and pads the left and right sides by a themed dimension. After inflation, onFinishInflate
 * removes the top margin of the subtitle child. Without the color theme the class adds nothing to
 * LinearLayout.
 */
package com.calvofen.support.internal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;

import com.calvofen.support.util.ColorContextUtil;

public class ColorActionBarTitleLayout extends LinearLayout {
    /**
     * Read once in the constructor; when false, every themed step in this class is skipped.
     */
    private final boolean mUseColorTheme;
    private int mState = 0;
    /**
     * Both ids stay -1 unless the color theme assigns the action bar title and subtitle ids.
     */
    private int mTitleId = -1;
    private int mSubtitleId = -1;

    public ColorActionBarTitleLayout(Context context) {
        this(context, null);
    }

    public ColorActionBarTitleLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mUseColorTheme = ColorContextUtil.isColorTheme(context);
        if (this.mUseColorTheme) {
            // ColorActionBarUpContainerLayout looks for this fixed id to find and position the
            // title block.
            setId(R.id.color_title_layout);
            this.mTitleId = R.id.action_bar_title;
            this.mSubtitleId = R.id.action_bar_subtitle;
            // Title and subtitle line up on the center axis.
            setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = getResources().getDimensionPixelSize(R.dimen.color_actionbar_title_padding);
            setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    protected void onFinishInflate() {
        TextView textView;
        LayoutParams layoutParams;
        super.onFinishInflate();
        if (this.mUseColorTheme) {
            textView = (TextView) findViewById(this.mSubtitleId);
            if (textView != null) {
                layoutParams = (LayoutParams) textView.getLayoutParams();
                if (layoutParams != null) {
                    // Only the top margin of the subtitle's layout params is zeroed; its other
                    // margins stay as inflated.
                    layoutParams.topMargin = 0;
                }
            }
        }
    }

    private void setTitleView(TextView textView) {
        // A TextView with MARQUEE ellipsizing scrolls only while it is selected, so selecting it
        // starts the scroll.
        textView.setSelected(true);
        textView.setHorizontalFadingEdgeEnabled(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }
}
