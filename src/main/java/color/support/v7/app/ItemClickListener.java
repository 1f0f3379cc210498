/*
 * Forwards a list tap to params.itemClickListener with the dialog and the position, then dismisses
 * the dialog unless the list is single-choice.
 */
package color.support.v7.app;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AlertController.AlertParams params;
    final AlertController controller;

    ItemClickListener(AlertController.AlertParams params, AlertController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // itemClickListener must be non-null here.
        this.params.itemClickListener.onClick(this.controller.dialog,
                position);
        // A single-choice list stays open so the user can change the selection; any other list
        // closes after the callback.
        if (!this.params.isSingleChoice)
            this.controller.dialog.dismiss();
    }
}
