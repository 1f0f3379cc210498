/*
 * Handles taps in a multi-choice list: it copies the list's new checked state into
 * params.checkedItems and then reports the toggle to params.multiChoiceListener, without
 * dismissing the dialog.
 */
package color.support.v7.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class CheckedItemClickListener implements AdapterView.OnItemClickListener {
    final AlertController.AlertParams params;
    final ListView listView;
    final AlertController controller;

    CheckedItemClickListener(AlertController.AlertParams params, ListView listView,
                             AlertController controller) {
        this.params = params;
        this.listView = listView;
        this.controller = controller;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // Skipped when no checkedItems array was given; otherwise the array stays in step with the
        // list's check states.
        if (this.params.checkedItems != null)
            this.params.checkedItems[position] = this.listView
                    .isItemChecked(position);
        // multiChoiceListener must be non-null here.
        this.params.multiChoiceListener.onClick(
                this.controller.dialog, position, this.listView.isItemChecked(position));
    }
}
