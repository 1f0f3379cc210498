/*
 * Shows an edit text preference's editor in this library's AlertDialog and decorates its row with
 * a jump mark, status texts and a position background. showDialog creates the builder first
 * because onCreateDialogView inflates with the builder's context. The inflated view is then bound,
 * which lets EditTextPreference place the editor into edittext_container. The dialog opens with
 * the keyboard shown. Closing it reaches onDialogClosed through the dismiss listener, which saves
 * the text only on a positive result that the change listener accepts.
 */
package com.calvofen.support.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

public class ColorEditTextPreference extends EditTextPreference {
    /**
     * The field defaults to 0, so until it is changed, each bind applies the head background.
     */
    private int mPositionStyle;
    private Dialog mDialog;
    /**
     * onCreateDialogView inflates with this builder's context, so the builder must be set before
     * that call; it is null until showDialog runs.
     */
    private AlertDialog.Builder mBuilder;
    private int[] mBackgroundResIds = new int[]{R.drawable.color_listitem_backgroud_head, R.drawable.color_listitem_backgroud_middle, R.drawable.color_listitem_backgroud_tail, R.drawable.color_listitem_backgroud_full};
    private Drawable mJumpMark;
    private CharSequence mStatusText1;
    private CharSequence mStatusText2;
    private CharSequence mStatusText3;

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View jumpMarkView = view.findViewById(R.id.color_preference_widget_jump);
        if (jumpMarkView != null) {
            if (this.mJumpMark != null) {
                jumpMarkView.setBackgroundDrawable(this.mJumpMark);
                jumpMarkView.setVisibility(View.VISIBLE);
            } else {
                jumpMarkView.setVisibility(View.GONE);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.color_statusText1);
        if (textView != null) {
            CharSequence statusText = this.mStatusText1;
            if (TextUtils.isEmpty(statusText)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(statusText);
                textView.setVisibility(View.VISIBLE);
            }
        }
        textView = (TextView) view.findViewById(R.id.color_statusText2);
        if (textView != null) {
            CharSequence statusText = this.mStatusText2;
            if (TextUtils.isEmpty(statusText)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(statusText);
                textView.setVisibility(View.VISIBLE);
            }
        }
        textView = (TextView) view.findViewById(R.id.color_statusText3);
        if (textView != null) {
            CharSequence statusText = this.mStatusText3;
            if (TextUtils.isEmpty(statusText)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(statusText);
                textView.setVisibility(View.VISIBLE);
            }
        }
        int positionStyle = getPositionStyle();
        if (positionStyle >= 0 && positionStyle <= 3) {
            // Values outside 0 to 3 leave the row's background untouched.
            view.setBackgroundResource(this.mBackgroundResIds[positionStyle]);
        }
    }

    public void setPositionStyle(int positionStyle) {
        this.mPositionStyle = positionStyle;
    }

    public int getPositionStyle() {
        return this.mPositionStyle;
    }

    public ColorEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAddEditTextToDialogView(View view, EditText editText) {
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.edittext_container);
        // Without this container the editor is never attached, so the dialog shows no input field.
        if (viewGroup != null) {
            // The editor is only added when the layout has edittext_container.
            viewGroup.addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onClick() {
        // Prevents a second dialog from opening while one is showing.
        if (this.mDialog == null || !this.mDialog.isShowing()) {
            showDialog(null);
        }
    }

    @Override
    protected void showDialog(Bundle bundle) {
        // As the platform's showDialog does: a close with no button pressed counts as negative.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        Context context = getContext();
        // The builder must exist before onCreateDialogView runs, because that method reads the
        // builder's context.
        this.mBuilder = new AlertDialog.Builder(context).setTitle(getDialogTitle()).setIcon(getDialogIcon()).setPositiveButton(getPositiveButtonText(), this).setNegativeButton(getNegativeButtonText(), this);
        View dialogView = onCreateDialogView();
        if (dialogView != null) {
            // Binding lets EditTextPreference fill in the editor's text and call
            // onAddEditTextToDialogView.
            onBindDialogView(dialogView);
            this.mBuilder.setView(dialogView);
        } else {
            this.mBuilder.setMessage(getDialogMessage());
        }
        this.mDialog = this.mBuilder.create();
        // Saved dialog state is restored only when a bundle is passed; onClick passes null.
        if (bundle != null) {
            this.mDialog.onRestoreInstanceState(bundle);
        }
        // The keyboard opens with the dialog.
        this.mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        this.mDialog.setOnDismissListener(this);
        this.mDialog.show();
    }

    @Override
    protected View onCreateDialogView() {
        // Returns null when no dialog layout is set, and showDialog then shows the dialog message
        // instead.
        return getDialogLayoutResource() != 0 ? LayoutInflater.from(this.mBuilder.getContext()).inflate(getDialogLayoutResource(), null) : null;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // EditTextPreference would store the text as well; it is stored here alone.
        super.onDialogClosed(false);
        if (positiveResult) {
            // The editor is read at close, so the text typed in the dialog is what gets saved.
            String text = getEditText().getText().toString();
            if (callChangeListener(text)) {
                setText(text);
            }
        }
    }
}
