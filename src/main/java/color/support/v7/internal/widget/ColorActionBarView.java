/*
 * Builds one horizontal row in code, in the constructor, and implements DecorToolbar so the action
 * bar can drive it. Display options and the back title only change which children are visible and
 * what they show, always through updateViews. Embedded tabs are inserted just before the menu
 * view, so the menu view stays at the end of the row. A click on the arrow or the back title does
 * nothing until setWindowCallback has given a callback. setMenu passes the menu straight to the
 * menu view.
 */
package color.support.v7.internal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.app.ActionBar;
import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.widget.ActionMenuView;
import color.support.v7.widget.ColorActionMenuView;

/**
 * The color action bar: an up arrow with an optional back title, the title, embedded tabs and the
 * menu's buttons in one row. The up arrow and the back title select the home item
 * (android.R.id.home) through the window callback.
 */
public class ColorActionBarView extends LinearLayout implements DecorToolbar {
    private final ImageView upView;
    private final TextView backTitleView;
    private final TextView titleView;
    private final ActionMenuView menuView;
    private ScrollingTabContainerView tabView;
    private Window.Callback windowCallback;
    private CharSequence backTitle;
    /**
     * Set by setTitle; after that, setWindowTitle no longer replaces the text.
     */
    private boolean titleSet;
    /**
     * Starts with home and title shown but without home-as-up, so the arrow and back title stay
     * hidden until the options include DISPLAY_HOME_AS_UP.
     */
    private int displayOptions = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE;

    public ColorActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        OnClickListener homeListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (windowCallback != null) {
                    // Builds a new one-item menu on each click only to get a MenuItem with id
                    // android.R.id.home, titled with the current title; neither the menu nor the
                    // item is kept.
                    MenuItem home = new MenuBuilder(getContext()).add(0, android.R.id.home, 0, titleView.getText());
                    // Reported as an options-panel selection, the same way the window reports a
                    // chosen options item.
                    windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, home);
                }
            }
        };
        this.upView = new ImageView(context);
        this.upView.setId(android.R.id.home);
        this.upView.setImageResource(R.drawable.color_back_arrow_normal);
        this.upView.setScaleType(ImageView.ScaleType.CENTER);
        this.upView.setOnClickListener(homeListener);
        addView(this.upView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        this.backTitleView = new TextView(context);
        this.backTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.color_actionbar_back_title_text_size));
        this.backTitleView.setTextColor(getResources().getColor(R.color.color_actionbar_back_title_text_color_normal, context.getTheme()));
        this.backTitleView.setGravity(Gravity.CENTER_VERTICAL);
        this.backTitleView.setOnClickListener(homeListener);
        addView(this.backTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        this.titleView = new TextView(context);
        this.titleView.setTextAppearance(android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        int titlePadding = getResources().getDimensionPixelSize(R.dimen.color_actionbar_title_padding);
        this.titleView.setPadding(titlePadding, 0, titlePadding, 0);
        // Width 0 with weight 1 gives the title whatever room the fixed-width children leave, so a
        // long title is cut with an ellipsis at its end instead of pushing the menu out of the
        // row.
        addView(this.titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        this.menuView = new ColorActionMenuView(context);
        // The menu view is added last so it sits at the row's end; setEmbeddedTabView uses its
        // index to place tabs before it.
        addView(this.menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Applies the initial display options, which hides the up arrow and the back title.
        updateViews();
    }

    private void updateViews() {
        boolean homeAsUp = (this.displayOptions & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        this.upView.setVisibility(homeAsUp ? VISIBLE : GONE);
        // The back title shows only with home-as-up and non-empty text; for example,
        // DISPLAY_HOME_AS_UP with a null back title shows the arrow alone.
        this.backTitleView.setVisibility(homeAsUp && !TextUtils.isEmpty(this.backTitle) ? VISIBLE : GONE);
        this.titleView.setVisibility((this.displayOptions & ActionBar.DISPLAY_SHOW_TITLE) != 0 ? VISIBLE : GONE);
    }

    public void setBackTitle(CharSequence title) {
        this.backTitle = title;
        this.backTitleView.setText(title);
        updateViews();
    }

    @Override
    public ViewGroup getViewGroup() {
        return this;
    }

    @Override
    public boolean isSplit() {
        return false;
    }

    @Override
    public boolean hasExpandedActionView() {
        return false;
    }

    @Override
    public void setEmbeddedTabView(ScrollingTabContainerView tabView) {
        if (this.tabView != null) {
            removeView(this.tabView);
        }
        this.tabView = tabView;
        if (tabView != null) {
            // Inserting at the menu view's current index moves the menu one place along, so the
            // tabs sit between the title and the menu.
            addView(tabView, indexOfChild(this.menuView), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void setWindowCallback(Window.Callback callback) {
        this.windowCallback = callback;
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        // Window titles apply only until setTitle has been called.
        if (!this.titleSet) {
            this.titleView.setText(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        this.titleSet = true;
        this.titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return this.titleView.getText();
    }

    @Override
    public int getDisplayOptions() {
        return this.displayOptions;
    }

    @Override
    public void setDisplayOptions(int options) {
        this.displayOptions = options;
        updateViews();
    }

    @Override
    public void setNavigationContentDescription(int resId) {
        // A resource id of zero clears the description.
        this.upView.setContentDescription(resId != 0 ? getContext().getText(resId) : null);
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        // The bar keeps no reference to the menu itself; only the menu view receives it.
        this.menuView.initialize(menu);
    }
}
