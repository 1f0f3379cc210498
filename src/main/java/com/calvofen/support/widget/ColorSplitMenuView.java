package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The menu row of the split action bar at the bottom of the window.
 * State 0 shows it, any other state hides it; the offsets slide the row.
 */
public class ColorSplitMenuView extends LinearLayout {
    private int updateMode;

    public ColorSplitMenuView(Context context) {
        this(context, null);
    }

    public ColorSplitMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuOffset(int buttonOffset, float menuOffset) {
        setTranslationY(menuOffset);
        setTranslationX(buttonOffset);
    }

    public void setMenuState(int state) {
        setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    public void closeMenu() {
        setMenuState(1);
    }

    public void setMenuUpdateMode(int mode) {
        this.updateMode = mode;
    }
}
