/*
 * Holds the content of an alert dialog (title or custom title, message, icon, custom view, up to
 * three buttons and an optional list) and turns it into views. Setters only store values until
 * installContent picks a layout, adjusts window animation and gravity under the color theme, and
 * runs setupView, which finds each section by id, fills it, hides empty sections, styles buttons
 * by which are present and, for dialog types 2 and 3, gives visible panels segmented backgrounds.
 * Button clicks reach listeners through ButtonHandler messages, each followed by a dismiss
 * message, so content setters must run before installContent.
 */
package color.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.ContextThemeWrapper;
import color.support.v7.internal.widget.TintTypedArray;
import com.calvofen.support.util.ColorContextUtil;

import java.lang.ref.WeakReference;

/**
 * Controller for use with AlertDialog.
 */
public final class AlertController {
    /**
     * Passed to click listeners and dismissed after every button press; the list listeners in this
     * package reach it through this package-visible field.
     */
    final AppCompatDialog dialog;
    private final Window window;
    private CharSequence title;
    private CharSequence message;
    /**
     * Package-visible so list setup elsewhere in the package can assign it; setupView then places
     * it either inside the list panel or in place of the scroll view, depending on whether a
     * message is set.
     */
    ListView listView;
    private View customView;
    /**
     * A value of 0 means no layout to inflate; setViewLayout and the two view setters each clear
     * the other source, so at most one of this and customView is in effect.
     */
    private int viewLayoutResId;
    /**
     * True only after setViewWithPadding; setupView then applies the four padding values to the
     * frame holding the custom view.
     */
    private boolean viewSpacingSpecified = false;
    private int viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom;
    private Button positiveButton;
    private CharSequence positiveButtonText;
    /**
     * Template message for the button; each click sends a copy made with Message.obtain, because
     * sendToTarget recycles the message it sends and the template must survive repeated clicks.
     */
    private Message positiveButtonMessage;
    private Button negativeButton;
    private CharSequence negativeButtonText;
    private Message negativeButtonMessage;
    private Button neutralButton;
    private CharSequence neutralButtonText;
    private Message neutralButtonMessage;
    private ScrollView scrollView;
    private Drawable icon;
    private int iconId = 0;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private View customTitleView;
    ListAdapter adapter;
    /**
     * Index of the initially checked list row; -1 means none, and setupView skips checking and
     * selection for any negative value.
     */
    int checkedItem = -1;
    /**
     * Together with listShowsMessage, read only on the option-dialog path (color theme with dialog
     * type 3) to set the height and weight of the scroll view and list panel.
     */
    boolean listSpaceReserved = false;
    boolean listShowsMessage = true;
    /**
     * Value 1 selects buttonPanelSideLayout in installContent, but only when that resource id
     * resolved to non-zero.
     */
    private int layoutMode = 0;
    /**
     * 0 is the plain dialog; 1, 2 and 3 pick the delete-dialog layouts in the four-argument
     * constructor, 2 and 3 also get segmented panel backgrounds, and 3 takes the option-list path
     * in setupView.
     */
    private int dialogType = 0;
    private int alertDialogLayout;
    private int buttonPanelSideLayout;
    int listLayout;
    int multiChoiceItemLayout;
    int singleChoiceItemLayout;
    int listItemLayout;
    /**
     * Side margin applied to a lone button when dialogType is 0.
     */
    private int buttonPaddingPx;
    private Handler handler;
    private final Context context;
    /**
     * Identifies the pressed button by reference; if that button has a message, a copy is sent,
     * and then a dismiss message is always posted, so every button press closes the dialog even
     * with no listener set.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Message m = null;
            if (v == positiveButton && positiveButtonMessage != null) {
                m = Message.obtain(positiveButtonMessage);
            } else if (v == negativeButton && negativeButtonMessage != null) {
                m = Message.obtain(negativeButtonMessage);
            } else if (v == neutralButton && neutralButtonMessage != null) {
                m = Message.obtain(neutralButtonMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }
            // When the click message targets this same handler, it was queued first, so the
            // listener runs before the dismiss.
            handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialog)
                    .sendToTarget();
        }
    };

    /**
     * Reads the layout resource ids from the theme's supportAlertDialogStyle; any attribute that
     * is absent yields 0. ButtonHandler uses the default Handler constructor, so this must be
     * called on a thread with a Looper.
     */
    public AlertController(Context context, AppCompatDialog di, Window w) {
        this.context = context;
        dialog = di;
        window = w;
        handler = new ButtonHandler(di);
        TypedArray a = context.obtainStyledAttributes(
                null, R.styleable.AlertDialog, R.attr.supportAlertDialogStyle, 0);

        alertDialogLayout = a.getResourceId(
                R.styleable.AlertDialog_android_layout, 0);
        buttonPanelSideLayout = a.getResourceId(
                R.styleable.AlertDialog_supportButtonPanelSideLayout, 0);
        listLayout = a.getResourceId(
                R.styleable.AlertDialog_supportListLayout, 0);
        multiChoiceItemLayout = a.getResourceId(
                R.styleable.AlertDialog_supportMultiChoiceItemLayout, 0);
        singleChoiceItemLayout = a.getResourceId(
                R.styleable.AlertDialog_supportSingleChoiceItemLayout, 0);
        listItemLayout = a.getResourceId(
                R.styleable.AlertDialog_supportListItemLayout, 0);
        // getDimension returns pixels as a float; the cast truncates, for example 12.75 becomes
        // 12.
        this.buttonPaddingPx = (int) context.getResources().getDimension(R.dimen.color_alert_dialog_single_button_padding);
        this.defaultPadding = 0;
        // The TypedArray is recycled only after every id has been read from it.
        a.recycle();
    }

