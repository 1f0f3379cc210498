/*
 * A vertical list that stacks its children top to bottom inside its padding and takes its height
 * from the sum of the children's heights and margins. Items enter through addViewHolder, which
 * records the adapter position in the holder and links holder and view through this class's
 * LayoutParams; getChildViewHolderInt and LayoutManager.getPosition read that link back. The
 * LayoutManager holds a back-reference set by setLayoutManager and answers size, padding and
 * offset questions from the list, giving zeros when detached. The ItemAnimator dispatch methods
 * take finished removed or replaced views out of the list, which is what makes
 * ViewHolder.isRemoved turn true.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * List container the item helpers work on: it holds the adapter, the layout manager with its
 * recycler and state, and stacks its item views from the top.
 */
public class ColorRecyclerView extends ViewGroup {
    /**
     * Package-visible so LayoutManager can read the item count for accessibility events.
     */
    Adapter adapter;
    final Recycler recycler = new Recycler();
    final State state = new State();
    private LayoutManager layoutManager;
    /**
     * Cleared by setAdapter and set again by the next onLayout; shouldSkipLayout reads it.
     */
    private boolean firstLayoutComplete = false;

    public ColorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAccessibilityDelegate(new com.calvofen.support.widget.AccessibilityDelegate(this));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // A new adapter invalidates the old positions, so shouldSkipLayout reports true again
        // until the layout requested here has run.
        this.firstLayoutComplete = false;
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (this.layoutManager != null) {
            // Clearing the old manager's back-reference makes its size and padding getters fall
            // back to 0 instead of describing this list.
            this.layoutManager.recyclerView = null;
        }
        this.layoutManager = layoutManager;
        if (layoutManager != null) {
            layoutManager.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * True until the items have been laid out once after the adapter was set; the item positions
     * mean nothing before that.
     */
    public boolean shouldSkipLayout() {
        return !firstLayoutComplete;
    }

    public static ViewHolder getChildViewHolderInt(View child) {
        // Returns null for a null view, for foreign params, and also for a child added by plain
        // addView, whose converted params carry no holder.
        return child == null || !(child.getLayoutParams() instanceof LayoutParams) ? null
                : ((LayoutParams) child.getLayoutParams()).viewHolder;
    }

    /**
     * Adds the holder's view as the item at the given adapter position.
     */
    public void addViewHolder(ViewHolder holder, int position) {
        // The position is set before the view joins the list, so isRemoved turns true as soon as
        // the view later leaves it.
        holder.position = position;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The holder rides on the params, so getChildViewHolderInt can find it from the view
        // alone.
        params.viewHolder = holder;
        addView(holder.itemView, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with no height counted as used, so every child is offered the
            // full height spec; the sum below may exceed it and is then limited by resolveSize.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            height += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
        }
        // Example: padding of 8 and 8 with two 48 px children and no margins gives 112; an AT_MOST
        // 100 spec resolves that to 100, an UNSPECIFIED one keeps 112.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            top += params.topMargin;
            // Children sit one under another from the left padding plus left margin; the right
            // margin and right padding play no part in placement.
            int left = getPaddingLeft() + params.leftMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight() + params.bottomMargin;
        }
        // A layout without an adapter does not count, so shouldSkipLayout stays true until an
        // adapter is set and then laid out.
        firstLayoutComplete = adapter != null;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type makes addView convert through generateLayoutParams, so onMeasure
        // and onLayout can cast every child's params.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Only the item count is read here, for accessibility events.
     */
    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    /**
     * An item view with the adapter position it shows.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        /**
         * Stays -1 until addViewHolder sets it; getPosition also reports -1 for views with no
         * holder.
         */
        int position = -1;
        private boolean recyclable = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * An item is removed once its view has left the list.
         */
        public final boolean isRemoved() {
            // A holder that was never added keeps position -1 and so is not reported removed; one
            // whose view is detached after addViewHolder is.
            return itemView.getParent() == null && position >= 0;
        }

        public final void setIsRecyclable(boolean recyclable) {
            this.recyclable = recyclable;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Set only by addViewHolder; null for children added any other way.
         */
        ViewHolder viewHolder;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static final class Recycler {
    }

    public static class State {
    }

    /**
     * Answers the helpers' questions about the list's size, padding and item positions.
     */
    public abstract static class LayoutManager {
        /**
         * Set and cleared only by ColorRecyclerView.setLayoutManager; every getter below checks it
         * for null.
         */
        ColorRecyclerView recyclerView;

        public boolean canScrollHorizontally() {
            // Both scroll checks return false here; a subclass overrides them to allow scrolling.
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int getWidth() {
            // Gives 0 while the manager is not attached to a list, as do the other size and
            // padding getters.
            return recyclerView != null ? recyclerView.getWidth() : 0;
        }

        public int getHeight() {
            return recyclerView != null ? recyclerView.getHeight() : 0;
        }

        public int getPaddingLeft() {
            return recyclerView != null ? recyclerView.getPaddingLeft() : 0;
        }

        public int getPaddingTop() {
            return recyclerView != null ? recyclerView.getPaddingTop() : 0;
        }

        public int getPaddingRight() {
            return recyclerView != null ? recyclerView.getPaddingRight() : 0;
        }

        public int getPaddingBottom() {
            return recyclerView != null ? recyclerView.getPaddingBottom() : 0;
        }

        public void offsetChildrenHorizontal(int dx) {
            // The null check sits in the loop condition, so a detached manager moves nothing.
            for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
                recyclerView.getChildAt(i).offsetLeftAndRight(dx);
            }
        }

        public void offsetChildrenVertical(int dy) {
            // Same detached guard; a positive dy moves every child down.
            for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
                recyclerView.getChildAt(i).offsetTopAndBottom(dy);
            }
        }

        public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
            // Leaves the event's item count untouched when detached or when no adapter is set.
            if (recyclerView != null && recyclerView.adapter != null) {
                event.setItemCount(recyclerView.adapter.getItemCount());
            }
        }

        public static int getPosition(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            // Gives -1 both for views without a holder and for holders not yet given a position.
            return holder != null ? holder.position : -1;
        }

        public static int getDecoratedMeasuredWidth(View child) {
            // The decorated getters return the view's own measures and bounds unchanged, with no
            // insets added.
            return child.getMeasuredWidth();
        }

        public static int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }

