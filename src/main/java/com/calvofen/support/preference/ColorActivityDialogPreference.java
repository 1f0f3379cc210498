/*
 * Presents a list preference's choices in a full dialog with its own action bar instead of the
 * platform alert dialog. A click opens the dialog only if none is showing. showDialog builds a
 * single-choice list whose rows get head, middle, tail or full backgrounds by position. Tapping a
 * row stores its index in mClickedIndex, records a positive click and dismisses the dialog.
 * Because the preference is the dialog's dismiss listener, DialogPreference then calls
 * onDialogClosed, which saves the chosen entry value. onBindView shows the jump mark, up to three
 * status texts and the position background.
 */
package com.calvofen.support.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import color.support.v7.app.ActionBar;
import color.support.v7.app.AppCompatDialog;
import color.support.v7.app.AppCompatPreferenceActivity;
import color.support.v7.appcompat.R;

import com.calvofen.support.util.ColorVersionUtil;
import com.calvofen.support.widget.actionbar.ColorActionBarUtils;

public class ColorActivityDialogPreference extends ListPreference {
    /**
     * The jump mark and status texts come from ColorJumpPreference attributes and are used only in
     * onBindView.
     */
    Drawable mJumpMark;
    CharSequence mStatusText1;
    CharSequence mStatusText2;
    CharSequence mStatusText3;
    Context mContext;
    /**
     * Adapter index of the checked entry; it is -1 when the current value matches no entry.
     */
    private int mClickedIndex;
    private AppCompatDialog mDialog;
    private int mState = 0;
    /**
     * Index from 0 to 3 into mBackgroundResIds; onBindView ignores any other value.
     */
    private int mPositionStyle = -1;
    /**
     * The order is head, middle, tail, full, which matches position styles 0 to 3 and the row
     * cases in the adapter.
     */
    private int[] mBackgroundResIds = new int[]{R.drawable.color_listitem_backgroud_head, R.drawable.color_listitem_backgroud_middle, R.drawable.color_listitem_backgroud_tail, R.drawable.color_listitem_backgroud_full};
    private String mDefaultBackTitle;

    /**
     * Each position is reported as its own stable item id.
     */
    private static class StableArrayAdapter extends ArrayAdapter<CharSequence> {
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public StableArrayAdapter(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
            super(context, resource, textViewResourceId, objects);
        }
    }

