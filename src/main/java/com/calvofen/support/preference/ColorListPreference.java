/*
 * Shows a single-choice list dialog built with the support AlertDialog in place of the platform
 * one, and saves the tapped entry's value when the dialog closes. showDialog builds the dialog and
 * records the current value's position in index. A tap on an item overwrites index, marks the
 * close as positive and dismisses the dialog, and the dismiss listener then leads to
 * onDialogClosed, which turns index into a stored value. The dialog field keeps the live dialog so
 * that repeated taps do not open a second one, and row binding updates the same mark and status
 * views as the other preferences in this package.
 */
package com.calvofen.support.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

public class ColorListPreference extends ListPreference {
	
	Drawable markDrawable;
	
	CharSequence statusText1;
	
	CharSequence statusText2;
	
	CharSequence statusText3;
	
	private Dialog dialog;
	
	private AlertDialog.Builder builder;
	
	int index;
	
	public ColorListPreference(Context context, AttributeSet attrs) {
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
	
	@Override
	protected void onClick() {
	    // Opens a new dialog only when none exists or the last one is no longer showing, so a
	    // double tap cannot stack two dialogs.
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
        // the builder's context and needs the builder to be set.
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

        // A missing array ends here with an exception, before any entry is used and before the
        // dialog is shown.
        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // findIndexOfValue returns -1 when the current value is null or is not among the entry
        // values. The dialog then opens with nothing checked, and closing it saves nothing because
        // onDialogClosed requires index >= 0.
        this.index = findIndexOfValue(this.getValue());
        builder.setSingleChoiceItems(getEntries(), findIndexOfValue(this.getValue()),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	// which is the tapped row's position in the entries array. For example,
                	// tapping the third row sets index to 2, and entryValues[2] is saved on close.
                	ColorListPreference.this.index = which;

                    /*
                     * Clicking on an item simulates the positive button
                     * click, and dismisses the dialog.
                     */
                	ColorListPreference.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    dialog.dismiss();
                }
            });


        /*
         * The typical interaction for list-based dialogs is to have
         * click-on-an-item dismiss the dialog instead of the user having to
         * press 'Ok'.
         */
        builder.setPositiveButton(null, null);

        Dialog dialog = builder.create();
        this.dialog = dialog;
        // Puts a saved dialog state, such as one kept across a configuration change, onto the
        // newly built dialog.
        if (state != null) {
            dialog.onRestoreInstanceState(state);
        }
        // The preference itself listens for dismissal, which is how onDialogClosed is reached on
        // every close path: an item tap, the negative button or a cancel.
        dialog.setOnDismissListener(this);
        dialog.show();
    }
	
	@Override
    protected View onCreateDialogView() {
        return (getDialogLayoutResource() != 0) ? LayoutInflater.from(builder.getContext())
                .inflate(getDialogLayoutResource(), null) : null;
    }
	
	@Override
    protected void onDialogClosed(boolean positiveResult) {
        // ListPreference's own save reads its own clicked index, which this dialog never sets;
        // the value is saved here alone.
        super.onDialogClosed(false);
        if (positiveResult && index >= 0 && getEntryValues() != null) {
            // Looked up by the index recorded in showDialog or by the item tap. callChangeListener
            // lets a listener veto the change, in which case the stored value stays as it was.
            String value = getEntryValues()[index].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

}
