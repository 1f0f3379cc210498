/*
 * Shows a multi-choice list dialog built with the support AlertDialog, tracks toggles in a working
 * set, and saves that set when the dialog closes with the positive button. showDialog seeds
 * selectedValues from the stored values and pre-checks rows through getCheckedStates. Each toggle
 * edits selectedValues and sets valueChanged, and the dismiss listener leads to onDialogClosed,
 * which saves only after a positive close that followed a change, then clears the flag. The dialog
 * field stops a second dialog from opening while one is showing, and row binding updates the
 * optional mark and status views.
 */
package com.calvofen.support.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.MultiSelectListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

import java.util.HashSet;
import java.util.Set;

public class ColorMultiSelectListPreference extends MultiSelectListPreference {
    
    Drawable markDrawable;
    
    CharSequence statusText1;
    
    CharSequence statusText2;
    
    CharSequence statusText3;
    
    private Dialog dialog;
    
    private AlertDialog.Builder builder;
    
    public ColorMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void onBindView(View view) {

        super.onBindView(view);
        
        View viewById = view.findViewById(R.id.color_preference_widget_jump);
        if (viewById != null) {
            if (this.markDrawable != null) {
                viewById.setBackgroundDrawable(this.markDrawable);
                viewById.setVisibility(View.VISIBLE);
            }else {
                viewById.setVisibility(View.GONE);
            }
        }
        
        // Status 1  
        TextView statusText1 = (TextView) view.findViewById(R.id.color_statusText1);
        if (statusText1 != null) {
            CharSequence statusText = this.statusText1;
            if (!TextUtils.isEmpty(statusText)) {
                statusText1.setText(statusText);
                statusText1.setVisibility(View.VISIBLE);
            }else {
                statusText1.setVisibility(View.GONE);
            }
        }
        
        // Status 2  
        TextView statusText2 = (TextView) view.findViewById(R.id.color_statusText2);
        if (statusText2 != null) {
            CharSequence statusText = this.statusText2;
            if (!TextUtils.isEmpty(statusText)) {
                statusText2.setText(statusText);
                statusText2.setVisibility(View.VISIBLE);
            }else {
                statusText2.setVisibility(View.GONE);
            }
        }
        
        // Status 3  
        TextView statusText3 = (TextView) view.findViewById(R.id.color_statusText3);
        if (statusText3 != null) {
            CharSequence statusText = this.statusText3;
            if (!TextUtils.isEmpty(statusText)) {
                statusText3.setText(statusText);
                statusText3.setVisibility(View.VISIBLE);
            }else {
                statusText3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Working copy of the selection for the open dialog. It is cleared and refilled from
     * getValues() each time showDialog runs, so toggles from an earlier, cancelled dialog do not
     * carry over.
     */
    Set<String> selectedValues = new HashSet<String>();

    /**
     * Set by any toggle, even one that is undone later, and reset after every close so that the
     * next dialog starts unchanged.
     */
    boolean valueChanged;

    /**
     * Maps each entry value to whether it is in the stored set. For example, entryValues {a, b, c}
     * with stored {b} gives {false, true, false}. entryValues must be non-null, which showDialog
     * checks before calling this.
     */
    private boolean[] getCheckedStates() {
        CharSequence[] entryValues = getEntryValues();
        int entryCount = entryValues.length;
        
        Set<String> values = getValues();
        
        boolean[] selectStates = new boolean[entryCount];
        
        for (int i = 0; i < entryCount; i++) {
            selectStates[i] = values.contains(entryValues[i].toString());
        }
        
        return selectStates;
    }
    
    @Override
    protected void onClick() {
        if (dialog == null || !dialog.isShowing()) {
            showDialog(null);
        }
    }
    
    @Override
    protected void showDialog(Bundle state) {
        // As the platform's showDialog does: a close with no button pressed counts as negative.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        Context context = getContext();
        // The builder is stored before onCreateDialogView runs, because that method inflates with
        // the builder's context.
        builder = new AlertDialog.Builder(context)
            .setTitle(getDialogTitle())
            .setIcon(getDialogIcon())
            .setPositiveButton(getPositiveButtonText(), this)
            .setNegativeButton(getNegativeButtonText(), this);

        View contentView = onCreateDialogView();
        if (contentView != null) {
            onBindDialogView(contentView);
            builder.setView(contentView);
        } else {
            builder.setMessage(getDialogMessage());
        }

        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException(
                    "MultiSelectListPreference requires an entries array and an entryValues array.");
        }

        // Taken from the stored values rather than from selectedValues, so the dialog opens
        // matching what is saved.
        final boolean[] checkedItems = getCheckedStates();
        builder.setMultiChoiceItems(getEntries(),checkedItems,
                new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which,
                            boolean val) {
                        valueChanged = true;
                        // which indexes entryValues in the same order as the entries shown, and
                        // val is the new checked state of that row.
                        String value = getEntryValues()[which].toString();
                        if (val) {
                            selectedValues.add(value);
                        } else {
                            selectedValues.remove(value);
                        }
                    }
                });

        // Refilled after the listener is attached but before the dialog is shown. No toggle can
        // arrive before show, so the set is ready when the first click lands.
        selectedValues.clear();
        selectedValues.addAll(getValues());

        Dialog dialog = builder.create();
        this.dialog = dialog;
        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }
        // The preference's dismiss handling is what reaches onDialogClosed, whichever way the
        // dialog closes.
        dialog.setOnDismissListener(this);
        dialog.show();
    }
    
    
    /**
     * Creates the content view for the dialog (if a custom content view is
     * required). By default, it inflates the dialog layout resource if it is
     * set.
     * 
     * @return The content View to be added to the dialog.
     * @see #setDialogLayoutResource(int)
     */
    @Override
    protected View onCreateDialogView() {
        return (getDialogLayoutResource() != 0) ? LayoutInflater.from(builder.getContext())
                .inflate(getDialogLayoutResource(), null) : null;
    }
    
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        // Saves only after a positive close with at least one toggle. The change listener can
        // still refuse the new set, which leaves the stored values as they were.
        if (positiveResult && valueChanged) {
            Set<String> value = this.selectedValues;
            if (callChangeListener(value)) {
                setValues(value);
            }
        }
        // Cleared on every close, positive or not.
        valueChanged = false;
    }
    
}
