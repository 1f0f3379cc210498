/*
 * Adapts a Cursor for a multi-choice list. newView inflates the controller's multi-choice item
 * layout with the params' inflater, and bindView writes the label column into text1 and sets that
 * row's checked state on the ListView from the checked column. Both column indices are resolved
 * once, in the constructor.
 */
package color.support.v7.app;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;

final class CheckedCursorAdapter extends CursorAdapter {
    final AlertController.AlertParams params;
    final ListView listView;
    final AlertController controller;
    private final int isCheckedColumnIndex;
    private final int labelColumnIndex;

    CheckedCursorAdapter(AlertController.AlertParams params, Context context, Cursor cursor,
                         ListView listView, AlertController controller) {
        // false turns off automatic requery when the cursor changes.
        super(context, cursor, false);
        this.params = params;
        this.listView = listView;
        this.controller = controller;
        labelColumnIndex = getCursor().getColumnIndexOrThrow(this.params.labelColumn);
        isCheckedColumnIndex = getCursor().getColumnIndexOrThrow(this.params.isCheckedColumn);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor
                .getString(labelColumnIndex));
        // A row is checked only when the column value is exactly 1; any other value unchecks it.
        listView
                .setItemChecked(cursor.getPosition(),
                        cursor.getInt(isCheckedColumnIndex) == 1);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        return this.params.inflater.inflate(controller.multiChoiceItemLayout,
                parent, false);
    }
}
