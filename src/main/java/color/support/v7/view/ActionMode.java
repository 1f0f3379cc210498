package color.support.v7.view;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A contextual mode that replaces the action bar with its own menu until it is finished.
 */
public abstract class ActionMode {
    /**
     * The context bar casts this menu to MenuBuilder, so implementations must return one.
     */
    public abstract Menu getMenu();

    public abstract void finish();

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
