/*
 * Describes one slide-menu item: its title and icon, which the public constructor loads from
 * resource ids, and its width in pixels.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import color.support.v7.appcompat.R;

/**
 * 侧滑Item菜单
 */
public final class SlideMenuItem {
    private Context context;
    private Drawable icon;
    private CharSequence title;
    /**
     * The 54 is always replaced by the dimension resource in the constructor; only setWidth
     * changes it afterwards.
     */
    private int width = 54;
    int[] backgroundResIds = { R.drawable.color_slide_delete_background, R.drawable.color_slide_copy_background, R.drawable.color_slide_rename_background };

    private SlideMenuItem(Context context, CharSequence title, Drawable icon) {
        this.context = context;
        this.icon  = icon;
        this.title = title;
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        this.width = this.context.getResources().getDimensionPixelSize(R.dimen.color_slideview_menuitem_width);
    }

    public SlideMenuItem(Context context, int resTitle, int resIcon) {
        this(context, context.getResources().getString(resTitle), context.getResources().getDrawable(resIcon));
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public final void setTitle(CharSequence title) {
        this.title = title;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getWidth() {
        return this.width;
    }
}
