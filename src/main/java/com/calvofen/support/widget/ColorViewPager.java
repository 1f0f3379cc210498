/*
 * Lays out its children as full-size pages in one horizontal row and scrolls so the current page
 * fills the view. Measuring gives every child exactly the pager's own size. Layout then places
 * child i at i times the width and scrolls to the current page. Setting an adapter stores it and
 * requests a new layout; the scroll state starts idle.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager that lays its pages side by side, one page wide each, and shows the current one.
 */
public class ColorViewPager extends ViewGroup {
    /** Scroll states reported by getScrollState: 0 idle, 1 dragging. */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    private Adapter adapter;
    private int currentItem = 0;
    private int scrollState = SCROLL_STATE_IDLE;

    public ColorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Asks for a new measure and layout pass so the pages are placed again after the adapter
        // changes.
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getScrollState() {
        return scrollState;
    }

    /**
     * True while the user drags the pages.
     */
    public boolean getDragState() {
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    /**
     * The page at the left edge of the current scroll position.
     */
    ItemInfo infoForCurrentScrollPosition() {
        ItemInfo info = new ItemInfo();
        // Integer division gives the page whose left edge is at or left of scrollX: with width
        // 1080 and scrollX 1500 the position is 1. Before layout the width is 0, so it falls back
        // to currentItem instead of dividing by zero.
        info.position = getWidth() > 0 ? getScrollX() / getWidth() : currentItem;
        return info;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the spec's size for EXACTLY and AT_MOST and
        // gives 0 for UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is measured EXACTLY to the pager's width and height, so each page fills
            // the pager.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i spans i*width to (i+1)*width: at width 1080, child 2 runs from 2160 to 3240,
            // full height from top 0.
            child.layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Scrolls after placing the children so the current page shows: currentItem 2 at width
        // 1080 scrolls to x 2160.
        scrollTo(currentItem * width, 0);
    }

    public abstract static class Adapter {
        public abstract int getCount();
    }

    static final class ItemInfo {
        int position;
    }

    public interface OnPageChangeListener {
    }
}
