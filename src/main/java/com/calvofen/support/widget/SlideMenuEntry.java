/*
 * Holds one menu entry's title and icon, both null until set; the protected constructor assigns
 * nothing.
 */
package com.calvofen.support.widget;

import android.graphics.drawable.Drawable;

public final class SlideMenuEntry {

    private String title;
    private Drawable icon;

    protected SlideMenuEntry() {
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
    }
}
