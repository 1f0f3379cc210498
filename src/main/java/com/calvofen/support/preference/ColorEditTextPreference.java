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
import android.widget.EditText;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

/**
 * Edit text preference that builds its dialog with the library AlertDialog and shows jump mark,
 * status texts and a position background.
 */
public class ColorEditTextPreference extends EditTextPreference {
    private int mPositionStyle;
    private Dialog mDialog;
    private AlertDialog.Builder mBuilder;
    private int[] mBackgroundResIds = new int[]{R.drawable.color_listitem_backgroud_head, R.drawable.color_listitem_backgroud_middle, R.drawable.color_listitem_backgroud_tail, R.drawable.color_listitem_backgroud_full};
    private Drawable mJumpMark;
    private CharSequence mStatusText1;
    private CharSequence mStatusText2;
    private CharSequence mStatusText3;

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View findViewById = view.findViewById(R.id.color_preference_widget_jump);
        if (findViewById != null) {
            if (this.mJumpMark != null) {
                findViewById.setBackgroundDrawable(this.mJumpMark);
                findViewById.setVisibility(0);
            } else {
                findViewById.setVisibility(8);
            }
        }
        TextView textView = (TextView) view.findViewById(R.id.color_statusText1);
        if (textView != null) {
            CharSequence charSequence = this.mStatusText1;
            if (TextUtils.isEmpty(charSequence)) {
                textView.setVisibility(8);
            } else {
                textView.setText(charSequence);
                textView.setVisibility(0);
            }
        }
        textView = (TextView) view.findViewById(R.id.color_statusText2);
        if (textView != null) {
            CharSequence charSequence2 = this.mStatusText2;
            if (TextUtils.isEmpty(charSequence2)) {
                textView.setVisibility(8);
            } else {
                textView.setText(charSequence2);
                textView.setVisibility(0);
            }
        }
        textView = (TextView) view.findViewById(R.id.color_statusText3);
        if (textView != null) {
            CharSequence charSequence3 = this.mStatusText3;
            if (TextUtils.isEmpty(charSequence3)) {
                textView.setVisibility(8);
            } else {
                textView.setText(charSequence3);
                textView.setVisibility(0);
            }
        }
        int i = getPositionStyle();
        if (i >= 0 && i <= 3) {
            view.setBackgroundResource(this.mBackgroundResIds[i]);
        }
    }

    public void setPositionStyle(int i) {
        this.mPositionStyle = i;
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
        if (viewGroup != null) {
            // -1 and -2 are match_parent width and wrap_content height; the editor is only added
            // when the layout has edittext_container.
            viewGroup.addView(editText, -1, -2);
        }
    }

    @Override
    protected void onClick() {
        // Skips a second dialog while one is already showing.
        if (this.mDialog == null || !this.mDialog.isShowing()) {
            showDialog(null);
        }
    }

    @Override
    protected void showDialog(Bundle bundle) {
        // As the platform's showDialog does: a close with no button pressed counts as negative.
        onClick(null, DialogInterface.BUTTON_NEGATIVE);
        Context context = getContext();
        // The builder is stored first because onCreateDialogView inflates with the builder's
        // themed context.
        this.mBuilder = new AlertDialog.Builder(context).setTitle(getDialogTitle()).setIcon(getDialogIcon()).setPositiveButton(getPositiveButtonText(), this).setNegativeButton(getNegativeButtonText(), this);
        View onCreateDialogView = onCreateDialogView();
        if (onCreateDialogView != null) {
            onBindDialogView(onCreateDialogView);
            this.mBuilder.setView(onCreateDialogView);
        } else {
            this.mBuilder.setMessage(getDialogMessage());
        }
        this.mDialog = this.mBuilder.create();
        // Restores saved dialog state, such as typed text, when a bundle is given.
        if (bundle != null) {
            this.mDialog.onRestoreInstanceState(bundle);
        }
        // 5 is SOFT_INPUT_STATE_VISIBLE with adjust-unspecified, so the keyboard opens with the
        // dialog.
        this.mDialog.getWindow().setSoftInputMode(5);
        this.mDialog.setOnDismissListener(this);
        this.mDialog.show();
    }

    @Override
    protected View onCreateDialogView() {
        // Returns null when no dialog layout is set, and the dialog then shows only the message.
        return getDialogLayoutResource() != 0 ? LayoutInflater.from(this.mBuilder.getContext()).inflate(getDialogLayoutResource(), null) : null;
    }

    @Override
    protected void onDialogClosed(boolean z) {
        // EditTextPreference would store the text as well; it is stored here alone.
        super.onDialogClosed(false);
        if (z) {
            // Only a positive close stores the text, and the change listener can veto it.
            String obj = getEditText().getText().toString();
            if (callChangeListener(obj)) {
                setText(obj);
            }
        }
    }
}
