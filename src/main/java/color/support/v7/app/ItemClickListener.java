package color.support.v7.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked position to the listener, then dismisses the dialog unless it is single
 * choice, so a single-choice dialog stays open after a selection.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final AlertController.AlertParams params;
    final AlertController controller;

    ItemClickListener(AlertController.AlertParams paramAlertParams, AlertController paramAlertController) {
        this.params = paramAlertParams;
        this.controller = paramAlertController;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                                  int paramInt, long paramLong) {
        this.params.itemClickListener.onClick(this.controller.dialog,
                paramInt);
        if (!this.params.isSingleChoice)
            this.controller.dialog.dismiss();
    }
}
