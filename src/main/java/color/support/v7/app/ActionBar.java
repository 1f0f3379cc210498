package color.support.v7.app;

import android.content.Context;

/**
 * The window's action bar: title, home/up affordance and display options. The activity reaches it
 * through getSupportActionBar(); the delegate in internal.actionbar draws it in the window decor.
 */
public abstract class ActionBar {
    /**
     * Bit flags, combined with |. setDisplayOptions(options, mask) changes only the bits set in
     * mask.
     */
    public static final int DISPLAY_SHOW_HOME = 2;
    public static final int DISPLAY_HOME_AS_UP = 4;
    public static final int DISPLAY_SHOW_TITLE = 8;

    public abstract void setDisplayOptions(int options, int mask);

    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    public abstract void setTitle(CharSequence title);

    public abstract void setTitle(int resId);

    public abstract CharSequence getTitle();

    /**
     * Height in pixels as laid out, so it is 0 before the first layout.
     */
    public abstract int getHeight();

    public abstract void setHomeActionContentDescription(int resId);

    public abstract Context getThemedContext();
}
