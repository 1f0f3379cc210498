/*
 * Builds and shows a themed alert dialog. Builder collects the title, message, icon, up to three
 * buttons, list items and a custom view into an AlertController.AlertParams. create then copies
 * those settings onto the dialog's AlertController, building the list view and choosing its
 * adapter and click handling. The dialog forwards title changes, content installation in onCreate
 * and key events to that controller. Builder's mode decides whether the controller gets a dialog
 * type and whether an outside touch cancels. Under a color theme, dialog types 2 and 3 use their
 * own list and item layouts.
 */
package color.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import color.support.v7.appcompat.R;
import com.calvofen.support.util.ColorContextUtil;
import com.oppo.support.mode.ModeHolder;

public final class AlertDialog extends AppCompatDialog implements DialogInterface {
    /**
     * Owns the dialog's content; it is created in the constructor, so every other method here can
     * rely on it being set.
     */
    private AlertController alert;
    /**
     * Shared zero-length array passed to ChoiceAdapter when create builds the type-3 list.
     */
    public static final int[] EMPTY_ARRAY = {};

    /**
     * Collects settings in params; nothing reaches a dialog until create copies them, so setters
     * called after create do not change a dialog already built.
     */
    public static final class Builder {
        /**
         * 0 means a plain dialog; setInverseBackground sets 2, and any value above 0 gives the
         * controller this type and lets outside touches cancel.
         */
        private int mode = 0;
        private final AlertController.AlertParams params;
        private int themeResId;

        public Builder(Context context, int themeResId) {
            // The params context wraps the resolved theme, so getText and inflation use it; the id
            // as given is kept in themeResId and resolved again by the dialog constructor.
            this.params = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
            this.themeResId = themeResId;
        }

        public Builder(Context context) {
            // Resolves the theme here; the resolved resource id passes through the next
            // resolveDialogTheme call unchanged.
            this(context, AlertDialog.resolveDialogTheme(context, 0));
        }

        public final Context getContext() {
            return this.params.context;
        }

        public final Builder setTitle(int titleId) {
            this.params.title = this.params.context.getText(titleId);
            return this;
        }

        public final Builder setTitle(CharSequence text) {
            this.params.title = text;
            return this;
        }

        public final Builder setDeleteDeviceMessage() {
            this.params.message = this.params.context.getText(com.coloros.findphone.client.R.string.delete_device_hint);
            return this;
        }

        public final Builder setMessage(CharSequence text) {
            this.params.message = text;
            return this;
        }

        public final Builder setIcon(Drawable icon) {
            this.params.icon = icon;
            return this;
        }

        public final Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            this.params.positiveButtonText = text;
            this.params.positiveButtonListener = listener;
            return this;
        }

        public final Builder setCancelButton() {
            this.params.negativeButtonText = this.params.context.getText(com.coloros.findphone.client.R.string.cancel);
            // Uses the fixed cancel label as the negative button and clears any listener set
            // earlier by setNegativeButton.
            this.params.negativeButtonListener = null;
            return this;
        }

