package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import color.support.v7.appcompat.R;

/**
 * An EditText that can show a delete button at its end while it holds text; a tap on the button
 * clears the text.
 */
public class ColorEditText extends EditText {
    private boolean fastDeletable;
    private Drawable deleteDrawable;

    public ColorEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ColorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        deleteDrawable = context.getDrawable(R.drawable.color_searchview_text_edit_delete_normal);
    }

    public void setFastDeletable(boolean fastDeletable) {
        this.fastDeletable = fastDeletable;
        // Applies at once, for the current text.
        updateDeleteButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called while the super constructor sets the first text, before the button exists.
        if (deleteDrawable != null) {
            updateDeleteButton();
        }
    }

    private void updateDeleteButton() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Keeps the start, top and bottom drawables and replaces only the end slot.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1],
                fastDeletable && length() > 0 ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on ACTION_UP; down and move events still reach EditText.
        if (fastDeletable && length() > 0 && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - deleteDrawable.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