    /**
     * Depth-first search that stops at the first view reporting itself as a text editor; children
     * are scanned last to first, which changes only the visiting order, not the result.
     */
    private static boolean containsTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = vg.getChildCount() - 1; i >= 0; --i) {
                if (containsTextEditor(vg.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private int defaultPadding;

    /**
     * Call after every content setter, since setupView reads the stored fields once. prepareWindow
     * runs first, and setContentView must run before setupView because setupView finds every
     * section by id in the window.
     */
    public final void installContent() {
        dialog.prepareWindow();

        // The side-button layout is used only when it resolved and layoutMode is 1; otherwise
        // alertDialogLayout, which the four-argument constructor may have replaced with a delete
        // layout, is used.
        if (buttonPanelSideLayout != 0 && layoutMode == 1) {
            dialog.setContentView(buttonPanelSideLayout);
        } else {
            dialog.setContentView(alertDialogLayout);
        }
        // All window adjustments below apply only under the color theme; other themes keep the
        // window's attributes as they are.
        if (ColorContextUtil.isColorTheme(context)) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();

            final TypedArray a = context.obtainStyledAttributes(null,
                    R.styleable.ColorAlertDialog,
                    android.R.attr.alertDialogStyle, 0);

            // Width and height are read here but not applied to the window.
            int dialogWidth = (int) context.getResources().getDimension(R.dimen.color_dialog_width);
            // Caps the dialog width at the screen width, for example a 1000 px dimension on a 720
            // px wide screen gives 720.
            int windowWidth = Math.min(dialogWidth, dm.widthPixels);
            int windowHeight = a.getLayoutDimension(R.styleable.ColorAlertDialog_colorWindowLayoutHeight,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (dialogType == 0 && context != null) {
                int themeResId = 0;
                // A theme wrapper reports its theme id directly; any other context resolves it
                // from the supportAlertDialogTheme attribute.
                if (context instanceof ContextThemeWrapper) {
                    themeResId = ((ContextThemeWrapper) context).getThemeResId();
                } else {
                    TypedValue tv = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.supportAlertDialogTheme, tv, true);
                    themeResId = tv.resourceId;
                }
                // Plain dialogs other than the share theme get the alpha animation and the gravity
                // from the style, CENTER by default; the share theme and every non-zero dialogType
                // get the fixed gravity 81 instead.
                if (themeResId != R.style.Theme_ColorSupport_Dialog_Alert_Share) {
                    lp.windowAnimations = R.style.Animation_ColorSupport_Dialog_Alpha;
                    window.setAttributes(lp);
                    int gravity = a.getInt(
                            R.styleable.ColorAlertDialog_colorWindowGravity,
                            Gravity.CENTER);
                    window.setGravity(gravity);
                } else {
                     window.setGravity(81);
                }
            } else {
                window.setGravity(81);
            }
            a.recycle();
        }
        setupView();
    }

    /**
     * titleView is assigned only when setupView built a text title, so before installContent, or
     * with a custom or empty title, this call only stores the text.
     */
    public final void setTitle(CharSequence t) {
        title = t;
        if (titleView != null) {
            titleView.setText(t);
        }
    }

    /**
     * Read only in setupView, so it must be set before installContent; when present, it replaces
     * the title and icon entirely.
     */
    public final void setCustomTitle(View v) {
        customTitleView = v;
    }

    /**
     * messageView exists only after setupView; before that, the text is just stored and applied
     * during setup.
     */
    public final void setMessage(CharSequence m) {
        message = m;
        if (messageView != null) {
            messageView.setText(m);
        }
    }

    /**
     * Inflated during setupView; clears any view or padding set earlier, so an earlier
     * setViewWithPadding no longer applies.
     */
    public final void setViewLayout(int resId) {
        customView = null;
        viewLayoutResId = resId;
        viewSpacingSpecified = false;
    }

    public final void setViewLayoutView(View view) {
        customView = view;
        viewLayoutResId = 0;
        viewSpacingSpecified = false;
    }

    /**
     * The spacing is applied to the inner custom frame in setupView, not to the view itself.
     */
    public final void setViewWithPadding(View view, int viewSpacingLeft,
                                         int viewSpacingTop, int viewSpacingRight, int viewSpacingBottom) {
        customView = view;
        viewLayoutResId = 0;
        viewSpacingSpecified = true;
        viewPaddingLeft = viewSpacingLeft;
        viewPaddingTop = viewSpacingTop;
        viewPaddingRight = viewSpacingRight;
        viewPaddingBottom = viewSpacingBottom;
    }

    /**
     * A non-null listener wins over msg: it is wrapped in a handler message whose what is the
     * button constant and whose obj is the listener, which ButtonHandler dispatches. Empty or null
     * text hides the button at setup, and any other button id throws IllegalArgumentException.
     */
    public final void setButton(int whichButton, CharSequence text,
                                DialogInterface.OnClickListener listener, Message msg) {

        if (listener != null) {
            msg = handler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

            case DialogInterface.BUTTON_POSITIVE:
                positiveButtonText = text;
                positiveButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEGATIVE:
                negativeButtonText = text;
                negativeButtonMessage = msg;
                break;

            case DialogInterface.BUTTON_NEUTRAL:
                neutralButtonText = text;
                neutralButtonMessage = msg;
                break;

            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Clears any drawable icon. After setup, 0 hides the icon view; a non-zero id sets the image
     * but does not change the view's visibility.
     */
    public final void setIconId(int resId) {
        icon = null;
        iconId = resId;

        if (iconView != null) {
            if (resId != 0) {
                iconView.setImageResource(iconId);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears any resource icon; after setup, null hides the icon view, otherwise only the image
     * changes.
     */
    public final void setIcon(Drawable icon) {
        this.icon = icon;
        iconId = 0;

        if (iconView != null) {
            if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    // Returns the resource id that the given theme attribute points to.
    public final int resolveThemeResource(int attrId) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attrId, tv, true);
        return tv.resourceId;
    }

    /**
     * Returns false until setupView has found the scroll view, or when the scroll view does not
     * consume the key.
     */
    public final boolean dispatchKeyDownToScroll(KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    public final boolean dispatchKeyUpToScroll(KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }


    /**
     * Runs once from installContent. It assumes the layout contains the scroll view, the three
     * buttons, the top, button and custom panels and the title template, because it uses them
     * without null checks.
     */
    private void setupView() {
        final ViewGroup contentPanel = (ViewGroup) window.findViewById(R.id.contentPanel);

        scrollView = (ScrollView) window.findViewById(R.id.scrollView);
        // The scroll view itself is kept from taking focus.
        scrollView.setFocusable(false);

        messageView = (TextView) window.findViewById(android.R.id.message);

        // Message and list placement happen only when the layout has a message view.
        if (messageView != null) {
            if (ColorContextUtil.isColorTheme(context) && dialogType == 3) {
                // 配置选单的场景
                ImageView optionDialogDivider = (ImageView) contentPanel.findViewById(R.id.option_dialog_divider);
                LinearLayout listPanel = (LinearLayout) contentPanel.findViewById(R.id.listPanel);

                // With the list panel at height 0 and weight 1, LinearLayout gives it all leftover
                // space. When the list does not show the message, the scroll view is also
                // collapsed to height 0; otherwise the scroll view keeps its measured height with
                // weight 0.
                if (listSpaceReserved) {
                    if (!listShowsMessage) {
                        // 列表独占contentPanel的场景
                        if (scrollView != null) {
                            LinearLayout.LayoutParams slp = (LinearLayout.LayoutParams) scrollView
                                    .getLayoutParams();
                            slp.height = 0;
                        }
                        if (listPanel != null) {
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) listPanel
                                    .getLayoutParams();
                            llp.height = 0;
                            llp.weight = 1;
                        }
                    } else {
                        // 列表和Message各占一半的场景
                        if (scrollView != null) {
                            LinearLayout.LayoutParams slp = (LinearLayout.LayoutParams) scrollView
                                    .getLayoutParams();
                            slp.weight = 0;
                        }
                        if (listPanel != null) {
                            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) listPanel
                                    .getLayoutParams();
                            llp.height = 0;
                            llp.weight = 1;
                        }
                    }
                }

                // Without a message, the message view, scroll view, divider and list panel are all
                // removed from the scroll view's parent and the list is appended there to fill it;
                // with a message, the list goes into the list panel below the message.
                if (listView != null) {
                    if (message == null) {
                        // message为null，干掉scrollView，把listView往contentPanel里放
                        messageView.setVisibility(View.GONE);
                        scrollView.removeView(messageView);
                        ViewGroup scrollViewParent = (ViewGroup) scrollView.getParent();
                        int indexOfScrollView = scrollViewParent.indexOfChild(scrollView);
                        // Each child is removed by index looked up just before, because every
                        // removal shifts the indices of later siblings.
                        scrollViewParent.removeViewAt(indexOfScrollView);
                        optionDialogDivider.setVisibility(View.GONE);
                        int indexOfDivider = scrollViewParent.indexOfChild(optionDialogDivider);
                        scrollViewParent.removeViewAt(indexOfDivider);
                        int indexOfListPanel = scrollViewParent.indexOfChild(listPanel);
                        scrollViewParent.removeViewAt(indexOfListPanel);
                        scrollViewParent.addView(listView, new LayoutParams(
                                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    } else if (message != null) {
                        messageView.setText(message);
                        listPanel.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));
                    }
                }
                // Neither a message nor a list: the whole content panel is hidden.
                if (message == null && listView == null) {
                    // 这种状况只有在message == listView == null才会发生
                    contentPanel.setVisibility(View.GONE);
                }


            } else {

                if (message != null) {
                    messageView.setText(message);
                } else {
                    messageView.setVisibility(View.GONE);
                    scrollView.removeView(messageView);

                    if (listView != null) {
                        ViewGroup scrollParent = (ViewGroup) scrollView.getParent();
                        int index = scrollParent.indexOfChild(scrollView);
                        scrollParent.removeViewAt(index);
                        // The list takes the scroll view's exact index, so it keeps the scroll
                        // view's place among its siblings.
                        scrollParent.addView(listView, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                    } else {
                        contentPanel.setVisibility(View.GONE);
                    }
                }
            }
        }

        // buttonCad is a bitmask of visible buttons: positive 1, negative 2, neutral 4; for
        // example, positive plus neutral gives 5.
        boolean hasButtons = false;
        int buttonCad = 0;
        positiveButton = (Button) window.findViewById(android.R.id.button1);
        // The listener is attached even to buttons that end up hidden.
        positiveButton.setOnClickListener(buttonClickListener);

        // TextUtils.isEmpty treats null and an empty string alike, so either hides the button.
        if (TextUtils.isEmpty(positiveButtonText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveButtonText);
            positiveButton.setVisibility(View.VISIBLE);
            buttonCad |= 1;
            hasButtons = true;
        }

        negativeButton = (Button) window.findViewById(android.R.id.button2);
        negativeButton.setOnClickListener(buttonClickListener);

        if (TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(negativeButtonText);
            negativeButton.setVisibility(View.VISIBLE);
            buttonCad |= 2;
            hasButtons = true;
        }

        neutralButton = (Button) window.findViewById(android.R.id.button3);
        neutralButton.setOnClickListener(buttonClickListener);

        if (TextUtils.isEmpty(neutralButtonText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(neutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);
            buttonCad |= 4;
            hasButtons = true;
        }

        ColorStateList color = context.getResources()
                .getColorStateList(R.color.color_dialog_button_text_color_fouse);

        // A lone button gets the highlight color and adjustButtonLayout; only the positive one
        // also has its typeface reset to normal. Whenever the positive button is present with
        // others (3, 5, 7), it is highlighted and, for dialogType 0, placed on the right
        // background. A negative and neutral pair (6) gets no highlight, with neutral on the
        // right, and all three put neutral in the middle.
        if (buttonCad == 1) {
            adjustButtonLayout(positiveButton);
            positiveButton.setTextColor(color);
            positiveButton.setTypeface(null, Typeface.NORMAL);

        } else if (buttonCad == 2) {
            negativeButton.setTextColor(color);
            adjustButtonLayout(negativeButton);

        } else if (buttonCad == 4) {
            neutralButton.setTextColor(color);
            adjustButtonLayout(neutralButton);

        } else if (buttonCad == 3) {
            positiveButton.setTextColor(color);
            if (dialogType == 0) {
                positiveButton.setBackgroundResource(R.drawable.color_alert_button_right);
                negativeButton.setBackgroundResource(R.drawable.color_alert_button_left);
            }
        } else if (buttonCad == 5) {
            positiveButton.setTextColor(color);
            if (dialogType == 0) {
                positiveButton.setBackgroundResource(R.drawable.color_alert_button_right);
                neutralButton.setBackgroundResource(R.drawable.color_alert_button_left);
            }
        } else if (buttonCad == 6) {
            if (dialogType == 0) {
                negativeButton.setBackgroundResource(R.drawable.color_alert_button_left);
                neutralButton.setBackgroundResource(R.drawable.color_alert_button_right);
            }
        } else if (buttonCad == 7) {
            positiveButton.setTextColor(color);
            if (dialogType == 0) {
                negativeButton.setBackgroundResource(R.drawable.color_alert_button_left);
                neutralButton.setBackgroundResource(R.drawable.color_btn_colorful_white_middle);
                positiveButton.setBackgroundResource(R.drawable.color_alert_button_right);
            }
        }

        final ViewGroup topPanel = (ViewGroup) window.findViewById(R.id.topPanel);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(
                context, null, R.styleable.AlertDialog, R.attr.supportAlertDialogStyle);
        // The custom title is inserted at index 0 of the top panel and the built-in title template
        // is hidden, so title and icon fields are ignored.
        if (customTitleView != null) {
            // Add the custom title view directly to the topPanel layout
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            topPanel.addView(customTitleView, 0, lp);

            window.findViewById(R.id.title_template).setVisibility(View.GONE);

        } else {
            iconView = (ImageView) window.findViewById(android.R.id.icon);
            final boolean hasTextTitle = !TextUtils.isEmpty(title);

            if (hasTextTitle) {
                // Display the title if a title is supplied, else hide it.
                titleView = (TextView) window.findViewById(R.id.alertTitle);
                titleView.setText(title);

                // A resource icon is checked before a drawable; since each icon setter clears the
                // other, at most one is set anyway.
                if (iconId != 0) {
                    iconView.setImageResource(iconId);
                } else if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else {
                    // Apply the padding from the icon to ensure the title is
                    // aligned correctly.
                    titleView.setPadding(iconView.getPaddingLeft(),
                            iconView.getPaddingTop(),
                            iconView.getPaddingRight(),
                            iconView.getPaddingBottom());
                    iconView.setVisibility(View.GONE);
                }
            } else {
                // Hide the title template
                final View titleTemplate = window.findViewById(R.id.title_template);
                // With no text title, the whole top panel is hidden and titleView stays null, so
                // later setTitle calls only store the text.
                titleTemplate.setVisibility(View.GONE);
                iconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }

        final View buttonPanel = window.findViewById(R.id.buttonPanel);
        if (!hasButtons) {
            // With no visible button, the button panel is hidden and, if the layout has one, the
            // no-buttons spacer is shown instead.
            buttonPanel.setVisibility(View.GONE);

            // Show the spacer when there are no buttons.
            final View textSpacer = window.findViewById(R.id.textSpacerNoButtons);
            if (textSpacer != null) {
                textSpacer.setVisibility(View.VISIBLE);
            }
        }

        final FrameLayout customPanel =
                (FrameLayout) window.findViewById(R.id.customPanel);
        View custom;
        // A view object takes priority over a layout id. Inflating with customPanel as parent but
        // not attaching lets the layout's own parameters resolve against that parent.
        if (customView != null) {
            custom = customView;
        } else if (viewLayoutResId != 0) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            custom = inflater.inflate(viewLayoutResId, customPanel, false);
        } else {
            custom = null;
        }
        boolean hasCustomView = custom != null;
        // The alternate input-method flag is set only when there is no custom view or the custom
        // view holds no text editor, so dialogs with an editable field keep the default
        // input-method flags.
        if (!hasCustomView || !containsTextEditor(custom)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        if (hasCustomView) {
            // The custom view goes into the inner custom frame, which also receives the optional
            // spacing; customPanel is only shown or hidden.
            FrameLayout custom_panel = (FrameLayout) window.findViewById(R.id.custom);
            custom_panel.addView(custom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            if (viewSpacingSpecified) {
                custom_panel.setPadding(viewPaddingLeft, viewPaddingTop, viewPaddingRight, viewPaddingBottom);
            }

            // With a list present, weight 0 keeps the custom panel at its own height so the list
            // can take the remaining space; this cast assumes customPanel sits in a LinearLayout.
            if (listView != null) {
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0;
            }

        } else {
            customPanel.setVisibility(View.GONE);
        }

        // The adapter is attached only when both a list and an adapter exist; a non-negative
        // checkedItem is checked and scrolled into view.
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            int checkedItemPosition = checkedItem;

            if (checkedItemPosition >= 0) {
                listView.setItemChecked(checkedItemPosition, true);
                listView.setSelection(checkedItemPosition);
            }

        }

        a.recycle();

        // Dialog types 2 and 3 draw their panels as one segmented stack, so the button panel's own
        // background is removed and each visible part gets a top, middle, bottom or single piece.
        if (dialogType == 2 || dialogType == 3) {
            //remove buttonPanel background Drawable
            if (buttonPanel != null) {
                buttonPanel.setBackgroundDrawable(null);
            }

            boolean hasTitle = (topPanel != null && topPanel
                    .getVisibility() == View.VISIBLE) ? true
                    : false;

            boolean hasContent = (contentPanel != null && contentPanel
                    .getVisibility() == View.VISIBLE) ? true
                    : false;

            boolean hasCustomPanel = (customPanel != null && customPanel
                    .getVisibility() == View.VISIBLE) ? true
                    : false;


            boolean hasPositiveButton = (positiveButton != null && positiveButton
                    .getVisibility() == View.VISIBLE) ? true
                    : false;

            boolean hasNeutralButton = (neutralButton != null && neutralButton
                    .getVisibility() == View.VISIBLE) ? true
                    : false;

            // Whether there is VISIBLE PARTS, start and end of such PART
            int start = -1;
            int end = -1;

            // The order is the top-to-bottom order on screen, and the background pieces are chosen
            // by position in this array.
            View[] parts = {topPanel, contentPanel, customPanel, positiveButton, neutralButton};

            // Img id for background part
            int background_top_part = hasTitle ? R.drawable.color_delete_alert_dialog_top_no_divider
                    : R.drawable.color_delete_alert_dialog_top;
            int background_middle_part = R.drawable.color_delete_alert_dialog_middle;
            int background_bottom_part = R.drawable.color_delete_alert_dialog_bottom;
            int background_default_part = R.drawable.color_delete_alert_dialog_default;

            // Seek First with view visiable
            for (int i = 0; i < parts.length; i++) {
                View part = parts[i];
                if ((part != null && part.getVisibility() == View.VISIBLE)) {
                    start = i;
                    break;
                }
            }

            // Seek End with view visiable
            for (int i = parts.length - 1; i >= 0; i--) {
                View part1 = parts[i];
                if ((part1 != null && part1.getVisibility() == View.VISIBLE)) {
                    end = i;
                    break;
                }
            }

            // A single visible part gets the fully rounded default piece.
            if (start == end && start != -1) {
                setBackgroundAndKeepPadding(parts[start], background_default_part);
            } else if (start != end || start != -1) {
                // Example: title hidden, content and both buttons visible and custom panel gone
                // gives start 1 and end 4. Content gets the top piece, neutral the bottom piece,
                // and indices 2 and 3 the middle piece; the hidden custom panel receives it too,
                // without visible effect.
                setBackgroundAndKeepPadding(parts[start], background_top_part);
                setBackgroundAndKeepPadding(parts[end], background_bottom_part);
                for (int i = start + 1; i < end; i++) {
                    setBackgroundAndKeepPadding(parts[i], background_middle_part);
                }
            }

            // last visible part set no padding
            if (contentPanel != null && dialogType == 3) {
                parts[end].setPadding(0, 0, 0, 0);
            }

        }

    }

    /**
     * Only called for a lone button: dialogType 0 gets equal side margins of buttonPaddingPx, and
     * any other type is centered instead. setLayoutParams is called so the edited parameters take
     * effect.
     */
    private void adjustButtonLayout(Button button) {
        LinearLayout.LayoutParams bparams = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        if (dialogType == 0) {
            bparams.leftMargin = buttonPaddingPx;
            bparams.rightMargin = buttonPaddingPx;
        } else if (dialogType != 0) {
            bparams.gravity = Gravity.CENTER;
        }
        button.setLayoutParams(bparams);
    }

    /**
     * Setting a background drawable that has its own padding replaces the view's padding, so the
     * four values are saved first and restored afterwards; a null view is ignored.
     */
    private static void setBackgroundAndKeepPadding(View v, int rId) {
        if (v != null) {
            int left = v.getPaddingLeft();
            int top = v.getPaddingTop();
            int right = v.getPaddingRight();
            int bottom = v.getPaddingBottom();
            v.setBackgroundResource(rId);
            v.setPadding(left, top, right, bottom);
        }
    }

    /* 设置 Delete AlertDialog 的类型 */
    public final void setDialogType(int type) {
        // Affects only the choices made later in installContent and setupView; unlike the
        // four-argument constructor, it does not change alertDialogLayout.
        dialogType = type;
    }

    public final int getDialogType() {
        return dialogType;
    }

    /**
     * Types 1 to 3 replace the themed layout with the matching delete-dialog layout; any other
     * value keeps the themed layout but is still stored as dialogType.
     */
    public AlertController(Context context, AppCompatDialog di, Window w, int type) {
        this(context, di, w);
        dialogType = type;
        if (dialogType == 1) {
            alertDialogLayout = R.layout.color_support_delete_alert_dialog_one;
        } else if (dialogType == 2) {
            alertDialogLayout = R.layout.color_support_delete_alert_dialog_two;
        } else if (dialogType == 3) {
            alertDialogLayout = R.layout.color_support_delete_alert_dialog_three;
        }
    }

    /**
     * Rows are styled only under the color theme with checkMode 2 or 3: label, optional subtext,
     * warning colors and a segmented background. In all other cases, the inflated layout is
     * returned as is.
     */
    static final class ChoiceAdapter extends BaseAdapter {
        private boolean useDialogStyle = false;
        private Context context;
        private boolean hasTitle;
        private int labelResId;
        private int subtextResId;
        private boolean hasMessage;
        private CharSequence[] items = null;
        private CharSequence[] subtexts = null;
        private int layoutResId;
        private int[] colorIndices, warningIndices;
        private int checkMode;

        /**
         * The label is always android.R.id.text1, and textViewResourceId names the subtext view.
         */
        public ChoiceAdapter(Context context, int resource, int textViewResourceId,
                             CharSequence[] objects, CharSequence[] subtexts,
                             boolean hasTitle, int checkMode,
                             int[] colorIndices, int[] warningIndices, boolean hasMessage) {
            useDialogStyle = ColorContextUtil.isColorTheme(context);
            this.context = context;
            this.hasTitle = hasTitle;
            this.checkMode = checkMode;
            labelResId = android.R.id.text1;
            subtextResId = textViewResourceId;
            this.colorIndices = colorIndices;
            this.warningIndices = warningIndices;
            this.items = objects;
            this.subtexts = subtexts;
            layoutResId = resource;
            this.hasMessage = hasMessage;
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final long getItemId(int position) {
            // Ids equal positions; with the items array fixed after construction, they stay stable
            // as hasStableIds promises.
            return position;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final int getCount() {
            // A null items array gives an empty list.
            return items != null ? items.length : 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call instead of reusing convertView, so text,
            // visibility and background set for one position never carry over to another.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            final Context context = this.context;
            final boolean useDialogStyle = this.useDialogStyle;
            final int checkMode = this.checkMode;
            final int labelResId = this.labelResId;
            final int textViewResourceId = subtextResId;
            final int[] colorIndices = this.colorIndices;
            final int[] warningIndices = this.warningIndices;
            final boolean hasTitle = this.hasTitle;
            final CharSequence[] items = this.items;
            final CharSequence[] subtexts = this.subtexts;

            if (!useDialogStyle || (!(checkMode == 2 || checkMode == 3))) {
            } else {

                TextView label = null, subtext = null;

                if (view != null) {
                    label = (TextView) view.findViewById(labelResId);
                    subtext = (TextView) view.findViewById(textViewResourceId);
                }

                // set Items
                if (items != null && label != null && position < items.length) {
                    label.setText(items[position]);
                }
                // set subtexts
                if (subtexts != null && subtext != null && position < subtexts.length) {
                    CharSequence subtextChar = subtexts[position];
                    if (TextUtils.isEmpty(subtextChar)) {
                        subtext.setVisibility(View.GONE);
                    } else {
                        subtext.setVisibility(View.VISIBLE);
                        subtext.setText(subtextChar);
                    }
                } else if (subtexts != null && subtext != null && position >= subtexts.length) {
                    subtext.setVisibility(View.GONE);
                } else if (subtext != null) {
                    subtext.setVisibility(View.GONE);
                }

                // Set Color
                if (colorIndices != null && position >= 0 && position < colorIndices.length && warningIndices != null) {
                    if (colorIndices[position] == warningIndices[0]) {
                        label.setTextColor(context.getResources().getColorStateList(R.color.oppo_dialog_button_text_color));
                    }
                    if (colorIndices[position] == warningIndices[1]) {
                        label.setTextColor(context.getResources().getColorStateList(R.color.color_delete_alert_dialog_button_warning_color));
                    }
                }

                // The first row gets the top background only when there is neither a title nor a
                // message above it; the last row gets the bottom one and the rest the middle one.
                int round = this.getCount();

                // set Background
                if (round > 1) {

                    // With a title or message above, row 0 is not the top of the stack, so it
                    // falls through to the middle piece; for example, 3 rows with a title give
                    // middle, middle, bottom.
                    if (position == 0 && !hasTitle && !hasMessage) {
                        setBackgroundAndKeepPadding(view, R.drawable.color_delete_alert_dialog_list_top);

                    } else if (position == (round - 1)) {
                        setBackgroundAndKeepPadding(view, R.drawable.color_delete_alert_dialog_list_bottom);

                    } else {
                        setBackgroundAndKeepPadding(view, R.drawable.color_delete_alert_dialog_list_middle);
                    }

                } else {
                    // A single row gets the fully rounded background only when there is no
                    // title; otherwise it gets the bottom background.
                    if (!hasTitle && position == 0) {
                        setBackgroundAndKeepPadding(view, R.drawable.color_delete_alert_dialog_default);

                    } else {
                        setBackgroundAndKeepPadding(view, R.drawable.color_delete_alert_dialog_list_bottom);
                    }
                }

            }
            return view;
        }

    }

    /**
     * Plain text rows bound to android.R.id.text1, with each row's id equal to its position.
     */
    static final class TextItemAdapter extends ArrayAdapter<CharSequence> {

        public TextItemAdapter(Context context, int resource, CharSequence[] objects) {
            super(context, resource,
                    android.R.id.text1, objects);
        }

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }
    }

    /**
     * Holder class for AlertController parameters.
     */
    public static final class AlertParams {
        public final Context context;
        public final LayoutInflater inflater;
        /**
         * A resource icon id; 0 means none.
         */
        public int iconId = 0;
        public int iconAttrId = 0;
        public Drawable icon;
        public CharSequence title;
        public View customTitleView;
        public CharSequence message;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;
        /**
         * Set to true in the constructor, so dialogs built from these parameters can be cancelled
         * unless a caller changes it.
         */
        public boolean cancelable;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public CharSequence[] items;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener itemClickListener;
        public Cursor cursor;
        /**
         * Column names in the cursor; CheckedCursorAdapter resolves them with
         * getColumnIndexOrThrow, so a missing column fails when the adapter is built.
         */
        public String labelColumn;
        public String isCheckedColumn;
        public boolean isMultiChoice;
        public boolean isSingleChoice;
        /**
         * Index of the initially checked row; -1 means none.
         */
        public int checkedItemIndex = -1;
        /**
         * One flag per item, read by CheckedItemAdapter and updated by CheckedItemClickListener as
         * rows are toggled.
         */
        public boolean[] checkedItems;
        public boolean hasTitle;
        public int[] checkedItemIndices;
        public CharSequence[] subtexts;
        public boolean listShowsMessage = true;
        public boolean checkable = false;
        public boolean hasMessage = false;
        public DialogInterface.OnMultiChoiceClickListener multiChoiceListener;
        public AdapterView.OnItemSelectedListener itemSelectedListener;
        public boolean listSpaceReserved;
        public View customView;

        public int viewLayoutResId;

        public int viewSpacingLeft;
        public int viewSpacingTop;
        public int viewSpacingRight;
        public int viewSpacingBottom;
        public boolean viewSpacingSpecified = false;

        /**
         * The inflater comes from the context's layout inflater system service.
         */
        public AlertParams(Context context) {
            this.context = context;
            cancelable = true;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
    }

    /**
     * Delivers button clicks and dismissals on the thread that created it. The dialog is held
     * through a WeakReference so that queued click messages do not keep it alive.
     */
    private static final class ButtonHandler extends Handler {
        static final int MSG_DISMISS_DIALOG = 1;
        private WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The three button constants in DialogInterface are negative, so they never clash with
            // MSG_DISMISS_DIALOG (1).
            switch (msg.what) {

                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                // obj must be the listener stored by setButton; the dialog passed to it is null if
                // it has already been collected.
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef
                            .get(), msg.what);
                    break;

                // Here obj is the dialog itself, held strongly while the message is queued.
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
            }
        }
    }
}