        public final Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            this.params.negativeButtonText = text;
            this.params.negativeButtonListener = listener;
            return this;
        }

        public final Builder setDeleteButton(OnClickListener listener) {
            this.params.neutralButtonText = this.params.context.getText(com.coloros.findphone.client.R.string.delete);
            this.params.neutralButtonListener = listener;
            return this;
        }

        public final Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            this.params.neutralButtonText = text;
            this.params.neutralButtonListener = listener;
            return this;
        }

        public final Builder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        public final Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.params.dismissListener = onDismissListener;
            return this;
        }

        public final Builder setOnKeyListener(OnKeyListener onKeyListener) {
            this.params.keyListener = onKeyListener;
            return this;
        }

        /**
         * Stores the array reference itself; create picks CheckedItemAdapter, or
         * CheckedCursorAdapter when a cursor is set, and puts the list in multiple-choice mode.
         */
        public final Builder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            this.params.items = items;
            this.params.multiChoiceListener = listener;
            this.params.checkedItems = checkedItems;
            this.params.isMultiChoice = true;
            return this;
        }

        /**
         * checkedItem is copied to the controller's checkedItem in create, and the list is put in
         * single-choice mode.
         */
        public final Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            this.params.items = items;
            this.params.itemClickListener = listener;
            this.params.checkedItemIndex = checkedItem;
            this.params.isSingleChoice = true;
            return this;
        }

        /**
         * Clearing viewLayoutResId and viewSpacingSpecified makes create take the
         * setViewLayoutView path, not the padded or layout-id ones.
         */
        public final Builder setView(View view) {
            this.params.customView = view;
            this.params.viewLayoutResId = 0;
            this.params.viewSpacingSpecified = false;
            return this;
        }

        public final Builder setInverseBackground() {
            // Marks the dialog as type 2; create passes this mode to the dialog constructor and
            // show passes it to the controller.
            this.mode = 2;
            ModeHolder.setMode();
            return this;
        }

        /**
         * Applies settings in a fixed order: header, message, buttons, list, custom view, then the
         * cancel, dismiss and key listeners. Only params that are non-null or non-zero are
         * applied.
         */
        public final AlertDialog create() {
            AlertDialog dialog = new AlertDialog(this.params.context, this.themeResId, this.mode);
            AlertController.AlertParams p = this.params;
            AlertController alert = dialog.alert;
            // A custom title view replaces the title and every icon setting. Without one, icon,
            // iconId and iconAttrId are applied in that order, so the last non-zero one set wins
            // on the controller.
            if (p.customTitleView != null) {
                alert.setCustomTitle(p.customTitleView);
            } else {
                if (p.title != null) {
                    alert.setTitle(p.title);
                }
                if (p.icon != null) {
                    alert.setIcon(p.icon);
                }
                if (p.iconId != 0) {
                    alert.setIconId(p.iconId);
                }
                if (p.iconAttrId != 0) {
                    alert.setIconId(alert.resolveThemeResource(p.iconAttrId));
                }
            }
            if (p.message != null) {
                // hasMessage is recorded so that the type-3 ChoiceAdapter below learns a message
                // is shown.
                p.hasMessage = true;
                alert.setMessage(p.message);
            }
            if (p.positiveButtonText != null) {
                alert.setButton(BUTTON_POSITIVE, p.positiveButtonText, p.positiveButtonListener, null);
            }
            if (p.negativeButtonText != null) {
                alert.setButton(BUTTON_NEGATIVE, p.negativeButtonText, p.negativeButtonListener, null);
            }
            if (p.neutralButtonText != null) {
                alert.setButton(BUTTON_NEUTRAL, p.neutralButtonText, p.neutralButtonListener, null);
            }
            // A list is built when any of items, cursor or adapter is set; otherwise the
            // controller's listView is left unset.
            if (!(p.items == null && p.cursor == null && p.adapter == null)) {
                // Under a color theme, types 3 and 2 replace the default list layout; the inflated
                // root must be a ListView or the cast below fails.
                if (ColorContextUtil.isColorTheme(p.context) && alert.getDialogType() == 3) {
                    alert.listLayout = R.layout.color_select_dialog_delete_button;
                }
                if (ColorContextUtil.isColorTheme(p.context) && alert.getDialogType() == 2) {
                    alert.listLayout = R.layout.color_select_dialog_list_view;
                }
                ListView listView = (ListView) p.inflater.inflate(alert.listLayout, null);
                // For types 2 and 3 only, the list gets a transparent selector, and overscroll is
                // always on when list space is reserved and off otherwise. hasTitle is derived
                // from a non-empty title; for other types it keeps its params value.
                if (ColorContextUtil.isColorTheme(p.context) && (alert.getDialogType() == 2 || alert.getDialogType() == 3)) {
                    listView.setSelector(R.color.oppo_transparence);
                    alert.listSpaceReserved = p.listSpaceReserved;
                    alert.listShowsMessage = p.listShowsMessage;
                    if (p.listSpaceReserved) {
                        listView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
                    } else {
                        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    }
                    if (!TextUtils.isEmpty(p.title)) {
                        p.hasTitle = true;
                    } else {
                        p.hasTitle = false;
                    }
                }
                ListAdapter adapter;
                // Multi-choice ignores p.adapter: a cursor gives CheckedCursorAdapter, otherwise
                // CheckedItemAdapter is built over items.
                if (p.isMultiChoice) {
                    adapter = p.cursor == null ? new CheckedItemAdapter(p, p.context, alert.multiChoiceItemLayout, p.items, listView)
                            : new CheckedCursorAdapter(p, p.context, p.cursor, listView, alert);
                } else {
                    // The row layout is the single-choice or plain list layout, replaced by the
                    // type-3 item layout under a color theme.
                    int layout = p.isSingleChoice ? alert.singleChoiceItemLayout : alert.listItemLayout;
                    if (ColorContextUtil.isColorTheme(p.context) && alert.getDialogType() == 3) {
                        layout = R.layout.color_select_dialog_delete_item;
                    }
                    // A cursor wins over items and adapter; each row shows the cursor's
                    // labelColumn in android.R.id.text1.
                    if (p.cursor != null) {
                        adapter = new SimpleCursorAdapter(p.context, layout, p.cursor, new String[]{p.labelColumn}, new int[]{android.R.id.text1});
                    } else if (ColorContextUtil.isColorTheme(p.context) && alert.getDialogType() == 3) {
                        // A caller-supplied adapter is used as is; otherwise ChoiceAdapter
                        // receives subtexts, hasTitle, the dialog type, the checked indices and
                        // hasMessage.
                        adapter = p.adapter != null ? p.adapter
                                : new AlertController.ChoiceAdapter(p.context, layout, R.id.summary_text2, p.items, p.subtexts, p.hasTitle, alert.getDialogType(), p.checkedItemIndices, EMPTY_ARRAY, p.hasMessage);
                    } else {
                        adapter = p.adapter != null ? p.adapter : new AlertController.TextItemAdapter(p.context, layout, p.items);
                    }
                }
                alert.adapter = adapter;
                alert.checkedItem = p.checkedItemIndex;
                // Only one click handler is installed. itemClickListener takes precedence, so the
                // multi-choice handler is wired only when there is no item listener.
                if (p.itemClickListener != null) {
                    listView.setOnItemClickListener(new ItemClickListener(p, alert));
                } else if (p.multiChoiceListener != null) {
                    listView.setOnItemClickListener(new CheckedItemClickListener(p, listView, alert));
                }
                if (p.itemSelectedListener != null) {
                    listView.setOnItemSelectedListener(p.itemSelectedListener);
                }
                // Single choice is checked first; with neither flag set, the list keeps its
                // default choice mode.
                if (p.isSingleChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                } else if (p.isMultiChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                alert.listView = listView;
            }
            // A custom view takes precedence over a layout id; the spacing values are used only
            // when viewSpacingSpecified is set.
            if (p.customView != null) {
                if (p.viewSpacingSpecified) {
                    alert.setViewWithPadding(p.customView, p.viewSpacingLeft, p.viewSpacingTop, p.viewSpacingRight, p.viewSpacingBottom);
                } else {
                    alert.setViewLayoutView(p.customView);
                }
            } else if (p.viewLayoutResId != 0) {
                alert.setViewLayout(p.viewLayoutResId);
            }
            // Cancel and dismiss listeners are always assigned, so null clears them; the key
            // listener is set only when present.
            dialog.setCancelable(this.params.cancelable);
            dialog.setOnCancelListener(this.params.cancelListener);
            dialog.setOnDismissListener(this.params.dismissListener);
            if (this.params.keyListener != null) {
                dialog.setOnKeyListener(this.params.keyListener);
            }
            return dialog;
        }

        /**
         * Creates the dialog, then sets the controller's type from mode before showing, so the
         * type is already set when the first show runs onCreate and installs the content.
         */
        public final AlertDialog show() {
            AlertDialog dialog = create();
            dialog.alert.setDialogType(this.mode);
            dialog.show();
            return dialog;
        }
    }

    /**
     * A mode above 0 builds a typed controller and lets outside touches cancel; 0 or below builds
     * the default controller and ignores outside touches. The theme is resolved once more, which
     * leaves an already resolved id unchanged.
     */
    protected AlertDialog(Context context, int themeResId, int mode) {
        super(context, resolveDialogTheme(context, themeResId));
        if (mode > 0) {
            this.alert = new AlertController(getContext(), this, getWindow(), mode);
            setCanceledOnTouchOutside(true);
        } else {
            this.alert = new AlertController(getContext(), this, getWindow());
            setCanceledOnTouchOutside(false);
        }
        getWindow().setWindowAnimations(R.style.ColorDialogAnimation);
        // bottom, full width
        getWindow().getAttributes().gravity = 87;
    }

    /**
     * For example, Builder(Context) passes 0, which becomes the supportAlertDialogTheme style id,
     * and that id then passes through any later call unchanged.
     */
    static int resolveDialogTheme(Context context, int themeResId) {
        // values below 0x01000000 are not resource ids, so fall back to the theme's dialog style
        if (themeResId < 16777216) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.supportAlertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
        return themeResId;
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Updates both the window title and the title the controller displays.
        super.setTitle(title);
        this.alert.setTitle(title);
    }

    public final void setAlertButton(int whichButton, CharSequence text, OnClickListener listener) {
        // Goes straight to the controller with no message, the same way the builder's button
        // setters do in create.
        this.alert.setButton(whichButton, text, listener, null);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is installed only after the base dialog is created, so the settings from create
        // and show are already on the controller.
        this.alert.installContent();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller gets the first chance to use a key press for scrolling; only unconsumed
        // events reach the default dialog handling.
        if (this.alert.dispatchKeyDownToScroll(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.alert.dispatchKeyUpToScroll(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
