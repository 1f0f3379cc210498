package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.internal.view.menu.MenuItemImpl;

import java.util.List;

/**
 * The menu row of the split action bar at the bottom of the window.
 * State 0 shows it, any other state hides it; the offsets slide the row.
 */
public class ColorSplitMenuView extends LinearLayout {
    private int updateMode;

    public ColorSplitMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Translation only shifts where the row is drawn. Its laid-out bounds stay the same, so
     * sliding it needs no new layout.
     */
    public void setMenuOffset(int buttonOffset, float menuOffset) {
        setTranslationY(menuOffset);
        setTranslationX(buttonOffset);
    }

    public void setMenuState(int state) {
        setVisibility(state == 0 ? View.VISIBLE : View.GONE);
    }

    public void closeMenu() {
        // Any state other than 0 hides the row. GONE also frees the space it took.
        setMenuState(1);
    }

    public void setMenuUpdateMode(int mode) {
        this.updateMode = mode;
    }

    /**
     * Shows one button per item, sharing the row's width. A button carries its item's id, title
     * and enabled state, and a click performs the item.
     */
    public void updateMenuItems(List<MenuItem> items, boolean showOvflowMenu) {
        // Old buttons are removed first, so each call replaces the row rather than adding to it.
        // An empty list leaves the row empty.
        removeAllViews();
        for (final MenuItem item : items) {
            TextView button = new TextView(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setEnabled(item.isEnabled());
            // The click casts the item to MenuItemImpl, so every item passed in must be one.
            // SplitMenuUtils only returns such items.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MenuItemImpl) item).invoke();
                }
            });
            // Width 0 with weight 1 splits the row evenly. For example, four items on a 1080-px
            // row get 270 px each.
            addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