        public static int getDecoratedLeft(View child) {
            return child.getLeft();
        }

        public static int getDecoratedTop(View child) {
            return child.getTop();
        }

        public static int getDecoratedRight(View child) {
            return child.getRight();
        }

        public static int getDecoratedBottom(View child) {
            return child.getBottom();
        }
    }

    /**
     * Plays the item changes of the list. The subclass queues them in animateAdd / animateRemove /
     * animateMove / animateChange and runs them in runPendingAnimations; each finished item is
     * reported through the dispatch methods.
     */
    public abstract static class ItemAnimator {
        /**
         * Default durations handed to the subclass through the getters; add and remove share one
         * value, move and change another.
         */
        private long addDuration = 120;
        private long removeDuration = 120;
        private long moveDuration = 250;
        private long changeDuration = 250;

        public abstract void runPendingAnimations();

        public abstract boolean animateRemove(ViewHolder holder);

        public abstract boolean animateAdd(ViewHolder holder);

        public abstract boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY);

        public abstract boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder,
                int fromX, int fromY, int toX, int toY);

        public abstract void endAnimation(ViewHolder item);

        public abstract void endAnimations();

        public abstract boolean isRunning();

        public long getAddDuration() {
            return addDuration;
        }

        public long getRemoveDuration() {
            return removeDuration;
        }

        public long getMoveDuration() {
            return moveDuration;
        }

        public long getChangeDuration() {
            return changeDuration;
        }

        /**
         * A removed item's view leaves the list once its animation is over.
         */
        public final void dispatchRemoveFinished(ViewHolder item) {
            // Taking the view out of its parent list is what makes isRemoved return true for this
            // holder afterwards.
            if (item.itemView.getParent() instanceof ColorRecyclerView) {
                ((ColorRecyclerView) item.itemView.getParent()).removeView(item.itemView);
            }
            // Each dispatch method ends by marking the holder recyclable again.
            item.setIsRecyclable(true);
        }

        public final void dispatchMoveFinished(ViewHolder item) {
            item.setIsRecyclable(true);
        }

        public final void dispatchAddFinished(ViewHolder item) {
            item.setIsRecyclable(true);
        }

        /**
         * The old item of a change, whose position a later view of the list shows, leaves the list
         * as a removed one does.
         */
        public final void dispatchChangeFinished(ViewHolder item) {
            if (item.itemView.getParent() instanceof ColorRecyclerView) {
                ColorRecyclerView list = (ColorRecyclerView) item.itemView.getParent();
                // Searches only the children after the old view. Example: children at positions 0,
                // 3 and 3 with the old view at index 1 find a match at index 2, and the old view
                // is removed. If no later child shows position 3, the old view stays in the list.
                for (int i = list.indexOfChild(item.itemView) + 1; i < list.getChildCount(); i++) {
                    if (LayoutManager.getPosition(list.getChildAt(i)) == item.position) {
                        list.removeView(item.itemView);
                        break;
                    }
                }
            }
            item.setIsRecyclable(true);
        }

        public final void dispatchAnimationsFinished() {
        }
    }
}
