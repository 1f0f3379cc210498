/*
 * Builds its children from a MenuBuilder. initialize() registers the row as that menu's change
 * listener, and each change clears the row and adds one child per visible item. Measuring takes
 * one of two paths. An exact width goes through onMeasureExactFormat, which picks the horizontal
 * or vertical pass by orientation; any other width falls back to LinearLayout's own measuring. The
 * layout-params overrides make every child carry this class's LayoutParams, which the vertical
 * pass casts to.
 */
package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.view.menu.MenuItemImpl;

/**
 * Shows a menu's visible items as a row of buttons in the action bar. Each button carries its
 * item's id and title, follows its enabled state, and a click performs the item; an item with
 * an action view shows that view instead.
 */
public class ActionMenuView extends LinearLayout implements MenuBuilder.ItemsChangedListener {
    private MenuBuilder menu;
    /** Set while the row is measured to an exact width: the items are laid out to fill it. */
    boolean formatItems;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Unhooks the previous menu first, so its later changes no longer rebuild this row, then
     * rebuilds at once; passing null leaves the row empty.
     */
    public void initialize(MenuBuilder menu) {
        if (this.menu != null) {
            this.menu.setItemsChangedListener(null);
        }
        this.menu = menu;
        if (menu != null) {
            menu.setItemsChangedListener(this);
        }
        onItemsChanged(menu);
    }

    public Menu getMenu() {
        return this.menu;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure pass, so it reflects only the latest width spec; an AT_MOST
        // or UNSPECIFIED width clears it.
        this.formatItems = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        if (this.formatItems) {
            onMeasureExactFormat(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    void onMeasureExactFormat(int widthMeasureSpec, int heightMeasureSpec) {
        // The constructor sets HORIZONTAL, so the vertical pass runs only after the orientation is
        // changed.
        if (getOrientation() == VERTICAL) {
            measureVerticalItems(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureHorizontalItems(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Each item takes its own width at the row's height; the row takes the exact width. */
    void measureHorizontalItems(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Every child gets the full width spec with nothing counted as used, so earlier
                // children do not shrink the room offered to later ones.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        // Example: children 40 and 56 tall with 4 px top and bottom padding give 64, which an
        // AT_MOST 56 height spec trims to 56; the width is the exact spec size whatever the
        // children measured.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Items stack at their own heights in the exact width. */
    void measureVerticalItems(int widthMeasureSpec, int heightMeasureSpec) {
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Passing the running total as height used shrinks the room for each later child,
                // so the first child is offered the most height.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, totalHeight);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                totalHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    /** Whether a divider is drawn before the child at the given index. */
    public boolean hasSupportDividerBeforeChildAt(int childIndex) {
        // With three children and middle dividers on, this is true for indices 1 and 2; index 0
        // and any out-of-range index give false.
        return childIndex > 0 && childIndex < getChildCount() && getDividerDrawable() != null
                && (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other params makes addView convert them through generateLayoutParams, so the
        // cast in measureVerticalItems holds for every child.
        return p instanceof LayoutParams;
    }

    @Override
    public void onItemsChanged(MenuBuilder changed) {
        // The row is rebuilt from scratch on each change, so any state held by the old buttons is
        // lost.
        removeAllViews();
        if (changed == null) {
            return;
        }
        // One padding value applies to both sides of each text button; action views keep their own
        // padding.
        int padding = getResources().getDimensionPixelSize(R.dimen.color_actionbar_menuitemview_padding_horizontal);
        for (final MenuItemImpl item : changed.getVisibleItems()) {
            View actionView = item.getActionView();
            if (actionView != null) {
                // A view can have only one parent, so an action view still attached elsewhere is
                // detached before it is added here.
                if (actionView.getParent() != null) {
                    ((ViewGroup) actionView.getParent()).removeView(actionView);
                }
                addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                continue;
            }
            TextView button = new TextView(getContext());
            button.setId(item.getItemId());
            button.setText(item.getTitle());
            button.setContentDescription(item.getTitle());
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, 0, padding, 0);
            button.setEnabled(item.isEnabled());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the menu field at click time rather than the menu passed to this
                    // method.
                    menu.performItemAction(item, 0);
                }
            });
            addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        /** The overflow button sits at the trailing edge of the row. */
        public boolean isOverflowButton;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
