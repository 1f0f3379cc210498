/*
 * Array adapter for multi-choice items that marks rows as checked on the ListView whenever it
 * builds them, using params.checkedItems.
 */
package color.support.v7.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    final AlertController.AlertParams params;
    final ListView listView;

    CheckedItemAdapter(AlertController.AlertParams alertParams, Context context, int resource,
                       CharSequence[] objects, ListView listView) {
        super(context, resource,
                android.R.id.text1, objects);
        this.params = alertParams;
        this.listView = listView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only sets a check, never clears one; checkedItems must have an entry for each position
        // shown.
        if (params.checkedItems != null && params.checkedItems[position]) {
            listView.setItemChecked(position, true);
        }
        return view;
    }
}
