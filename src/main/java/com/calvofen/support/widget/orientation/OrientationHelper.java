/*
 * Maps one set of layout questions (start, end, usable size, child extents, shifting children)
 * onto either the vertical or the horizontal axis of a ColorRecyclerView.LayoutManager, so layout
 * code can work along one axis without branching on direction. The two factory methods return
 * anonymous subclasses. The vertical one reads height with top and bottom padding, and the
 * horizontal one reads width with left and right padding. Child extents include item decorations
 * plus the child's own margins. snapshotOffset and getTotalChange together measure how much the
 * usable space changed between two moments.
 */
package com.calvofen.support.widget.orientation;

import android.view.View;

import com.calvofen.support.widget.ColorRecyclerView;

public abstract class OrientationHelper {
    /**
     * Sentinel for "no snapshot taken yet"; getTotalChange reports 0 while lastOffset still holds
     * it.
     */
    private static final int INVALID_SIZE = Integer.MIN_VALUE;

    protected final ColorRecyclerView.LayoutManager layoutManager;
    /**
     * Usable space recorded by the last snapshotOffset call, or INVALID_SIZE before any call.
     */
    private int lastOffset = INVALID_SIZE;

    /**
     * Private, so the only subclasses are the anonymous ones built by the two factory methods
     * below.
     */
    private OrientationHelper(ColorRecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract int getEndAfterPadding();

    public abstract int getEnd();

    public abstract void offsetChildren(int amount);

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getTotalSpace();

    public abstract int getPaddingEnd();

    /**
     * Must be called before getTotalChange can return anything but 0; calling it again sets a new
     * baseline.
     */
    public final void snapshotOffset() {
        lastOffset = getTotalSpace();
    }

    /**
     * 得到差异
     */
    public final int getTotalChange() {
        // Example: a vertical helper with height 1000 and padding of 50 at top and bottom
        // snapshots 900; after the height grows to 1200 this returns 1100 - 900 = 200.
        return INVALID_SIZE == lastOffset ? 0 : getTotalSpace() - lastOffset;
    }

    public static OrientationHelper createVertical(ColorRecyclerView.LayoutManager layoutManager) {
        // Vertical axis: start is the top padding, end is the full height, and children are
        // shifted with offsetChildrenVertical.
        return new OrientationHelper(layoutManager) {
            @Override
            public int getEndAfterPadding() {
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getEnd() {
                return layoutManager.getHeight();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenVertical(amount);
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                // Decorated height plus top and bottom margins, the full space the child takes
                // along this axis; getDecoratedMeasurementInOther gives the same for the width.
                return ColorRecyclerView.LayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                return ColorRecyclerView.LayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                // The bottom edge is pushed out by the bottom margin and getDecoratedStart pulls
                // the top edge out by the top margin, so both edges lie outside the margins.
                return ColorRecyclerView.LayoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                return ColorRecyclerView.LayoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public int getTotalSpace() {
                // Height minus both paddings, e.g. 1000 - 50 - 50 = 900; this is the value
                // snapshotOffset records.
                return layoutManager.getHeight() - layoutManager.getPaddingTop() -
                        layoutManager.getPaddingBottom();
            }

            @Override
            public int getPaddingEnd() {
                return layoutManager.getPaddingBottom();
            }
        };
    }

    public static OrientationHelper createHorizontal(ColorRecyclerView.LayoutManager layoutManager) {
        // Mirrors the vertical helper using width, left and right padding, and
        // offsetChildrenHorizontal; the end padding here is always the right padding.
        return new OrientationHelper(layoutManager) {
            @Override
            public int getEndAfterPadding() {
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getEnd() {
                return layoutManager.getWidth();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenHorizontal(amount);
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                // Along this axis the main measurement is width plus left and right margins, and
                // the other-axis measurement is height.
                return ColorRecyclerView.LayoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                return ColorRecyclerView.LayoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                return ColorRecyclerView.LayoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final ColorRecyclerView.LayoutParams params = (ColorRecyclerView.LayoutParams) view.getLayoutParams();
                return ColorRecyclerView.LayoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public int getTotalSpace() {
                return layoutManager.getWidth() - layoutManager.getPaddingLeft() -
                        layoutManager.getPaddingRight();
            }

            @Override
            public int getPaddingEnd() {
                return layoutManager.getPaddingRight();
            }
        };
    }

}
