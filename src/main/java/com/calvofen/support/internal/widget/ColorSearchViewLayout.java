/*
 * Rebuilds a search view's plate after inflation when the context uses the color theme. The
 * constructor resolves the child ids and the themed sizes, colors and icon drawable into fields,
 * and onFinishInflate relies on those values. onFinishInflate wraps the query text in a new
 * centered container that has a leading icon button. It then pads and hides the close button, sets
 * equal margins on the edit frame, clears the search button's background and appends a hidden,
 * focusable icon view to the plate. Without the color theme only the superclass runs.
 */
package com.calvofen.support.internal.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;
import color.support.v7.internal.widget.RtlUtils;

import com.calvofen.support.util.ColorContextUtil;

public class ColorSearchViewLayout extends LinearLayout {
    /**
     * When false, every id stays -1 and onFinishInflate changes nothing.
     */
    private final boolean mUseColorTheme;
    private Context mContext;
    private int mSearchButtonId = -1;
    private int mSearchEditFrameId = -1;
    private int mSearchSrcTextId = -1;
    private int mSearchCloseBtnId = -1;
    private int mSearchIconId = -1;
    private int mSearchPlateId = -1;
    private int mSearchSrcIconId = -1;
    private int mSearchSrcId = -1;
    /**
     * These sizes and colors keep their zero or null defaults outside the color theme.
     */
    private int mSearchBarHeight = 0;
    private int mSearchEditFrameMargin = 0;
    private ColorStateList mHintTextColor = null;
    private int mTextColor = 0;
    private int mCloseBtnPaddingStart = 0;
    private int mCloseBtnPaddingEnd = 0;
    private Drawable mSearchIconDrawable = null;
    private int mLimitPaddingRight = 0;

    public ColorSearchViewLayout(Context context) {
        this(context, null);
    }

    public ColorSearchViewLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mUseColorTheme = ColorContextUtil.isColorTheme(context);
        this.mContext = context;
        if (this.mUseColorTheme) {
            this.mSearchButtonId = R.id.search_button;
            this.mSearchEditFrameId = R.id.search_edit_frame;
            this.mSearchSrcTextId = R.id.search_src_text;
            this.mSearchCloseBtnId = R.id.search_close_btn;
            this.mSearchIconId = R.id.search_icon;
            this.mSearchPlateId = R.id.search_plate;
            this.mSearchSrcIconId = R.id.search_src_icon;
            // search_src and search_src_icon are given to views that onFinishInflate creates; they
            // are not looked up.
            this.mSearchSrcId = R.id.search_src;
            this.mSearchBarHeight = getResources().getDimensionPixelSize(R.dimen.color_search_bar_height);
            this.mSearchEditFrameMargin = getResources().getDimensionPixelSize(R.dimen.color_search_edit_frame_margin);
            this.mHintTextColor = getResources().getColorStateList(R.color.color_search_src_text_hint_color);
            this.mTextColor = getResources().getColor(R.color.color_searchview_text_color_normal);
            this.mCloseBtnPaddingStart = getResources().getDimensionPixelSize(R.dimen.color_close_btn_padding_start);
            this.mCloseBtnPaddingEnd = getResources().getDimensionPixelSize(R.dimen.color_close_btn_padding_end);
            this.mSearchIconDrawable = getResources().getDrawable(R.drawable.color_searchview_icon);
            this.mLimitPaddingRight = getResources().getDimensionPixelSize(R.dimen.color_search_view_limit_padding_right);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    @TargetApi(17)
    protected void onFinishInflate() {
        LinearLayout.LayoutParams layoutParams;
        super.onFinishInflate();
        if (this.mUseColorTheme) {
            // The inflated layout must contain the plate, because views are added to it below.
            LinearLayout linearLayout = (LinearLayout) findViewById(this.mSearchPlateId);
            LinearLayout view = new LinearLayout(this.mContext);
            view.setId(this.mSearchSrcId);
            // Width 0 with weight 1 lets the wrapper take all plate space left over; the gravity
            // centers it.
            layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1.0f;
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            // setPadding takes absolute left and right values, so this padding stays on the right
            // side in RTL as well.
            view.setPadding(0, 0, this.mLimitPaddingRight, 0);
            // Index 0 puts the wrapper before the plate's existing children.
            linearLayout.addView(view, 0);
            view.setGravity(Gravity.CENTER);
            ImageButton imageButton = new ImageButton(this.mContext);
            imageButton.setId(this.mSearchSrcIconId);
            // The themed icon is the button's background, so the button has no separate image.
            imageButton.setBackgroundDrawable(this.mSearchIconDrawable);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            imageButton.setLayoutParams(layoutParams2);
            view.addView(imageButton, 0);
            // The query text moves: it is removed from the plate, its params are adjusted, and it
            // is re-added to the wrapper at index 1, right after the icon button.
            TextView textView = (TextView) findViewById(this.mSearchSrcTextId);
            linearLayout.removeView(textView);
            // removeView leaves the layout params on the view, so the params changed here are the
            // ones used when it is re-added.
            layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                // With wrap width and no weight, the text is only as wide as its content, so the
                // centered wrapper keeps the icon and the text together in the middle.
                layoutParams.height = this.mSearchBarHeight;
                layoutParams.weight = 0.0f;
                layoutParams.width = LayoutParams.WRAP_CONTENT;
            }
            textView.setPadding(0, 0, 0, 0);
            textView.setHintTextColor(this.mHintTextColor);
            textView.setTextColor(this.mTextColor);
            view.addView(textView, 1);
            ImageView view2 = (ImageView) findViewById(this.mSearchCloseBtnId);
            // Start and end paddings are swapped in RTL because setPadding takes left and right.
            if (RtlUtils.isRtl()) {
                view2.setPadding(this.mCloseBtnPaddingEnd, 0, this.mCloseBtnPaddingStart, 0);
            } else {
                view2.setPadding(this.mCloseBtnPaddingStart, 0, this.mCloseBtnPaddingEnd, 0);
            }
            // The close button starts hidden.
            view2.setVisibility(View.GONE);
            layoutParams = (LinearLayout.LayoutParams) ((LinearLayout) findViewById(this.mSearchEditFrameId)).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(this.mSearchEditFrameMargin, this.mSearchEditFrameMargin, this.mSearchEditFrameMargin, this.mSearchEditFrameMargin);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Start and end are set to the same value so that on API 17 and later, where
                    // relative margins take precedence, the result matches the left and right
                    // margins.
                    layoutParams.setMarginStart(this.mSearchEditFrameMargin);
                    layoutParams.setMarginEnd(this.mSearchEditFrameMargin);
                }
            }
            ((ImageView) findViewById(this.mSearchButtonId)).setBackgroundDrawable(null);
            // view2 is reused for a new icon view that is appended as the plate's last child.
            view2 = new ImageView(this.mContext);
            view2.setId(this.mSearchIconId);
            layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            view2.setLayoutParams(layoutParams2);
            // The close button's start and end paddings are applied here as left and right.
            view2.setPadding(this.mCloseBtnPaddingStart, 0, this.mCloseBtnPaddingEnd, 0);
            linearLayout.addView(view2);
            view2.setFocusable(true);
            // A GONE view takes no space and cannot receive focus until it is made visible.
            view2.setVisibility(View.GONE);
        }
    }
}