    /**
     * The byte parameter only keeps this signature apart from the three-argument public
     * constructor. The position style defaults to 3, the full background.
     */
    private ColorActivityDialogPreference(Context context, AttributeSet attributeSet, int defStyleAttr, byte b) {
        super(context, attributeSet);
        this.mContext = context;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ColorJumpPreference, defStyleAttr, 0);
        this.mJumpMark = typedArray.getDrawable(R.styleable.ColorJumpPreference_color_jump_mark);
        this.mStatusText1 = typedArray.getText(R.styleable.ColorJumpPreference_color_jump_status1);
        this.mStatusText2 = typedArray.getText(R.styleable.ColorJumpPreference_color_jump_status2);
        this.mStatusText3 = typedArray.getText(R.styleable.ColorJumpPreference_color_jump_status3);
        typedArray.recycle();
        typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ColorPreference, defStyleAttr, 0);
        this.mPositionStyle = typedArray.getInt(R.styleable.ColorPreference_colorPreferencePosition, 3);
        typedArray.recycle();
        this.mDefaultBackTitle = context.getResources().getString(R.string.color_actionbar_back_title_default_text);
    }

    public ColorActivityDialogPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.dialogPreferenceStyle);
    }

    public ColorActivityDialogPreference(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, (byte) 0);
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
        String activityTitle;
        final ListView listView;
        // If the value is the third entry value, index 2 is checked; an unmatched value gives -1,
        // and no row is checked.
        this.mClickedIndex = findIndexOfValue(getValue());
        final AppCompatDialog appCompatDialog = new AppCompatDialog(getContext(), R.style.Theme_ColorSupport_ActivityDialog) {
            @Override
            public final boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
                // Home only dismisses the dialog, so the negative click recorded above stands and
                // nothing is saved.
                if (menuItem.getItemId() == android.R.id.home) {
                    dismiss();
                    return true;
                }
                return super.onMenuItemSelected(featureId, menuItem);
            }
        };
        this.mDialog = appCompatDialog;
        if (Build.VERSION.SDK_INT > 20 && ColorVersionUtil.getVersion() >= 6) {
            // The window draws the system bar backgrounds; 16 is added to the system UI visibility
            // flags.
            appCompatDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            appCompatDialog.getWindow().getDecorView().setSystemUiVisibility(appCompatDialog.getWindow().getDecorView().getSystemUiVisibility() | 16);
        }
        listView = (ListView) LayoutInflater.from(getContext()).inflate(R.layout.color_preference_listview, null);
        if (Build.VERSION.SDK_INT >= 21) {
            listView.setFitsSystemWindows(true);
            listView.setClipToPadding(false);
            // On API 21 and later the top padding becomes the M5 dimension plus the system window
            // top inset, so the first row clears the status bar; with clipToPadding off, rows
            // still scroll under that area.
            listView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                    if (!(view == null || windowInsets == null)) {
                        int dimensionPixelOffset = ColorActivityDialogPreference.this.getContext().getResources().getDimensionPixelOffset(R.dimen.M5);
                        view.setPadding(view.getPaddingStart(), dimensionPixelOffset + windowInsets.getSystemWindowInsetTop(), view.getPaddingEnd(), view.getPaddingBottom());
                    }
                    // The insets are returned unconsumed.
                    return windowInsets;
                }
            });
        }
        StableArrayAdapter stableArrayAdapter = new StableArrayAdapter(getContext(), R.layout.color_preference_listview_item, R.id.checkedtextview, getEntries()) {
            @Override
            public final View getView(int position, View view, ViewGroup parent) {
                view = super.getView(position, view, parent);
                if (position == ColorActivityDialogPreference.this.mClickedIndex) {
                    // The checked position includes header views, while position counts adapter
                    // items only.
                    listView.setItemChecked(listView.getHeaderViewsCount() + position, true);
                }
                View dividerView = view.findViewById(R.id.coloritemdiver);
                int count = getCount();
                // With three entries, rows 0, 1 and 2 get head, middle and tail; a single entry
                // gets the full background; dividers are hidden on the last row and on a lone row.
                if (count == 1) {
                    view.setBackgroundResource(ColorActivityDialogPreference.this.mBackgroundResIds[3]);
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                } else if (position == 0) {
                    view.setBackgroundResource(ColorActivityDialogPreference.this.mBackgroundResIds[0]);
                } else if (position == count - 1) {
                    view.setBackgroundResource(ColorActivityDialogPreference.this.mBackgroundResIds[2]);
                    if (dividerView != null) {
                        dividerView.setVisibility(View.GONE);
                    }
                } else {
                    view.setBackgroundResource(ColorActivityDialogPreference.this.mBackgroundResIds[1]);
                }
                return view;
            }
        };
        ActionBar actionBar;
        // The back title falls back to mDefaultBackTitle when the host is not an
        // AppCompatPreferenceActivity, has no action bar, or has a null or empty title.
        if (getContext() instanceof AppCompatPreferenceActivity
                && (actionBar = ((AppCompatPreferenceActivity) getContext()).getSupportActionBar()) != null) {
            // The hosting activity's title, as plain text, becomes the back title.
            activityTitle = actionBar.getTitle() != null ? actionBar.getTitle().toString() : null;
        } else {
            activityTitle = null;
        }
        listView.setAdapter(stableArrayAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Header rows are subtracted to get an adapter index: with one header, tapping
                // list position 3 selects entry 2.
                ColorActivityDialogPreference.this.mClickedIndex = position - listView.getHeaderViewsCount();
                // As the positive button, so onDialogClosed receives true and applies the choice.
                ColorActivityDialogPreference.this.onClick(null, DialogInterface.BUTTON_POSITIVE);
                appCompatDialog.dismiss();
            }
        });
        // Single choice mode lets the setItemChecked call in getView mark the current entry.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        appCompatDialog.setContentView(listView);
        // Any way of closing the dialog ends in onDismiss, and from there in onDialogClosed.
        appCompatDialog.setOnDismissListener(this);
        appCompatDialog.show();
        // This may be null, in which case no title or back title is set.
        ActionBar dialogActionBar = appCompatDialog.getSupportActionBar();
        if (dialogActionBar != null) {
            dialogActionBar.setTitle(getDialogTitle());
            dialogActionBar.setDisplayHomeAsUpEnabled(true);
            String backTitle = this.mDefaultBackTitle;
            if (activityTitle != null && !activityTitle.equals("")) {
                backTitle = activityTitle;
            }
            ColorActionBarUtils.setBackTitle(dialogActionBar, backTitle);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // DialogPreference's onDismiss calls onDialogClosed with whether the last recorded click
        // was positive.
        super.onDismiss(dialogInterface);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // ListPreference's own save reads its own clicked index, which this dialog never sets;
        // the value is saved here alone.
        super.onDialogClosed(false);
        // Example: choosing entry 1 when the entry values are a and b saves b, unless the change
        // listener returns false.
        if (positiveResult && this.mClickedIndex >= 0 && getEntryValues() != null) {
            String value = getEntryValues()[this.mClickedIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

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
                // When the jump mark is visible, only the first status text is limited to one line
                // with an ending ellipsis.
                if (!(jumpMarkView == null || jumpMarkView.getVisibility() != View.VISIBLE)) {
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setSingleLine(true);
                }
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
        // Values outside 0 to 3 keep the background the layout already has.
        int positionStyle = getPositionStyle();
        if (positionStyle >= 0 && positionStyle <= 3) {
            view.setBackgroundResource(this.mBackgroundResIds[positionStyle]);
        }
    }

    public void setPositionStyle(int positionStyle) {
        // This takes effect at the next bind; the row is not refreshed here.
        this.mPositionStyle = positionStyle;
    }

    public int getPositionStyle() {
        return this.mPositionStyle;
    }
}
