/*
 * Shows a non-cancelable terms dialog with a message, an optional checkbox, and agree and exit
 * buttons, reporting each outcome to OnResultListener. The Builder inflates the content view, its
 * no-argument setters load fixed string resources, and create wires the checkbox and buttons into
 * an AlertDialog that show then displays. The builder's checkedByDefault field carries the live
 * checkbox state, so button, checkbox and back-key results all report the current check.
 */
package com.calvofen.support.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

/**
 * To Show Statement And Terms
 */
public final class StatementDialog {

    /**
     * which is a DialogInterface button constant for button clicks and the back key, and 0 for
     * checkbox changes.
     */
    public interface OnResultListener {

        void onResult(int which, boolean checked);
    }

    private AlertDialog dialog;
    private CheckBox checkBox;
    private TextView messageView;
    private View contentView;
    private OnResultListener listener;

    protected StatementDialog() {}

    /**
     * dialog is set only by Builder.create, so this does nothing before then.
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public static final class Builder {

        private Context context;
        private StatementDialog statementDialog;

        private String title;
        private String content;
        private String exitText;
        private String agreeText;
        /**
         * Starts false; after create it follows the checkbox, so results carry the current state
         * rather than the default.
         */
        private boolean checkedByDefault;
        /**
         * Set true here and by setShowCheckBox alike, so built dialogs show the checkbox.
         */
        private boolean showCheckBox;


        /**
         * On a back-key press while the dialog is showing, it reports BUTTON_NEGATIVE with the
         * current check and dismisses the dialog. It returns false, so the key is not marked as
         * consumed.
         */
        private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the down event counts, so one press yields one result rather than one for
                // down and one for up.
                if (keyCode == KeyEvent.KEYCODE_BACK&& event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (statementDialog.dialog != null && statementDialog.dialog.isShowing()) {
                        if (statementDialog.listener != null) {
                            statementDialog.listener.onResult(DialogInterface.BUTTON_NEGATIVE, checkedByDefault);
                        }
                        statementDialog.dialog.dismiss();
                    }
                }
                return false;
            }
        };

        public Builder(Context context) {
            this.statementDialog = new StatementDialog();
            this.showCheckBox = true;
            this.context = context;
            statementDialog.contentView = LayoutInflater.from(this.context).inflate(R.layout.color_security_alert_dialog, null);
            statementDialog.messageView = (TextView) statementDialog.contentView.findViewById(R.id.color_security_alertdailog_message);
            statementDialog.checkBox = (CheckBox) statementDialog.contentView.findViewById(R.id.color_security_alertdailog_checkbox);
        }

        /**
         * Null until create is called.
         */
        public Dialog getDialog(){
            return statementDialog.dialog;
        }

        /**
         * Each no-argument setter loads a fixed string resource into the builder.
         */
        public Builder setTitle() {
            this.title = context.getString(com.coloros.findphone.client.R.string.titile_statement_and_terms);
            return this;
        }

        public Builder setContent() {
            this.content = context.getString(com.coloros.findphone.client.R.string.content_statement_and_terms);
            return this;
        }

        public Builder setExitText() {
            this.exitText = context.getString(com.coloros.findphone.client.R.string.exit);
            return this;
        }

        public Builder setAgreeText() {
            this.agreeText = context.getString(com.coloros.findphone.client.R.string.agree_and_continue);
            return this;
        }

        public Builder setShowCheckBox() {
            this.showCheckBox = true;
            return this;
        }

        public Builder setCheckedByDefault() {
            this.checkedByDefault = true;
            return this;
        }

        public Builder setListener(OnResultListener listener) {
            statementDialog.listener = listener;
            return this;
        }

        public StatementDialog create() {
            statementDialog.messageView.setText(this.content);
            if (showCheckBox) {
                statementDialog.checkBox.setVisibility(View.VISIBLE);
                // The checkbox starts from checkedByDefault; each toggle then writes back to it
                // and reports which as 0.
                statementDialog.checkBox.setChecked(checkedByDefault);
                statementDialog.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        checkedByDefault = isChecked;
                        if (statementDialog.listener != null) {
                            statementDialog.listener.onResult(0, checkedByDefault);
                        }
                    }
                });
            } else {
                statementDialog.checkBox.setVisibility(View.GONE);
            }
            // Not cancelable, so back presses and outside touches do not dismiss it by themselves;
            // the back key is answered by keyListener instead.
            statementDialog.dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(statementDialog.contentView)
                    .setPositiveButton(agreeText != null ? agreeText : context.getString(R.string.color_allow_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (statementDialog.listener != null) {
                                statementDialog.listener.onResult(which, checkedByDefault);
                            }
                        }
                    })
                    .setNegativeButton(exitText != null ? exitText : context.getString(R.string.color_reject_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (statementDialog.listener != null) {
                                statementDialog.listener.onResult(which, checkedByDefault);
                            }
                        }
                    }).setCancelable(false).setOnKeyListener(keyListener)
                    .create();
            // The dialog is built but not shown; call show on the result.
            return statementDialog;
        }
    }
}
