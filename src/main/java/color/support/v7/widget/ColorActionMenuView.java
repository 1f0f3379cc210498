/*
 * Lays out an action menu with its own placement rules when the context uses a color theme, and
 * defers to ActionMenuView otherwise. The constructor checks the theme once and loads the side
 * padding and item spacing. initialize and getMenu capture the MenuBuilder that onMeasure uses to
 * leave items of ignored view classes out of measuring and then put them back.
 * onMeasureExactFormat clears child side margins before measuring. onLayout places up to five
 * visible children itself: the overflow button goes at the end edge, and the others run from the
 * start edge with gaps from computeSpacingOffset.
 */
package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.view.menu.MenuItemImpl;
import color.support.v7.internal.widget.RtlUtils;

import com.calvofen.support.widget.IgnoredItemView;

import java.util.ArrayList;
import java.util.List;

public class ColorActionMenuView extends ActionMenuView {
    /**
     * Limit on visible children for the custom layout; with more than five, onLayout hands
     * placement to the superclass.
     */
    private final int maxItems = 5;
    private boolean colorEnabled = false;
    /**
     * Set only in the color theme, by initialize or getMenu; until one of them runs it stays null
     * and onMeasure measures without excluding anything.
     */
    private MenuBuilder colorMenu = null;
    /**
     * Pixel step used by computeSpacingOffset; it is loaded only in the color theme and stays zero
     * otherwise.
     */
    private int itemSpacing;
    /**
     * Passed to the menu's excludeItems during measuring; the constructor fills it only in the
     * color theme.
     */
    private List<Class<?>> ignoredClasses = new ArrayList();

    public ColorActionMenuView(Context context) {
        this(context, null);
    }

