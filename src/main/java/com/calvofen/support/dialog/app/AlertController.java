/*
 * Builds the views of an alert dialog from a set of content values and wires its buttons and list
 * to listeners. AlertParams collects the title, message, buttons, list source and custom views,
 * and apply() copies them into an AlertController, building the ListView and its adapter on the
 * way. setup() then sets the window's content layout, sizes and places the window under a color
 * theme, and calls installContent(), which finds each part of the inflated layout and shows,
 * hides, fills or restyles it. Every button shares one click listener that posts the button's
 * Message and then a dismiss message to ButtonHandler. The dialog type, fixed before apply() and
 * setup(), selects the layout, button backgrounds and list row backgrounds.
 */
package com.calvofen.support.dialog.app;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.calvofen.support.util.ColorContextUtil;

import color.support.v7.app.AppCompatDialog;
import color.support.v7.appcompat.R;
import color.support.v7.internal.view.ContextThemeWrapper;
import color.support.v7.internal.widget.TintTypedArray;

import java.lang.ref.WeakReference;

/**
 * Holds one dialog's content until setup() and the views found afterwards; several protected
 * fields (mListLayout, mAdapter, mCheckedItem, mListView) are written directly by
 * AlertParams.apply rather than through setters.
 */
public class AlertController {
    /**
     * Set by AlertParams.apply; installContent attaches it only when mListView is also non-null.
     */
    protected ListAdapter mAdapter;
    protected CharSequence mButtonNegativeText;
    protected CharSequence mButtonNeutralText;
    protected CharSequence mButtonPositiveText;
    /**
     * -1 means no preselected row; installContent checks and scrolls to the row only when the
     * value is 0 or more.
     */
    protected int mCheckedItem;
    protected final Context mContext;
    protected final AppCompatDialog mDialog;
    /**
     * ButtonHandler built on the constructing thread; it turns button messages into listener calls
     * and dismissals.
     */
    private Handler mHandler;
    protected CharSequence mMessage;
    protected TextView mMessageView;
    protected ListView mListView;
    /**
     * Only when true are the four spacing values applied as padding on the custom view's frame.
     */
    protected boolean mViewSpacingSpecified;
    protected int mViewSpacingBottom;
    protected int mViewSpacingLeft;
    protected int mViewSpacingRight;
    protected int mViewSpacingTop;
    protected ScrollView mScrollView;
    protected CharSequence mTitle;
    protected TextView mTitleView;
    protected View mView;
    /**
     * 0 means no layout; it is inflated in installContent only when mView is null.
     */
    protected int mViewLayoutResId;
    protected Drawable mIcon;
    /**
     * mIcon and mIconId exclude each other: each setIcon overload clears the other one, and
     * installContent checks the id first.
     */
    protected int mIconId;
    protected ImageView mIconView;
    protected final Window mWindow;
    protected View mCustomTitleView;
    /**
     * Template messages per button; the click listener sends a copy, so a template can be used on
     * every click.
     */
    protected Message mButtonNegativeMessage;
    protected Message mButtonNeutralMessage;
    protected Message mButtonPositiveMessage;
    protected Button mButtonPositive;
    protected Button mButtonNegative;
    protected Button mButtonNeutral;
    /**
     * Layout ids come from the theme's alert dialog style and are 0 when an attribute is missing;
     * the four-argument constructor replaces mAlertDialogLayout for types 1 to 3.
     */
    protected int mAlertDialogLayout;
    protected int mButtonPanelSideLayout;
    protected int mListLayout;
    protected int mMultiChoiceItemLayout;
    protected int mSingleChoiceItemLayout;
    protected int mListItemLayout;
    /**
     * Used as left and right margin on a lone button in a type-0 dialog.
     */
    protected int mButtonPadding;
    protected int mRecycleFlag;
    /**
     * getLayoutId returns the side button panel layout only when this is 1 and that layout id is
     * nonzero; the constructor starts it at 0.
     */
    protected int mButtonPanelMode;

