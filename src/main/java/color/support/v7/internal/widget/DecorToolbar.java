package color.support.v7.internal.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import color.support.v7.internal.view.menu.MenuBuilder;

/**
 * The bar view the action bar delegate drives: title, display options, home/up and the menu.
 */
public interface DecorToolbar {
    Context getContext();

    ViewGroup getViewGroup();

    boolean isSplit();

    boolean hasExpandedActionView();

    void setEmbeddedTabView(ScrollingTabContainerView tabView);

    void setWindowCallback(Window.Callback callback);

    /** The window's title; shown only while no title was set on the bar itself. */
    void setWindowTitle(CharSequence title);

    /**
     * Unlike setWindowTitle, a title set here takes precedence over the window's title.
     */
    void setTitle(CharSequence title);

    CharSequence getTitle();

    int getDisplayOptions();

    void setDisplayOptions(int options);

    void setNavigationContentDescription(int resId);

    void setMenu(MenuBuilder menu);
}
