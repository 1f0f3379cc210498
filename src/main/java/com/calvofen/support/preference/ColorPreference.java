/*
 * A plain preference row whose background is chosen by its position in a group: head, middle, tail
 * or full. The position is read from an attribute at construction, can be changed with
 * setPositionStyle, and is applied each time the row is bound.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import color.support.v7.appcompat.R;

public class ColorPreference extends Preference {

    private Context context;
    
    private int positionStyle = -1;
    
    int[] backgrounds = {
            R.drawable.color_listitem_backgroud_head, 
            R.drawable.color_listitem_backgroud_middle, 
            R.drawable.color_listitem_backgroud_tail, 
            R.drawable.color_listitem_backgroud_full};
    
    public ColorPreference(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        final TypedArray preferenceAttrsArray = context.obtainStyledAttributes(attrs,
                R.styleable.ColorPreference, defStyle, 0);
        // Defaults to 3, the full background, when the attribute is absent.
        this.positionStyle = preferenceAttrsArray.getInt(R.styleable.ColorPreference_colorPreferencePosition, 3);
        preferenceAttrsArray.recycle();
    }

    public ColorPreference(Context context, AttributeSet attrs) {
        // Uses the platform preferenceStyle as the default style.
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        final int positionStyle = getPositionStyle();
        // Values outside 0..3, such as the field's initial -1, skip the call and leave the
        // layout's own background.
        if (positionStyle >= 0 && positionStyle <= 3) {
            view.setBackgroundResource(backgrounds[positionStyle]);
        }

    }

    public void setPositionStyle(int positionStyle) {
        this.positionStyle = positionStyle;
    }

    public int getPositionStyle() {
        return this.positionStyle;
    }
}