    /**
     * Reads all layout ids from the theme and builds the shared button listener; the dialog type
     * stays 0 unless the four-argument constructor or setDialogType changes it.
     */
    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        this.mViewSpacingSpecified = false;
        this.mIconId = 0;
        this.mCheckedItem = -1;
        this.mButtonPanelMode = 0;
        // Shared by all three buttons: the clicked button's message, when it has one, is sent
        // first, then a what-1 message always follows, so every click dismisses the dialog.
        // Messages built by setButton from a listener target mHandler too, so the listener call is
        // queued ahead of the dismissal.
        this.mButtonHandler = new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                Message message;
                if (mButtonPositiveMessage != null && view == mButtonPositive) {
                    // Message.obtain copies the template, because a message is recycled once
                    // delivered and could not be sent on the next click.
                    message = Message.obtain(mButtonPositiveMessage);
                } else if (mButtonNegativeMessage != null && view == mButtonNegative) {
                    message = Message.obtain(mButtonNegativeMessage);
                } else if (mButtonNeutralMessage != null && view == mButtonNeutral) {
                    message = Message.obtain(mButtonNeutralMessage);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // what 1 is the dismiss case in ButtonHandler; a click on a button with no message
                // still dismisses.
                mHandler.obtainMessage(1, mDialog).sendToTarget();
            }
        };
        mContext = context;
        mDialog = dialog;
        mWindow = window;
        // A Handler made with no Looper binds to the current thread's Looper, so the controller
        // must be built on a thread that has one, such as the UI thread.
        mHandler = new ButtonHandler(dialog);
        // A null AttributeSet means every value comes from the theme's supportAlertDialogStyle.
        TypedArray typedarray = context.obtainStyledAttributes(null, R.styleable.AlertDialog,
                R.attr.supportAlertDialogStyle, 0);
        mAlertDialogLayout = typedarray.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        mButtonPanelSideLayout = typedarray.getResourceId(R.styleable.AlertDialog_supportButtonPanelSideLayout, 0);
        mListLayout = typedarray.getResourceId(R.styleable.AlertDialog_supportListLayout, 0);
        mMultiChoiceItemLayout = typedarray.getResourceId(R.styleable.AlertDialog_supportMultiChoiceItemLayout, 0);
        mSingleChoiceItemLayout = typedarray.getResourceId(R.styleable.AlertDialog_supportSingleChoiceItemLayout, 0);
        mListItemLayout = typedarray.getResourceId(R.styleable.AlertDialog_supportListItemLayout, 0);
        // getDimension gives pixels as a float, which the cast truncates.
        mButtonPadding = (int) mContext.getResources().getDimension(R.dimen.color_alert_dialog_single_button_padding);
        mRecycleFlag = 0;
        typedarray.recycle();
    }

    /**
     * Depth-first search that is true when the view itself, or any descendant, reports
     * onCheckIsTextEditor. A group's children are checked from last to first, stopping at the
     * first hit; a leaf that is not an editor yields false. Example: a LinearLayout holding a
     * TextView then an EditText returns true on its first child check, the EditText.
     */
    private static boolean containsTextEditor(View view) {
        boolean flag = true;
        if (!view.onCheckIsTextEditor()) {
            if (view instanceof ViewGroup) {
                ViewGroup viewgroup = (ViewGroup) view;
                int i = viewgroup.getChildCount();
                while (i > 0) {
                    i--;
                    if (containsTextEditor(viewgroup.getChildAt(i))) {
                        return true;
                    }
                }
                return false;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Must run after the content has been set through apply() or the setters, since installContent
     * reads the fields once. The order matters: the window is prepared, the layout is set as
     * content, the window is sized, and only then can installContent find the layout's views by
     * id.
     */
    public final void setup() {
        mDialog.prepareWindow();
        // getLayoutId chooses between the main layout and the side button panel layout.
        mDialog.setContentView(getLayoutId());
        if (ColorContextUtil.isColorTheme(mContext)) {

            WindowManager.LayoutParams attributes = mWindow.getAttributes();
            DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
            TypedArray typedarray = mContext.obtainStyledAttributes(null, R.styleable.ColorAlertDialog,
                    android.R.attr.alertDialogStyle, 0);
            // The width is capped at the screen width; for example a dialog width of 1080 px on a
            // 720 px wide screen gives 720.
            int width = Math.min((int) mContext.getResources().getDimension(R.dimen.color_dialog_width),
                    displaymetrics.widthPixels);
            // Falls back to WRAP_CONTENT when the theme sets no window height.
            int height = typedarray.getLayoutDimension(R.styleable.ColorAlertDialog_colorWindowLayoutHeight, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Dialogs that are not type 0, and the share alert theme, are anchored at the bottom,
            // centred horizontally. Other type-0 dialogs get the fade animation and the theme's
            // gravity, centred by default.
            if (mDialogType != 0 || mContext == null) {
                mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            } else {
                // The theme resource id is taken from the wrapper when there is one, else by
                // resolving supportAlertDialogTheme in the current theme.
                int themeResId;
                if (mContext instanceof ContextThemeWrapper) {
                    themeResId = ((ContextThemeWrapper) mContext)
                            .getThemeResId();
                } else {
                    TypedValue outValue = new TypedValue();
                    mContext.getTheme().resolveAttribute(R.attr.supportAlertDialogTheme, outValue, true);
                    themeResId = outValue.resourceId;
                }
                if (themeResId == R.style.Theme_ColorSupport_Dialog_Alert_Share) {
                    mWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                } else {
                    // The fade animation goes into the attributes before they are written back so
                    // the window uses it.
                    attributes.windowAnimations = R.style.Animation_ColorSupport_Dialog_Alpha;
                    mWindow.setAttributes(attributes);
                    int gravity = typedarray.getInt(R.styleable.ColorAlertDialog_colorWindowGravity, Gravity.CENTER);
                    mWindow.setGravity(gravity);
                }
            }
            // Width and height are applied whichever gravity branch ran.
            mWindow.setLayout(width, height);
            typedarray.recycle();
        }
        installContent();
    }

    /**
     * Example: with no side layout (0) the main layout is returned; with a side layout and mode 1
     * the side layout; with a side layout and any other mode the main layout.
     */
    public int getLayoutId() {
        if (mButtonPanelSideLayout == 0)
            return mAlertDialogLayout;
        if (mButtonPanelMode == 1)
            return mButtonPanelSideLayout;
        else
            return mAlertDialogLayout;
    }

    /**
     * Stored for installContent; once the title view exists, its text is updated at once as well.
     */
    public final void setTitle(CharSequence charsequence) {
        mTitle = charsequence;
        if (mTitleView != null)
            mTitleView.setText(charsequence);
    }

    /**
     * Read only in installContent, where it becomes the first child of the top panel and the
     * standard title template is hidden.
     */
    public final void setCustomTitle(View view) {
        mCustomTitleView = view;
    }

    public final void setMessage(CharSequence charsequence) {
        mMessage = charsequence;
        if (mMessageView != null)
            mMessageView.setText(charsequence);
    }

    /**
     * Clears mView so that installContent inflates this layout; spacing is reset to unspecified.
     */
    public final void setView(int layoutResId) {
        mView = null;
        mViewLayoutResId = layoutResId;
        mViewSpacingSpecified = false;
    }

    /**
     * Clears the layout id so this view takes precedence; spacing is reset.
     */
    public final void setView(View view) {
        mView = view;
        mViewLayoutResId = 0;
        mViewSpacingSpecified = false;
    }

    /**
     * The four values become padding on the R.id.custom frame in installContent.
     */
    public final void setView(View view, int left, int top, int right, int bottom) {
        mView = view;
        mViewLayoutResId = 0;
        mViewSpacingSpecified = true;
        mViewSpacingLeft = left;
        mViewSpacingTop = top;
        mViewSpacingRight = right;
        mViewSpacingBottom = bottom;
    }

    /**
     * With a listener, the passed message is replaced by one from mHandler whose what is the
     * button id and whose obj is the listener; without one, the given message, possibly null, is
     * stored. Text that is null or empty leaves the button hidden in installContent.
     */
    public final void setButton(int whichButton, CharSequence text,
                                DialogInterface.OnClickListener listener, Message message) {
        if (listener != null)
            message = mHandler.obtainMessage(whichButton, listener);
        // Only the positive, negative and neutral button ids are accepted; any other id throws
        // before any field is changed.
        switch (whichButton) {
        default:
            throw new IllegalArgumentException("Button does not exist");

        case DialogInterface.BUTTON_POSITIVE:
            mButtonPositiveText = text;
            mButtonPositiveMessage = message;
            break;

        case DialogInterface.BUTTON_NEGATIVE:
            mButtonNegativeText = text;
            mButtonNegativeMessage = message;
            break;

        case DialogInterface.BUTTON_NEUTRAL:
            mButtonNeutralText = text;
            mButtonNeutralMessage = message;
            break;
        }
    }

    /**
     * Before setup only the id is stored; afterwards an id of 0 hides the icon view and a nonzero
     * id shows that image.
     */
    public final void setIcon(int resId) {
        mIcon = null;
        mIconId = resId;
        if (mIconView != null)
            if (resId != 0)
                mIconView.setImageResource(mIconId);
            else
                mIconView.setVisibility(View.GONE);
    }

    /**
     * Same as the id overload: null hides the icon view once it exists.
     */
    public final void setIcon(Drawable drawable) {
        mIcon = drawable;
        mIconId = 0;
        if (mIconView != null)
            if (drawable != null)
                mIconView.setImageDrawable(drawable);
            else
                mIconView.setVisibility(View.GONE);
    }

    /**
     * Returns 0 when the attribute does not resolve or does not name a resource, since TypedValue
     * starts with resourceId 0.
     */
    public final int resolveAttrResourceId(int attrId) {
        TypedValue outValue = new TypedValue();
        mContext.getTheme().resolveAttribute(attrId, outValue, true);
        return outValue.resourceId;
    }

    public final Button getButtonPositive() {
        return mButtonPositive;
    }

    /**
     * Lets the scroll view consume key events such as arrow keys; before setup there is no scroll
     * view and the result is false.
     */
    public final boolean onKeyDown(KeyEvent keyevent) {
        return mScrollView != null && mScrollView.executeKeyEvent(keyevent);
    }

    public final boolean onKeyUp(KeyEvent keyevent) {
        return mScrollView != null && mScrollView.executeKeyEvent(keyevent);
    }

    /**
     * Runs once from setup after the layout is set. It fills or hides, in turn, the message or
     * list area, the three buttons, the title, the button panel and the custom view, then attaches
     * the list adapter, and for types 2 and 3 assigns section backgrounds. The casts and unguarded
     * lookups expect the layout to hold scrollView, the three android button ids and the panels
     * named here.
     */
    private void installContent() {
        ViewGroup contentPanel = (ViewGroup) mWindow.findViewById(R.id.contentPanel);
        mScrollView = (ScrollView) mWindow.findViewById(R.id.scrollView);
        mScrollView.setFocusable(false);
        mMessageView = (TextView) mWindow.findViewById(android.R.id.message);
        if (mMessageView != null) {
            if (mMessage != null) {
                mMessageView.setText(mMessage);
            } else {
                mMessageView.setVisibility(View.GONE);
                // With no message the message view is removed; a list then takes the scroll view's
                // slot in its parent, filling it, and with no list the whole content panel is
                // hidden.
                mScrollView.removeView(mMessageView);
                if (mListView != null) {
                    ViewGroup parent = (ViewGroup) mScrollView.getParent();
                    int index = parent.indexOfChild(mScrollView);
                    parent.removeViewAt(index);
                    // Inserting at the removed view's index keeps the sibling order of the layout.
                    parent.addView(mListView, index, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
        // Each button gets the shared listener even when it ends up hidden.
        mButtonPositive = (Button) mWindow.findViewById(android.R.id.button1);
        mButtonPositive.setOnClickListener(mButtonHandler);
        // bit mask of visible buttons: 1 positive, 2 negative, 4 neutral
        int j;

        // TextUtils.isEmpty treats null and the empty string the same, so either hides the button.
        if (TextUtils.isEmpty(mButtonPositiveText)) {
            mButtonPositive.setVisibility(View.GONE);
            j = 0;
        } else {
            mButtonPositive.setText(mButtonPositiveText);
            mButtonPositive.setVisibility(View.VISIBLE);
            j = 1;
        }
        mButtonNegative = (Button) mWindow.findViewById(android.R.id.button2);
        mButtonNegative.setOnClickListener(mButtonHandler);
        if (TextUtils.isEmpty(mButtonNegativeText)) {
            mButtonNegative.setVisibility(View.GONE);
        } else {
            mButtonNegative.setText(mButtonNegativeText);
            mButtonNegative.setVisibility(View.VISIBLE);
            j |= 2;
        }
        mButtonNeutral = (Button) mWindow.findViewById(android.R.id.button3);
        mButtonNeutral.setOnClickListener(mButtonHandler);
        if (TextUtils.isEmpty(mButtonNeutralText)) {
            mButtonNeutral.setVisibility(View.GONE);
        } else {
            mButtonNeutral.setText(mButtonNeutralText);
            mButtonNeutral.setVisibility(View.VISIBLE);
            j |= 4;
        }
        // The emphasis colour goes to the positive button, or to the only visible button.
        ColorStateList colorstatelist = mContext.getResources()
                .getColorStateList(R.color.color_dialog_button_text_color_fouse);
        // Example: positive and negative set gives j = 1 | 2 = 3, so the positive text is coloured
        // and, on type 0, positive takes the right and negative the left background. A single
        // button (1, 2 or 4) gets the colour and updateButtonLayout; 6 leaves colours untouched.
        if (j == 1) {
            updateButtonLayout(mButtonPositive);
            mButtonPositive.setTextColor(colorstatelist);
            mButtonPositive.setTypeface(null, Typeface.NORMAL);
        } else if (j == 2) {
            mButtonNegative.setTextColor(colorstatelist);
            updateButtonLayout(mButtonNegative);
        } else if (j == 4) {
            mButtonNeutral.setTextColor(colorstatelist);
            updateButtonLayout(mButtonNeutral);
        } else if (j == 3) {
            mButtonPositive.setTextColor(colorstatelist);
            if (mDialogType == 0) {
                mButtonPositive.setBackgroundResource(R.drawable.color_alert_button_right);
                mButtonNegative.setBackgroundResource(R.drawable.color_alert_button_left);
            }
        } else if (j == 5) {
            mButtonPositive.setTextColor(colorstatelist);
            if (mDialogType == 0) {
                mButtonPositive.setBackgroundResource(R.drawable.color_alert_button_right);
                mButtonNeutral.setBackgroundResource(R.drawable.color_alert_button_left);
            }
        } else if (j == 6) {
            if (mDialogType == 0) {
                mButtonNegative.setBackgroundResource(R.drawable.color_alert_button_left);
                mButtonNeutral.setBackgroundResource(R.drawable.color_alert_button_right);
            }
        } else if (j == 7) {
            mButtonPositive.setTextColor(colorstatelist);
            if (mDialogType == 0) {
                mButtonNegative.setBackgroundResource(R.drawable.color_alert_button_left);
                mButtonNeutral.setBackgroundResource(R.drawable.color_btn_colorful_white_middle);
                mButtonPositive.setBackgroundResource(R.drawable.color_alert_button_right);
            }
        }
        boolean flag;

        // From here j no longer holds the mask: 1 when any button shows, 0 when none.
        if (j != 0) {
            j = 1;
        } else {
            j = 0;
        }
        ViewGroup topPanel = (ViewGroup) mWindow.findViewById(R.id.topPanel);
        TintTypedArray tintTypedArray = TintTypedArray.obtainStyledAttributes(mContext, null, R.styleable.AlertDialog,
                R.attr.supportAlertDialogStyle);
        // A custom title is added above the template and the template is hidden, so icon and title
        // settings are not applied.
        if (mCustomTitleView != null) {
            android.view.ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topPanel.addView(mCustomTitleView, 0, layoutparams);
            mWindow.findViewById(R.id.title_template).setVisibility(View.GONE);
        } else {
            mIconView = (ImageView) mWindow.findViewById(android.R.id.icon);
            if (!TextUtils.isEmpty(mTitle)) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                mTitleView = (TextView) mWindow.findViewById(R.id.alertTitle);
                mTitleView.setText(mTitle);
                // The icon id wins over the drawable; with neither, the title takes the icon
                // view's padding and the icon is hidden.
                if (mIconId != 0) {
                    mIconView.setImageResource(mIconId);
                } else if (mIcon != null) {
                    mIconView.setImageDrawable(mIcon);
                } else {
                    mTitleView.setPadding(mIconView.getPaddingLeft(),
                            mIconView.getPaddingTop(), mIconView.getPaddingRight(),
                            mIconView.getPaddingBottom());
                    mIconView.setVisibility(View.GONE);
                }
            } else {
                // With no title the icon, title template and whole top panel are hidden.
                mWindow.findViewById(R.id.title_template).setVisibility(View.GONE);
                mIconView.setVisibility(View.GONE);
                topPanel.setVisibility(View.GONE);
            }
        }
        View view;
        FrameLayout customPanel;
        View customView;

        View buttonPanel = mWindow.findViewById(R.id.buttonPanel);
        // With no visible button the panel is hidden and the spacer shown, when the layout has
        // one.
        if (j == 0) {
            buttonPanel.setVisibility(View.GONE);
            view = mWindow.findViewById(R.id.textSpacerNoButtons);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        customPanel = (FrameLayout) mWindow.findViewById(R.id.customPanel);
        // mView takes precedence over the layout id; inflating with customPanel as parent but
        // attach false gives the view matching layout params without adding it there.
        if (mView != null) {
            customView = mView;
        } else if (mViewLayoutResId != 0) {
            LayoutInflater layoutinflater = LayoutInflater.from(mContext);
            customView = layoutinflater.inflate(mViewLayoutResId, customPanel, false);
        } else {
            customView = null;
        }
        int hasCustomView;

        if (customView != null) {
            hasCustomView = 1;
        } else {
            hasCustomView = 0;
        }
        // With no custom view, or one that holds no text editor, FLAG_ALT_FOCUSABLE_IM is set on
        // the window; a custom view that holds an editor leaves the flag unset so the editor can
        // take input.
        if (hasCustomView == 0 || !containsTextEditor(customView)) {
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (hasCustomView != 0) {
            // The custom view fills the R.id.custom frame inside the custom panel.
            FrameLayout custom = (FrameLayout) mWindow.findViewById(R.id.custom);
            custom.addView(customView, new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mViewSpacingSpecified)
                custom.setPadding(mViewSpacingLeft, mViewSpacingTop, mViewSpacingRight,
                        mViewSpacingBottom);
            // With a list also present, weight 0 stops the custom panel from taking a share of the
            // leftover height in its LinearLayout parent.
            if (mListView != null)
                ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
        } else {
            customPanel.setVisibility(View.GONE);
        }
        // The adapter is attached here rather than in apply, and the checked row is set after it
        // so the position exists in the list.
        if (mListView != null && mAdapter != null) {
            ListView listview = mListView;
            listview.setAdapter(mAdapter);
            int k1 = mCheckedItem;
            if (k1 >= 0) {
                listview.setItemChecked(k1, true);
                listview.setSelection(k1);
            }
        }

        tintTypedArray.recycle();

        // Types 2 and 3 draw each section as a card piece: sections are ordered top panel,
        // content, custom panel, positive, neutral, and the first visible one gets a top
        // background, the last a bottom one and those between a middle one. Example: title,
        // message and positive shown, custom and neutral hidden gives first 0 and last 3; top
        // panel gets the no-divider top, positive the bottom, content and custom panels the
        // middle.
        if (mDialogType == 2 || mDialogType == 3) {
            if (buttonPanel != null) {
                // The panel's own background is removed so the per-button backgrounds show alone.
                buttonPanel.setBackgroundDrawable(null);
            }
            int topPanelShown;
            if (topPanel != null && topPanel.getVisibility() == View.VISIBLE) {
                topPanelShown = 1;
            } else {
                topPanelShown = 0;
            }
            View sections[] = {topPanel, contentPanel, customPanel, mButtonPositive, mButtonNeutral};
            int topBackground;
            // When the top panel is visible it is the first section, and it gets the variant
            // without a divider.
            if (topPanelShown != 0) {
                topBackground = R.drawable.color_delete_alert_dialog_top_no_divider;
            } else {
                topBackground = R.drawable.color_delete_alert_dialog_top;
            }
            int middleBackground = R.drawable.color_delete_alert_dialog_middle;
            int bottomBackground = R.drawable.color_delete_alert_dialog_bottom;
            int singleBackground = R.drawable.color_delete_alert_dialog_default;
            // first and last visible section
            byte first = -1;
            int k;

            // Scans forward for the first non-null visible section; first stays -1 when none
            // qualifies.
            for (k = 0; k < 5; k++) {
                View section = sections[k];
                if (section != null && section.getVisibility() == View.VISIBLE) {
                    first = (byte) k;
                    break;
                }
            }

            byte last = -1;
            // Scans backward for the last non-null visible section in the same way.
            for (k = 4; k >= 0; k--) {
                View section = sections[k];
                if (section != null && section.getVisibility() == View.VISIBLE) {
                    last = (byte) k;
                    break;
                }
            }

            // One visible section gets the single self-contained background.
            if (first == last && first != -1) {
                setBackgroundAndPadding(sections[first], singleBackground);
            } else if (first != last || first != -1) {
                setBackgroundAndPadding(sections[first], topBackground);
                setBackgroundAndPadding(sections[last], bottomBackground);
                for (k = first + 1; k < last; k++) {
                    setBackgroundAndPadding(sections[k], middleBackground);
                }

            }
            // For type 3 the last visible section loses all its padding; this reads sections[last]
            // and assumes at least one section is visible.
            if (contentPanel != null && mDialogType == 3) {
                sections[last].setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Assumes the button sits in a LinearLayout. Type 0 gets equal side margins of mButtonPadding;
     * any other type centres the button. Setting the params back requests a new layout.
     */
    protected void updateButtonLayout(Button button) {
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        if (mDialogType == 0) {
            layoutparams.leftMargin = mButtonPadding;
            layoutparams.rightMargin = mButtonPadding;
        } else if (mDialogType != 0) {
            layoutparams.gravity = Gravity.CENTER;
        }
        button.setLayoutParams(layoutparams);
    }

    /**
     * A background drawable with its own padding replaces the view's padding, so the four values
     * are saved first and restored afterwards; a null view is skipped.
     */
    private static void setBackgroundAndPadding(View view, int resId) {
        if (view != null) {
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            view.setBackgroundResource(resId);
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * 0 is the default; 1 to 3 select the delete layouts, 2 and 3 restyle sections and list rows,
     * and any nonzero type anchors the window at the bottom.
     */
    private int mDialogType;
    private final android.view.View.OnClickListener mButtonHandler;

    /**
     * Changes only the stored type, not mAlertDialogLayout, which only the four-argument
     * constructor sets; it must come before apply and setup to affect the list layout and styling.
     */
    public final void setDialogType(int dialogType) {
        mDialogType = dialogType;
    }

    public final int getDialogType() {
        return mDialogType;
    }

    /**
     * Types 1, 2 and 3 replace the themed main layout with a fixed one; any other value keeps the
     * themed layout.
     */
    public AlertController(Context context, AppCompatDialog dialog, Window window,
            int dialogType) {
        this(context, dialog, window);
        mDialogType = dialogType;
        if (mDialogType == 1) {
            mAlertDialogLayout = R.layout.color_support_delete_alert_dialog_one;
        } else if (mDialogType == 2) {
            mAlertDialogLayout = R.layout.color_support_delete_alert_dialog_two;
        } else if (mDialogType == 3) {
            mAlertDialogLayout = R.layout.color_support_delete_alert_dialog_three;
        }
    }

    /**
     * Text row adapter whose ids are the row positions. Under a color theme and type 2 or 3 it
     * colours rows by item type and gives each row a top, middle or bottom background by position.
     */
    private static final class AlertListAdapter extends ArrayAdapter<CharSequence> {

        private boolean mForceInverseBackground;
        private int mDialogType;
        private int mTextViewId;
        private int mItemTypes[];
        private int mItemTypeColorIds[];
        private Context mContext;
        private boolean mHasMessage;

        @Override
        public final boolean hasStableIds() {
            return true;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView view = null;
            // super.getView reuses or inflates the row and binds the item text to text1.
            View res = super.getView(position, convertView, parent);
            if (res != null) {
                view = (TextView) res.findViewById(mTextViewId);
            }
            if (ColorContextUtil.isColorTheme(mContext)
                    && (mDialogType == 2
                    || mDialogType == 3)) {
                // mItemTypes is indexed by row position, and a row is coloured when its entry
                // equals the first or the second value of mItemTypeColorIds. Example:
                // mItemTypes[2] equal to mItemTypeColorIds[1] gives row 2 the warning colour.
                if (mItemTypes != null && position >= 0 && position < mItemTypes.length
                        && mItemTypeColorIds != null) {
                    if (mItemTypes[position] == mItemTypeColorIds[0]) {
                        view.setTextColor(this.mContext.getResources().getColorStateList(
                                R.color.oppo_dialog_button_text_color));
                    }
                    if (mItemTypes[position] == mItemTypeColorIds[1]) {
                        view.setTextColor(this.mContext.getResources().getColor(
                                R.color.color_delete_alert_dialog_button_warning_color));
                    }
                }
                // The first row gets the top background only when nothing is drawn above it; the
                // force-inverse-background flag is set when there is a title.
                if (getCount() > 1) {
                    // Example with three rows, no title and no message: row 0 top, row 1 middle,
                    // row 2 bottom. With a title or a message, row 0 gets the middle background
                    // instead.
                    if (position == 0 && !mForceInverseBackground && !mHasMessage)
                        res.setBackgroundResource(
                                R.drawable.color_delete_alert_dialog_list_top);
                    else if (position == getCount() - 1) {
                        res.setBackgroundResource(
                                R.drawable.color_delete_alert_dialog_list_bottom);
                    } else {
                        res.setBackgroundResource(
                                R.drawable.color_delete_alert_dialog_list_middle);
                    }
                } else if (!mForceInverseBackground && position == 0) {
                    res.setBackgroundResource(
                            R.drawable.color_delete_alert_dialog_default);
                } else {
                    res.setBackgroundResource(
                            R.drawable.color_delete_alert_dialog_list_bottom);
                }
            }
            return res;
        }

        /**
         * Short form used outside color themes: rows carry only text, since the type stays 0 and
         * no colours are stored.
         */
        public AlertListAdapter(Context context, int resource,
                CharSequence objects[]) {
            super(context, resource, android.R.id.text1, objects);
        }

        /**
         * itemTypes and itemTypeColorIds are kept by reference, not copied.
         */
        public AlertListAdapter(Context context, int resource,
                CharSequence objects[], boolean forceInverseBackground, int dialogType,
                int itemTypes[], int itemTypeColorIds[], boolean hasMessage) {
            super(context, resource, android.R.id.text1, objects);
            mForceInverseBackground = forceInverseBackground;
            mDialogType = dialogType;
            mTextViewId = android.R.id.text1;
            mItemTypes = itemTypes;
            mItemTypeColorIds = itemTypeColorIds;
            mContext = context;
            mHasMessage = hasMessage;
        }
    }

    /**
     * Mutable holder for a dialog's content; callers fill the public fields, then apply() copies
     * them into a controller.
     */
    public static final class AlertParams {

        public boolean mCancelable;
        public final Context mContext;
        public Cursor mCursor;
        public View mCustomView;
        public boolean mForceInverseBackground;
        public boolean mHasChanged;
        public Drawable mIcon;
        public int mIconAttr;
        public int mIconId;
        public final LayoutInflater mInflater;
        public CharSequence mItems[];
        public ListAdapter mListAdapter;
        public String mLabelColumn;
        public String mIsCheckedColumn;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;
        public DialogInterface.OnMultiChoiceClickListener mOnMultiChoiceClickListener;
        public AdapterView.OnItemSelectedListener mOnItemSelectedListener;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public DialogInterface.OnClickListener mNeutralButtonListener;
        public DialogInterface.OnClickListener mOnClickListener;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public CharSequence mNegativeButtonText;
        public CharSequence mNeutralButtonText;
        public boolean mCheckedItems[];
        public boolean mIsMultiChoice;
        public boolean mIsSingleChoice;
        public int mCheckedItem;
        public View mView;
        public int mViewLayoutResId;
        public CharSequence mTitle;
        public int mViewSpacingBottom;
        public boolean mViewSpacingSpecified;
        public int mViewSpacingLeft;
        public int mViewSpacingRight;
        public int mViewSpacingTop;
        public int mDisabledItems[];
        /**
         * Set only in apply when a message exists, before the list adapter is built, so the row
         * backgrounds know a message sits above the list.
         */
        private boolean mHasMessage;


        /**
         * Defaults: cancelable, no checked item (-1), no icon; the inflater comes from the
         * context's system service.
         */
        public AlertParams(Context context) {
            mIconId = 0;
            mIconAttr = 0;
            mHasChanged = false;
            mViewSpacingSpecified = false;
            mCheckedItem = -1;
            mCancelable = true;
            mForceInverseBackground = false;
            mContext = context;
            mHasChanged = false;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Call after the controller's dialog type is set and before setup(). The message is
         * applied before the list so mHasMessage is known when the adapter is built, and list
         * layouts depend on the dialog type.
         */
        public final void apply(AlertController alertcontroller) {
            // Here mView is a custom title, which replaces the title and icon; the body view is
            // mCustomView or mViewLayoutResId.
            if (mView != null) {
                alertcontroller.setCustomTitle(mView);
            } else {
                if (mTitle != null) {
                    alertcontroller.setTitle(mTitle);
                }
                // Each setIcon clears the other kind, so the last one applied wins: the attribute,
                // then the id, then the drawable.
                if (mIcon != null) {
                    alertcontroller.setIcon(mIcon);
                }
                if (mIconId != 0) {
                    alertcontroller.setIcon(mIconId);
                }
                if (mIconAttr != 0) {
                    alertcontroller.setIcon(alertcontroller
                            .resolveAttrResourceId(mIconAttr));
                }
            }
            if (mMessage != null) {
                mHasMessage = true;
                alertcontroller.setMessage(mMessage);
            }
            // Only null skips a button; empty text still stores the listener but the button stays
            // hidden.
            if (mPositiveButtonText != null) {
                alertcontroller.setButton(DialogInterface.BUTTON_POSITIVE, mPositiveButtonText,
                        mPositiveButtonListener, null);
            }
            if (mNegativeButtonText != null) {
                alertcontroller.setButton(DialogInterface.BUTTON_NEGATIVE, mNegativeButtonText,
                        mNegativeButtonListener, null);
            }
            if (mNeutralButtonText != null) {
                alertcontroller.setButton(DialogInterface.BUTTON_NEUTRAL, mNeutralButtonText,
                        mNeutralButtonListener, null);
            }
            // A list is built when any of the three sources is set; the adapter below prefers a
            // cursor, then mListAdapter, then the items.
            if (mItems != null || mCursor != null || mListAdapter != null) {
                ListView listview;
                if (ColorContextUtil.isColorTheme(mContext)
                        && alertcontroller.getDialogType() == 3) {
                    alertcontroller.mListLayout = R.layout.color_select_dialog_delete_button;
                }
                if (ColorContextUtil.isColorTheme(mContext)
                        && alertcontroller.getDialogType() == 2) {
                    alertcontroller.mListLayout = R.layout.color_select_dialog_list_view;
                }
                // Inflated with no parent; installContent later places it in the layout.
                listview = (ListView) mInflater.inflate(
                        alertcontroller.mListLayout, null);
                if (ColorContextUtil.isColorTheme(mContext)
                        && (alertcontroller.getDialogType() == 2 || alertcontroller
                        .getDialogType() == 3)) {
                    // A transparent selector lets the row backgrounds show, and a non-empty title
                    // marks the first row as not the top of the card.
                    listview.setSelector(R.color.oppo_transparence);
                    if (!TextUtils.isEmpty(mTitle)) {
                        mForceInverseBackground = true;
                    } else {
                        mForceInverseBackground = false;
                    }
                }
                ListAdapter adapter;
                if (mIsMultiChoice) {
                    // Multi-choice from an array: each row, as it is shown, restores its checked
                    // state from mCheckedItems on the captured list view.
                    if (mCursor == null) {
                        adapter = new ArrayAdapter<CharSequence>(mContext,
                                alertcontroller.mMultiChoiceItemLayout,
                                android.R.id.text1, mItems) {

                            @Override
                            public final View getView(int k1, View view1,
                                    ViewGroup viewgroup1) {
                                View view2 = super.getView(k1, view1, viewgroup1);
                                if (mCheckedItems != null && mCheckedItems[k1])
                                    listview.setItemChecked(k1, true);
                                return view2;
                            }

                        };
                    } else {
                        // Multi-choice from a cursor: both column indices are looked up once when
                        // the adapter is built, and getColumnIndexOrThrow throws
                        // IllegalArgumentException for a missing column. A row is checked when its
                        // checked column holds exactly 1.
                        adapter = new CursorAdapter(mContext, mCursor, false) {

                            private final int checkedIndex;
                            private final int labelIndex;

                            @Override
                            public final void bindView(View view1,
                                    Context context1, Cursor cursor1) {
                                CheckedTextView checkedtextview = (CheckedTextView) view1
                                        .findViewById(android.R.id.text1);
                                checkedtextview
                                        .setText(cursor1.getString(labelIndex));
                                listview.setItemChecked(
                                        cursor1.getPosition(),
                                        cursor1.getInt(checkedIndex) == 1);
                            }

                            @Override
                            public final View newView(Context context1,
                                    Cursor cursor1, ViewGroup viewgroup1) {
                                return mInflater.inflate(
                                        alertcontroller.mMultiChoiceItemLayout,
                                        viewgroup1, false);

                            }

                            {
                                Cursor cursor1 = getCursor();
                                labelIndex = cursor1
                                        .getColumnIndexOrThrow(mLabelColumn);
                                checkedIndex = cursor1
                                        .getColumnIndexOrThrow(mIsCheckedColumn);
                            }
                        };
                    }
                } else {
                    // Single-choice rows use the radio layout, others the plain item layout; type
                    // 3 under a color theme overrides both.
                    int itemLayout = mIsSingleChoice ? alertcontroller.mSingleChoiceItemLayout
                            : alertcontroller.mListItemLayout;
                    if (ColorContextUtil.isColorTheme(mContext)
                            && alertcontroller.getDialogType() == 3) {
                        itemLayout = R.layout.color_select_dialog_delete_item;
                    }
                    // Without a cursor a supplied adapter wins over the items; under a color theme
                    // the styled adapter receives mDisabledItems as the per-row item types.
                    if (mCursor == null) {
                        if (ColorContextUtil.isColorTheme(mContext)) {
                            if (mListAdapter != null) {
                                adapter = mListAdapter;
                            } else {
                                adapter = new AlertListAdapter(mContext,
                                        itemLayout, mItems,
                                        mForceInverseBackground,
                                        alertcontroller.getDialogType(),
                                        mDisabledItems,
                                        ColorAlertDialog.indexPair,
                                        mHasMessage);
                            }
                        } else if (mListAdapter != null) {
                            adapter = mListAdapter;
                        } else {
                            adapter = new AlertListAdapter(mContext, itemLayout,
                                    mItems);
                        }
                    } else {
                        // Maps the label column to text1 in each row.
                        adapter = new SimpleCursorAdapter(mContext, itemLayout, mCursor,
                                new String[] {
                                    mLabelColumn
                                    }, new int[] {
                                    android.R.id.text1
                                });
                    }
                }
                alertcontroller.mAdapter = adapter;
                // Copied for installContent, which checks the row once the adapter is set.
                alertcontroller.mCheckedItem = mCheckedItem;
                if (mOnClickListener != null) {
                    // A plain click listener takes precedence over a multi-choice one. It receives
                    // the position, and the dialog is dismissed afterwards unless the list is
                    // single-choice.
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> adapterview, View uiview,
                                int position, long id) {
                            mOnClickListener.onClick(
                                    alertcontroller.mDialog, position);
                            if (!mIsSingleChoice) {
                                alertcontroller.mDialog.dismiss();
                            }
                        }

                    });
                } else if (mOnMultiChoiceClickListener != null) {
                    listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public final void onItemClick(AdapterView<?> adapterview, View uiview,
                                int position, long id) {
                            // The new checked state is recorded in mCheckedItems before the
                            // listener hears of it.
                            if (mCheckedItems != null) {
                                mCheckedItems[position] = listview.isItemChecked(position);
                            }
                            mOnMultiChoiceClickListener.onClick(alertcontroller.mDialog,
                                    position, listview.isItemChecked(position));
                        }

                    });
                }
                if (mOnItemSelectedListener != null) {
                    listview.setOnItemSelectedListener(mOnItemSelectedListener);
                }
                // Single-choice takes precedence when both flags are set.
                if (mIsSingleChoice) {
                    listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                } else if (mIsMultiChoice) {
                    listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                }
                alertcontroller.mListView = listview;
            }
            // The body view takes precedence over the layout id, with spacing only when specified.
            if (mCustomView != null) {
                if (mViewSpacingSpecified) {
                    alertcontroller.setView(mCustomView,
                            mViewSpacingLeft, mViewSpacingTop, mViewSpacingRight,
                            mViewSpacingBottom);
                } else {
                    alertcontroller.setView(mCustomView);
                }
            } else if (mViewLayoutResId != 0) {
                alertcontroller.setView(mViewLayoutResId);
            }
        }
    }

    /**
     * Delivers button and dismiss messages on the thread it was built on. The dialog is held
     * weakly so queued messages do not keep it alive; once it is collected, get() returns null and
     * the listener receives null.
     */
    private static final class ButtonHandler extends Handler {

        private WeakReference<DialogInterface> mDialog;

        @Override
        public final void handleMessage(Message message) {
            // what 1 dismisses the dialog in obj. For the button ids, obj is the listener set by
            // setButton.
            switch (message.what) {
            case 1:
                ((DialogInterface) message.obj).dismiss();
                break;

            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) message.obj).onClick(mDialog
                        .get(), message.what);
                break;
            }
        }

        /**
         * Only the dialog reference is stored; dismiss messages carry their own dialog in obj.
         */
        public ButtonHandler(DialogInterface dialog) {
            super();
            mDialog = new WeakReference<>(dialog);
        }
    }
}
