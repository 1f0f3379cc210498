/*
 * Builds alert dialogs from a fluent Builder. The setters record the title, content text, button
 * labels and listeners, and create() assembles the dialog into the DialogHelper that the Builder
 * has held since it was constructed. The Builder inflates a TextView for the content when it is
 * created; create() fills it and attaches it only when the content is non-empty. The built window
 * then gets its status-bar and home-key modes through WindowCompat. DialogHelper's own methods act
 * on the built dialog and do nothing before create() runs.
 */
package com.coloros.findphone.client.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.DialogInterface.OnKeyListener;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import com.coloros.findphone.client.R;

@SuppressWarnings("unused")
public final class DialogHelper {
    /**
     * Inflated by the Builder constructor and filled in create().
     */
    private TextView contentView;
    /**
     * Null until Builder.create assigns it; every method here checks it or returns it as is.
     */
    private AlertDialog dialog;

    /**
     * Instances are made by the Builder, which fills both fields directly.
     */
    protected DialogHelper() {
    }

    /**
     * A dialog keeps a single dismiss listener, so this replaces any listener given through the
     * Builder.
     */
    public final void setOnDismissListener(OnDismissListener listener) {
        if (dialog != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    public final Dialog getDialog() {
        return dialog;
    }

    public final void disableCancelOnTouchOutside() {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public final static class Builder {
        private Context context;
        private CharSequence message;
        private CharSequence content;
        private CharSequence positiveButtonText;
        private CharSequence negativeButtonText;
        private CharSequence neutralButtonText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private OnClickListener neutralListener;
        private OnDismissListener dismissListener;
        private OnKeyListener keyListener;
        /**
         * One helper per Builder; a second create() overwrites this same helper's dialog instead
         * of making a new helper.
         */
        private DialogHelper dialogHelper = new DialogHelper();
        private boolean cancelable = true;
        /**
         * Passed to WindowCompat.setIgnoreHomeMenuKey, where 1 selects the IGNORE_HOME_MENU_KEY
         * constant.
         */
        private int ignoreHomeKeyMode = 1;
        /**
         * Passed to WindowCompat.setDisableStatusBar, where 0 selects the DEFAULT_STATUS_BAR
         * constant.
         */
        private int statusBarMode = 0;
        private int themeRes = R.style.Theme_ColorSupport_Dialog_Alert;

        /**
         * The content view is inflated with a null parent and is stored on the helper before any
         * setter runs.
         */
        public Builder(Context context) {
            this.context = context;
            dialogHelper.contentView = (TextView) LayoutInflater
                    .from(this.context)
                    .inflate(R.layout.center_message_alert_dialog_content, null);
        }

        /**
         * The text is resolved from the resource id at call time, and create() uses it as the
         * dialog title.
         */
        public final Builder setMessage(int message) {
            this.message = context.getString(message);
            return this;
        }

        public final Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        /**
         * Overwrites any content set earlier, and vice versa: the last of setContent and
         * setInstallTips wins.
         */
        public final Builder setInstallTips() {
            this.content = context.getString(R.string.upgrade_install_tips);
            return this;
        }

        /**
         * The label is resolved immediately; the listener may be null because create() wraps it.
         */
        public final Builder setPositiveButton(int text, OnClickListener listener) {
            this.positiveButtonText = context.getString(text);
            this.positiveListener = listener;
            return this;
        }

        public final DialogHelper.Builder setPositiveButton(CharSequence text,
                OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveListener = listener;
            return this;
        }

        public final Builder setNegativeButton(int text, OnClickListener listener) {
            this.negativeButtonText = context.getString(text);
            this.negativeListener = listener;
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public final Builder setOnDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * The content text is set first, then the dialog is built, then window flags are applied
         * to the created dialog.
         */
        public final DialogHelper create() {
            dialogHelper.contentView.setText(content);
            // The second setView replaces the first, so the content view is attached only when
            // content is non-null and not empty text; for example, content "" gives a dialog with
            // the title only.
            dialogHelper.dialog = new AlertDialog.Builder(context, themeRes)
                    .setCancelable(cancelable)
                    .setTitle(message)
                    .setView(dialogHelper.contentView)
                    .setView(
                            content != null && !"".equals(content.toString()) ? dialogHelper.contentView
                                    : null)
                    .setPositiveButton(positiveButtonText, new OnClickListener() {
                        // Each button gets a wrapper that forwards only when a listener was
                        // supplied, so null listeners are allowed.
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog, which);
                            }
                        }
                    })
                    .setNegativeButton(negativeButtonText, new OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (negativeListener != null) {
                                negativeListener.onClick(dialog, which);
                            }
                        }
                    }).setNeutralButton(neutralButtonText, new OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            if (neutralListener != null) {
                                neutralListener.onClick(dialog, which);
                            }
                        }
                    }).setOnDismissListener(dismissListener).setOnKeyListener(keyListener)
                    .create();

            // getWindow can be null, in which case the window modes are skipped.
            Window window = dialogHelper.dialog.getWindow();
            if (window != null) {
                WindowCompat.setDisableStatusBar(window, statusBarMode);
                WindowCompat.setIgnoreHomeMenuKey(window, ignoreHomeKeyMode);
            }

            return dialogHelper;
        }
    }
}