    public ColorActionMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The theme is read once here, so the view never switches modes later; every override
        // below branches on this flag.
        this.colorEnabled = com.calvofen.support.util.ColorContextUtil.isColorTheme(context);
        if (this.colorEnabled) {
            int padding;
            // Applies the same padding on both sides and keeps the current top and bottom padding.
            this.setPadding(padding = this.getResources().getDimensionPixelSize(R.dimen.color_actionbar_menuview_padding), this.getPaddingTop(), padding, this.getPaddingBottom());
            this.itemSpacing = this.getResources().getDimensionPixelSize(R.dimen.color_actionbar_menuitemview_item_spacing);

            this.ignoredClasses.add(IgnoredItemView.class);
        }

    }

    @Override
    public final void initialize(MenuBuilder menu) {
        if (this.colorEnabled) {
            this.colorMenu = menu;
        }

        super.initialize(menu);
    }

    @Override
    public Menu getMenu() {
        // Refreshes the cached builder on every call, so onMeasure can reach the menu even if
        // initialize was never called.
        return !this.colorEnabled ? super.getMenu() : (this.colorMenu = (MenuBuilder)super.getMenu());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.colorEnabled && this.colorMenu != null) {
            // Items whose views are of the ignored classes are left out while measuring
            List<MenuItemImpl> menuItems = this.colorMenu.excludeItems(ignoredClasses);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Puts the excluded items back right after measuring, so later code sees the full
            // menu.
            this.colorMenu.restoreItems(menuItems);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.colorEnabled && this.formatItems) {
            int actionItemCount = 0;
            int childCount = this.getChildCount();

            int i;
            for(i = 0; i < childCount; ++i) {
                if (this.getChildAt(i).getVisibility() != GONE) {
                    ++actionItemCount;
                }
            }

            if (actionItemCount > this.maxItems) {
                super.onLayout(changed, l, t, r, b);
            } else {
                // From here on, actionItemCount is the total child count including GONE children,
                // and childCount is reused to hold the divider width.
                actionItemCount = this.getChildCount();
                // Each child is centred vertically on the midpoint of the t and b values passed
                // in.
                int midVertical = (t + b) / 2;
                childCount = this.getDividerWidth();
                int nonActionCount = 0;
                int widthRemaining = r - l - this.getPaddingRight() - this.getPaddingLeft();
                boolean hasOverflow = false;
                boolean isLayoutRtl = RtlUtils.isRtl();

                int itemTop;
                int itemBottom;
                for(l = 0; l < actionItemCount; ++l) {
                    View child = this.getChildAt(l);
                    if (child.getVisibility() != GONE) {
                        LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
                        // The overflow button is pinned to the end edge (the left edge in RTL),
                        // and its width, plus a divider if one precedes it, is taken from the
                        // space left over.
                        if (layoutParams.isOverflowButton) {
                            int itemWidth = child.getMeasuredWidth();
                            if (this.hasSupportDividerBeforeChildAt(l)) {
                                itemWidth += childCount;
                            }

                            b = child.getMeasuredHeight();
                            int itemLeft;
                            int itemRight;
                            if (isLayoutRtl) {
                                itemLeft = this.getPaddingLeft() + layoutParams.leftMargin;
                                itemRight = itemLeft + itemWidth;
                            } else {
                                itemRight = this.getWidth() - this.getPaddingRight() - layoutParams.rightMargin;
                                itemLeft = itemRight - itemWidth;
                            }

                            itemTop = midVertical - b / 2;
                            itemBottom = itemTop + b;
                            child.layout(itemLeft, itemTop, itemRight, itemBottom);
                            widthRemaining -= itemWidth;
                            hasOverflow = true;
                        } else {
                            t = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                            widthRemaining -= t;
                            ++nonActionCount;
                            this.hasSupportDividerBeforeChildAt(l);
                        }
                    }
                }

                // A single child with no overflow button is pinned to the end edge like the
                // overflow button, not placed from the start edge.
                if (actionItemCount == 1 && !hasOverflow) {
                    View onlyChild = this.getChildAt(0);
                    r = onlyChild.getMeasuredWidth();
                    b = onlyChild.getMeasuredHeight();
                    l = midVertical - b / 2;
                    LayoutParams childLp = (LayoutParams)onlyChild.getLayoutParams();
                    int childLeft;
                    if (isLayoutRtl) {
                        childLeft = this.getPaddingLeft() + childLp.leftMargin;
                        itemTop = r + childLeft;
                        itemBottom = b + l;
                        onlyChild.layout(childLeft, l, itemTop, itemBottom);
                    } else {
                        itemBottom = this.getWidth() - this.getPaddingRight() - childLp.rightMargin;
                        childLeft = itemBottom - r;
                        itemTop = b + l;
                        onlyChild.layout(childLeft, l, itemBottom, itemTop);
                    }

                } else {
                    // Without an overflow button, one fewer item counts toward the spare-width
                    // check. For example, one visible item plus GONE children and no overflow
                    // gives 1-1=0, so no spare width is given out.
                    r = hasOverflow ? 0 : 1;
                    nonActionCount -= r;
                    r = Math.max(0, nonActionCount > 0 ? widthRemaining : 0);
                    int actualWidth;
                    int actualHeight;
                    int nextRight;
                    if (isLayoutRtl) {
                        // RTL starts at the right padding edge and walks children in index order,
                        // placing each one to the left of the one before.
                        nextRight = this.getWidth() - this.getPaddingRight();

                        for(i = 0; i < actionItemCount; ++i) {
                            View child = this.getChildAt(i);
                            LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
                            if (child.getVisibility() != GONE && !layoutParams.isOverflowButton) {
                                nextRight -= layoutParams.rightMargin;
                                actualWidth = child.getMeasuredWidth();
                                actualHeight = child.getMeasuredHeight();
                                l = midVertical - actualHeight / 2;
                                actualHeight += l;
                                child.layout(nextRight - actualWidth, l, nextRight, actualHeight);
                                l = layoutParams.leftMargin;
                                // Moves left by the width, the left margin and this index's gap;
                                // GONE and overflow children are skipped but still count in the
                                // index arithmetic.
                                nextRight -= actualWidth + l + computeSpacingOffset(i, actionItemCount, r);
                            }
                        }
                    } else {
                        // LTR starts at the left padding edge and places children rightward in
                        // index order.
                        itemBottom = this.getPaddingLeft();

                        for(t = 0; t < actionItemCount; ++t) {
                            View child = this.getChildAt(t);
                            LayoutParams layoutParams = (LayoutParams)child.getLayoutParams();
                            if (child.getVisibility() == GONE || layoutParams.isOverflowButton) {
                                continue;
                            }

                            itemTop = itemBottom + layoutParams.leftMargin;
                            actualWidth = child.getMeasuredWidth();
                            actualHeight = child.getMeasuredHeight();
                            l = midVertical - actualHeight / 2;
                            b = l + actualHeight;
                            child.layout(itemTop, l, itemTop + actualWidth, b);
                            // The next child starts after this child's width, its right margin and
                            // the gap that computeSpacingOffset gives for this index out of the
                            // total child count.
                            itemBottom = itemTop + actualWidth + layoutParams.rightMargin + computeSpacingOffset(t, actionItemCount, r);
                        }
                    }
                }
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }

    }

    @Override
    final void onMeasureExactFormat(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.colorEnabled) {
            super.onMeasureExactFormat(widthMeasureSpec, heightMeasureSpec);
        } else {
            int childCount = this.getChildCount();

            for(int childIndex = 0; childIndex < childCount; ++childIndex) {
                LayoutParams lp = (LayoutParams)this.getChildAt(childIndex).getLayoutParams();
                lp.rightMargin = 0;
                lp.leftMargin = 0;
            }

            if (this.getOrientation() == VERTICAL) {
                this.measureVerticalItems(widthMeasureSpec, heightMeasureSpec);
            } else {
                this.measureHorizontalItems(widthMeasureSpec, heightMeasureSpec);
            }
        }

    }

    // Gap after the item at index: the remaining width goes to the item near the middle,
    // then fixed spacing adjustments are applied for 3, 4 and 5 items.
    private int computeSpacingOffset(int index, int count, int size) {
        // Picks the gap nearest the middle: count 2 gives index 0, count 3 gives index 0 (since
        // 2*2 equals 3+1), count 4 gives index 1, count 5 gives index 1, and count 1 gives none.
        boolean isMiddle = (count - index - 1) * 2 == count || (count - index - 1) * 2 == count + 1;
        int toReturn = 0;
        if (isMiddle) {
            toReturn = size;
        }

        // For each count, the spacing adjustments over indexes 0 to count-2 add up to zero, so
        // they move the inner items without changing where the last item ends.
        if (count == 3) {
            if (index == 0) {
                toReturn -= this.itemSpacing;
            }

            if (index == 1) {
                toReturn += this.itemSpacing;
            }
        }

        // Example with count 4, size 100 and spacing 10: index 0 gives +10, index 1 gives
        // 100-20=80, index 2 gives +10 and index 3 gives 0.
        if (count == 4) {
            if (index == 0 || index == 2) {
                toReturn += this.itemSpacing;
            }

            if (index == 1) {
                toReturn -= this.itemSpacing * 2;
            }
        }

        if (count == 5) {
            if (index == 0) {
                toReturn += this.itemSpacing;
            }

            if (index == 1) {
                toReturn -= this.itemSpacing * 3;
            }

            if (index == 2) {
                toReturn += this.itemSpacing;
            }

            if (index == 3) {
                toReturn += this.itemSpacing;
            }
        }

        return toReturn;
    }
}
