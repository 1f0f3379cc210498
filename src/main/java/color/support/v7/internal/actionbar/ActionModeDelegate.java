package color.support.v7.internal.actionbar;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.view.ActionMode;

/**
 * An action mode shown in the action bar's context view. Its callback fills and updates the
 * mode's menu; a selected item goes back to the callback.
 */
public class ActionModeDelegate extends ActionMode implements MenuBuilder.Callback {
    /**
     * Owned by the mode. Selected items come back through onMenuItemSelected.
     */
    private final MenuBuilder menu;
    /**
     * Null once the mode has closed; later calls then do nothing.
     */
    private ActionMode.Callback callback;

    public ActionModeDelegate(Context context, ActionMode.Callback callback) {
        this.callback = callback;
        this.menu = new MenuBuilder(context).applyDefaults();
        this.menu.setCallback(this);
    }

    /** Lets the callback fill the menu; false means the mode does not start. */
    public boolean prepareActionMode() {
        // Dispatch is held while the callback fills the menu, and always resumed, even if the
        // callback throws.
        this.menu.stopDispatchingItemsChanged();
        try {
            return this.callback.onCreateActionMode(this, this.menu);
        } finally {
            this.menu.startDispatchingItemsChanged();
        }
    }

    public void invalidateActionMode() {
        this.menu.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, this.menu);
        } finally {
            this.menu.startDispatchingItemsChanged();
        }
    }

    /**
     * onDestroyActionMode runs at most once; the callback is dropped afterwards.
     */
    public void closeActionMode() {
        if (this.callback != null) {
            this.callback.onDestroyActionMode(this);
            this.callback = null;
        }
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public void finish() {
        closeActionMode();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // After close, selections are not handled and return false.
        return this.callback != null && this.callback.onActionItemClicked(this, item);
    }
}
