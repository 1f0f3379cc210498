package color.support.v7.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Copies the list's new checked state into params.checkedItems before calling the listener, so
 * both agree when the listener runs.
 */
final class CheckedItemClickListener implements AdapterView.OnItemClickListener {
    final AlertController.AlertParams params;
    final ListView listView;
    final AlertController controller;

    CheckedItemClickListener(AlertController.AlertParams paramAlertParams, ListView paramListView,
                             AlertController paramAlertController) {
        this.params = paramAlertParams;
        this.listView = paramListView;
        this.controller = paramAlertController;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                                  int paramInt, long paramLong) {
        if (this.params.checkedItems != null)
            this.params.checkedItems[paramInt] = this.listView
                    .isItemChecked(paramInt);
        // multiChoiceListener is called with no null check, so it must be set whenever this
        // listener is installed.
        this.params.multiChoiceListener.onClick(
                this.controller.dialog, paramInt, this.listView.isItemChecked(paramInt));
    }
}
