package com.calvofen.support.dialog.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import color.support.v7.app.AppCompatDialog;
import color.support.v7.appcompat.R;

import com.oppo.support.mode.ModeHolder;

public class ColorAlertDialog extends AppCompatDialog implements DialogInterface {
    protected AlertController controller;
    public static final int[] indexPair = {0, 1};

    protected ColorAlertDialog(Context context) {
        // Zero is below the threshold, so the theme always comes from the context attribute.
        this(context, resolveThemeResId(context, 0));
    }

    protected ColorAlertDialog(Context context, int themeResId) {
        super(context, resolveThemeResId(context, themeResId));
        this.initController(0);
    }

    protected ColorAlertDialog(Context context, int themeResId, int dialogType) {
        super(context, resolveThemeResId(context, themeResId));
        this.initController(dialogType);
    }

    void initController(int dialogType) {
        // Any positive type uses the typed controller and lets outside touches cancel; zero or
        // less keeps the plain controller.
        if (dialogType > 0) {
            this.controller = new AlertController(this.getContext(), this, this.getWindow(), dialogType);
            setCanceledOnTouchOutside(true);
        } else {
            this.controller = new AlertController(this.getContext(), this, this.getWindow());
            setCanceledOnTouchOutside(false);
        }
        this.getWindow().setWindowAnimations(R.style.ColorDialogAnimation);
    }

    protected static int resolveThemeResId(Context context, int themeResId) {
        // Ids below this value are not treated as theme resources and fall back to the context's
        // dialog theme attribute.
        if (themeResId < 0x01000000) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.supportAlertDialogTheme, outValue,
                    true);
            themeResId = outValue.resourceId;
        }
        return themeResId;
    }

    public final Button getButton() {
        return this.controller.getButtonPositive();
    }

    public final void setCustomView(View view) {
        this.controller.setView(view);
    }

    public final void setButton(int buttonId, CharSequence text, OnClickListener listener) {
        this.controller.setButton(buttonId, text, listener, null);
    }

    public final void setIconFromTheme() {
        TypedValue outValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(android.R.attr.alertDialogIcon, outValue, true);
        this.controller.setIcon(outValue.resourceId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.controller.setup();
    }

    /**
     * The controller gets the key first; only unhandled keys reach the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this.controller.onKeyDown(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.controller.onKeyUp(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Sets both the window title and the title shown by the controller.
        super.setTitle(title);
        this.controller.setTitle(title);
    }

    /**
     * Builder class for creating new instances of <code>ColorAlertDialog</code>.
     */
    public static final class Builder {
        private final AlertController.AlertParams params;
        private int dialogType = 0;
        private int mTheme;

        /**
         * Creates a builder for an alert dialog that uses the default alert dialog theme.
         * <p>
         * The default alert dialog theme is defined by
         * {@link R.attr#supportAlertDialogTheme} within the parent <code>context</code>'s
         * theme.
         *
         * @param context the parent context
         */
        public Builder(Context context) {
            this(context, resolveThemeResId(context, 0));
        }

        /**
         * Creates a builder for an alert dialog that uses an explicit theme resource.
         * <p>
         * A <code>themeResId</code> below <code>0x01000000</code> is replaced by the parent
         * <code>context</code>'s resolved value for {@link R.attr#supportAlertDialogTheme}.
         *
         * @param context    the parent context
         * @param themeResId the resource ID of the theme against which to inflate
         *                   this dialog
         */
        private Builder(Context context, int themeResId) {
            // The params context is wrapped in the resolved theme, so text and views built from it
            // follow that theme.
            params = new AlertController.AlertParams(new ContextThemeWrapper(context, resolveThemeResId(context, themeResId)));
            // The raw id is kept; the dialog constructor resolves it again, giving the same
            // result.
            mTheme = themeResId;
        }

        /**
         * Set the title using the specified resource.
         *
         * @param titleId the resource id of the text to display in the title
         * @return this Builder object to allow for chaining of calls
         * to set methods
         */
        public final Builder setTitle(int titleId) {
            params.mTitle = params.mContext.getText(titleId);
            return this;
        }

        public final Builder setDefaultMessage() {
            params.mMessage = params.mContext.getText(com.coloros.findphone.client.R.string.clear_all_data_hint);
            return this;
        }

        /**
         * Set the message displayed in the dialog.
         *
         * @param message The text to display in the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setMessage(CharSequence message) {
            params.mMessage = message;
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param text     The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
            params.mPositiveButtonText = text;
            params.mPositiveButtonListener = listener;
            return this;
        }

        /**
         * this set OnclickListener = null
         *
         * @return Builder
         */
        public final Builder setDefaultNegativeButton() {
            params.mNegativeButtonText = params.mContext.getText(com.coloros.findphone.client.R.string.cancel);
            // A null listener still lets the button close the dialog through the controller.
            params.mNegativeButtonListener = null;
            return this;
        }

        public final Builder setDefaultNeutralButton(final OnClickListener listener) {
            params.mNeutralButtonText = params.mContext.getText(com.coloros.findphone.client.R.string.command_format);
            params.mNeutralButtonListener = listener;
            return this;
        }

        public final Builder setNeutralButton(CharSequence text, final OnClickListener listener) {
            params.mNeutralButtonText = text;
            params.mNeutralButtonListener = listener;
            return this;
        }

        /**
         * Makes the dialog not cancelable.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public final Builder setNotCancelable() {
            // This flag is later passed straight to setCancelable in create().
            params.mHasChanged = false;
            return this;
        }

        public final Builder useCustomLayout() {
            dialogType = 2;
            // Also changes a shared mode outside this builder, so calling it has effects beyond
            // this dialog.
            ModeHolder.setMode();
            return this;
        }

        /**
         * Creates a {@link ColorAlertDialog} with the arguments supplied to this builder.
         * <p>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, {@link #createAndShow()} may be called instead to both
         * create and display the dialog.
         */
        public final ColorAlertDialog create() {
            // The dialog type must be known at construction, because it picks the controller and
            // outside-touch rule.
            final ColorAlertDialog dialog = new ColorAlertDialog(params.mContext, mTheme, dialogType);
            params.apply(dialog.controller);
            dialog.setCancelable(params.mHasChanged);

            dialog.setOnCancelListener(params.mOnCancelListener);
            dialog.setOnDismissListener(params.mOnDismissListener);
            if (params.mOnKeyListener != null) {
                dialog.setOnKeyListener(params.mOnKeyListener);
            }
            return dialog;
        }

        /**
         * Creates a {@link ColorAlertDialog} with the arguments supplied to this builder and
         * shows the dialog.
         */
        public final ColorAlertDialog createAndShow() {
            final ColorAlertDialog dialog = create();
            // Sets the type again on the controller after params were applied, then shows.
            dialog.controller.setDialogType(dialogType);
            dialog.show();
            return dialog;
        }
    }
}
