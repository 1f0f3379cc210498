/*
 * Reads a mark drawable, three optional status strings and a click style from layout attributes
 * once, at construction, and applies them to the row each time it is bound. It builds on
 * ColorPreference, so the super call in onBindView sets the position background before the mark,
 * click and status views are updated. Each sub-view is looked up by id and skipped when the row
 * layout lacks it, so a layout may include any subset of them.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import color.support.v7.appcompat.R;

public class ColorJumpPreference  extends ColorPreference {
	
	Context context;
	
	Drawable markDrawable;
	
	CharSequence statusText1;
	
	CharSequence statusText2;
	
	CharSequence statusText3;
	
	private int clickStyle = 0; //自定义风格
	
	public ColorJumpPreference(Context context, AttributeSet attrs) {
		// Falls back to the theme's colorJumpPreferenceStyle attribute, so styled defaults apply
		// when the XML sets none.
		this(context, attrs, R.attr.colorJumpPreferenceStyle);
	}

	public ColorJumpPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		this.context = context;
		
		final TypedArray preferenceAttrsArray = context.obtainStyledAttributes(attrs,
				R.styleable.ColorJumpPreference, defStyle, 0);
		
		this.markDrawable = preferenceAttrsArray.getDrawable(R.styleable.ColorJumpPreference_color_jump_mark);
		this.statusText1 = preferenceAttrsArray.getText(R.styleable.ColorJumpPreference_color_jump_status1);
		this.statusText2 = preferenceAttrsArray.getText(R.styleable.ColorJumpPreference_color_jump_status2);
		this.statusText3 = preferenceAttrsArray.getText(R.styleable.ColorJumpPreference_color_jump_status3);
		// 0 leaves the row's clickability as the layout defines it, and 1 and 2 force it off or on
		// in onBindView. Any other value behaves like 0.
		this.clickStyle = preferenceAttrsArray.getInt(R.styleable.ColorJumpPreference_colorClickStyle, 0);
		// Recycled only after every attribute has been read, because the array must not be read
		// once it is recycled.
		preferenceAttrsArray.recycle();
	}
	
	@Override
    protected void onBindView(View view) {
		super.onBindView(view);
		
        View viewById = view.findViewById(R.id.color_preference_widget_jump);
        if (viewById != null) {
            // A null drawable sets the mark view to GONE rather than leaving it as it is, so a row
            // without a mark takes no space.
            if (this.markDrawable != null) {
            	viewById.setBackgroundDrawable(this.markDrawable);
            	viewById.setVisibility(View.VISIBLE);
            }else {
                viewById.setVisibility(View.GONE);
            }
        }
		/*
		 * 判断点击样式
		 */
		View itemView = view.findViewById(R.id.oppo_preference);
		if (null != itemView) {
			switch (clickStyle) {
			case 1:
				itemView.setClickable(false);
				break;
			case 2:
				itemView.setClickable(true);
				break;
			case 0:
			default:
				break;
			}
		}
        // Status 1
        TextView statusText1 = (TextView) view.findViewById(R.id.color_statusText1);
        if (statusText1 != null) {
            CharSequence statusText = this.statusText1;
            // TextUtils.isEmpty treats null and an empty string alike, so an unset attribute and
            // an empty one both hide the view; the same rule holds for the other two status views.
            if (!TextUtils.isEmpty(statusText)) {
            	statusText1.setText(statusText);
            	statusText1.setVisibility(View.VISIBLE);
            }else {
            	statusText1.setVisibility(View.GONE);
            }
        }
        // Status 2
        TextView statusText2 = (TextView) view.findViewById(R.id.color_statusText2);
        if (statusText2 != null) {
            CharSequence statusText = this.statusText2;
            if (!TextUtils.isEmpty(statusText)) {
            	statusText2.setText(statusText);
            	statusText2.setVisibility(View.VISIBLE);
            }else {
            	statusText2.setVisibility(View.GONE);
            }
        }
        // Status 3
        TextView statusText3 = (TextView) view.findViewById(R.id.color_statusText3);
        if (statusText3 != null) {
        	CharSequence statusText = this.statusText3;
        	if (!TextUtils.isEmpty(statusText)) {
        		statusText3.setText(statusText);
        		statusText3.setVisibility(View.VISIBLE);
        	}else {
        		statusText3.setVisibility(View.GONE);
        	}
        }
    }
	
}
