/*
 * A check-mark row that is always checked and is not toggled by a tap, so it acts as a marker
 * rather than a switch. markStyle chooses whether the mark appears at the tail or the head, and
 * positionStyle chooses one of four group backgrounds. Both are read from attributes at
 * construction and applied on each bind.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import color.support.v7.appcompat.R;

public class ColorMarkPreference extends CheckBoxPreference {

    /**
     * Index into backgrounds: 0 head, 1 middle, 2 tail, 3 full. The constructor sets it to 3 when
     * the attribute is absent, and values outside 0..3 leave the row background unchanged.
     */
    private int positionStyle = -1;
	
    private int[] backgrounds = {
            R.drawable.color_listitem_backgroud_head, 
            R.drawable.color_listitem_backgroud_middle, 
            R.drawable.color_listitem_backgroud_tail, 
            R.drawable.color_listitem_backgroud_full};
	
	/**
	 *  标记类型
	 */
	int markStyle = 0;
	
	public ColorMarkPreference(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.colorMarkPreferenceStyle);
	}

	public ColorMarkPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		final TypedArray preferenceAttrsArray = context.obtainStyledAttributes(attrs,
                R.styleable.ColorMarkPreference, defStyle, 0);
		
		markStyle = preferenceAttrsArray.getInt(R.styleable.ColorMarkPreference_colorMarkStyle, 0);
		preferenceAttrsArray.recycle();
		
		// Read from the ColorPreference styleable, so the same position attribute works here as on
		// ColorPreference.
		final TypedArray preferenceAttrsArrayForPref = context.obtainStyledAttributes(attrs,
                R.styleable.ColorPreference, defStyle, 0);
		this.positionStyle = preferenceAttrsArrayForPref.getInt(R.styleable.ColorPreference_colorPreferencePosition, 3);
		preferenceAttrsArrayForPref.recycle();
		
		/*
		 * 始终保持设置为选中状态
		 */
		setChecked(true);
	}
	
	@Override
    protected void onBindView(View view) {
		
	    View tailMark = view.findViewById(R.id.color_tail_mark);
	    // The mark is updated only when the view implements Checkable, since the checked state is
	    // set through that interface.
	    if (tailMark != null && tailMark instanceof Checkable) {
	        if (markStyle == 0) {
	        	tailMark.setVisibility(View.VISIBLE);
	        	((Checkable)tailMark).setChecked(isChecked());
	        }else {
	            tailMark.setVisibility(View.GONE);
	        }
	    }
	    
	    View headMark = view.findViewById(R.id.color_head_mark);
        if (headMark != null && headMark instanceof Checkable) {
            if (markStyle == 1) {
                headMark.setVisibility(View.VISIBLE);
                ((Checkable)headMark).setChecked(isChecked());
            }else {
                headMark.setVisibility(View.GONE);
            }
        }
        
        final int positionStyle = getPositionStyle();
        if (positionStyle >= 0 && positionStyle <= 3) {
            view.setBackgroundResource(backgrounds[positionStyle]);
        }
	    
	    super.onBindView(view);
	}
	
	/**
	 * Stays checked: unlike a check box, a tap does not toggle it.
	 */
	@Override
	protected void onClick() {
	}

	/**
	 * Takes effect at the next bind; a row that is already shown does not change.
	 */
	public void setPositionStyle(int positionStyle) {
	    this.positionStyle = positionStyle;
	}
	
	public int getPositionStyle() {
	    return this.positionStyle;
	}
}
