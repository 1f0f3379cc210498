/*
 * Callbacks told when a support action mode starts and when it finishes.
 */
package color.support.v7.app;

import color.support.v7.view.ActionMode;

public interface SupportActionModeListener {
    void onSupportActionModeFinished(ActionMode actionMode);

    void onSupportActionModeStarted(ActionMode actionMode);
}
