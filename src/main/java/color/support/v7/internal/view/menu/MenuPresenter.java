package color.support.v7.internal.view.menu;

import android.content.Context;

/**
 * Shows a MenuBuilder's items in a menu view. The menu hands itself over when the presenter is
 * added to it; the presenter then says which items it shows as actions and updates its view.
 */
public interface MenuPresenter {
    void initForMenu(Context context, MenuBuilder menu);

    /**
     * cleared is true when the view was just built and holds no item views yet.
     */
    void updateMenuView(boolean cleared);

    /**
     * Returns whether any item flags were changed.
     */
    boolean flagActionItems();
}
