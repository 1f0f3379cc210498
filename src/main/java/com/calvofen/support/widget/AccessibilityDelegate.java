/*
 * Gives a ColorRecyclerView its accessibility behaviour. The outer delegate names the list node
 * and reports it as a collection sized by the adapter along the scrollable axis. It offers
 * scroll-forward and scroll-backward actions when the view can move that way, and performs them by
 * scrolling one padded page. The nested delegate stored in delegate reports a host view as a
 * one-cell collection item at its layout position. Every path that reads the layout manager first
 * requires that shouldSkipLayout is false and that a layout manager exists.
 */
package com.calvofen.support.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import color.support.v4.view.ViewCompat;

/**
 * 与无障碍相关的相关操作
 */
public final class AccessibilityDelegate extends View.AccessibilityDelegate {
    /**
     * The list that every callback reads at call time. It is assigned after delegate, which is
     * harmless because the nested callbacks reach it only when they are invoked.
     */
    final ColorRecyclerView recyclerView;
    final View.AccessibilityDelegate delegate;

    public AccessibilityDelegate(ColorRecyclerView recyclerView) {
        this.delegate = new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // While layout is pending or no layout manager is set, the node keeps only what
                // the base delegate filled in.
                if (!AccessibilityDelegate.this.recyclerView.shouldSkipLayout() && AccessibilityDelegate.this.recyclerView.getLayoutManager() != null) {
                    ColorRecyclerView.LayoutManager layoutManager = AccessibilityDelegate.this.recyclerView.getLayoutManager();
                    ColorRecyclerView.ViewHolder vh = ColorRecyclerView.getChildViewHolderInt(host);
                    // A null holder means the host is not a list child; removed holders get no
                    // item info.
                    if (vh != null && !vh.isRemoved()) {
                        ColorRecyclerView.Recycler recycler = layoutManager.recyclerView.recycler;
                        ColorRecyclerView.State state = layoutManager.recyclerView.state;
                        // The position goes into the row on a vertically scrolling layout and into
                        // the column on a horizontal one, with 0 on the other axis. For example, a
                        // host at position 4 in a vertical list becomes row 4, column 0, spanning
                        // 1x1 and not a heading.
                        int rowIndexGuess = layoutManager.canScrollVertically() ? ColorRecyclerView.LayoutManager.getPosition(host) : 0;
                        int columnIndexGuess = layoutManager.canScrollHorizontally() ? ColorRecyclerView.LayoutManager.getPosition(host) : 0;
                        info.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndexGuess, 1, columnIndexGuess, 1, false));
                    }
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // The base delegate handles standard actions first; beyond that this method
                // performs nothing and returns false.
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
                if (!AccessibilityDelegate.this.recyclerView.shouldSkipLayout() && AccessibilityDelegate.this.recyclerView.getLayoutManager() != null) {
                    ColorRecyclerView.LayoutManager layoutManager = AccessibilityDelegate.this.recyclerView.getLayoutManager();
                    ColorRecyclerView.Recycler recycler = layoutManager.recyclerView.recycler;
                    ColorRecyclerView.State state = layoutManager.recyclerView.state;
                }
                return false;
            }
        };
        this.recyclerView = recyclerView;
    }

    /**
     * 事件处理
     */
    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        // Scrolling needs a settled layout and a layout manager; otherwise the action is reported
        // as not handled.
        if (!recyclerView.shouldSkipLayout() && recyclerView.getLayoutManager() != null) {
            ColorRecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            ColorRecyclerView.Recycler recycler = layoutManager.recyclerView.recycler;
            ColorRecyclerView.State state = layoutManager.recyclerView.state;
            if (layoutManager.recyclerView == null) {
                return false;
            }
            // Each axis stays 0 unless the view can scroll that way, so an action that moves
            // neither axis falls through to false.
            int vScroll = 0;
            int hScroll = 0;
            switch (action) {
                case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                    if (ViewCompat.canScrollVertically(layoutManager.recyclerView, 1)) {
                        // One page is the visible content height. For example, a height of 1000
                        // with paddings of 20 and 30 scrolls 950 px down.
                        vScroll = layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom();
                    }
                    if (ViewCompat.canScrollHorizontally(layoutManager.recyclerView, 1)) {
                        hScroll = layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
                        break;
                    }
                    break;
                case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                    if (ViewCompat.canScrollVertically(layoutManager.recyclerView, -1)) {
                        // Backward uses the same page size negated, for example -950.
                        vScroll = -(layoutManager.getHeight() - layoutManager.getPaddingTop() - layoutManager.getPaddingBottom());
                    }
                    if (ViewCompat.canScrollHorizontally(layoutManager.recyclerView, -1)) {
                        hScroll = -(layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight());
                        break;
                    }
                    break;
            }
            if (vScroll == 0 && hScroll == 0) {
                return false;
            }
            // scrollBy takes x then y, so a list that can scroll both ways moves on both axes in
            // one call.
            layoutManager.recyclerView.scrollBy(hScroll, vScroll);
            return true;
        }
        return false;
    }

    /**
     * 处理无障碍内容初始化
     */
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // The node is labelled with ColorRecyclerView's class name, whatever view is passed as
        // host.
        info.setClassName(ColorRecyclerView.class.getName());
        if (!recyclerView.shouldSkipLayout() && recyclerView.getLayoutManager() != null) {
            ColorRecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            ColorRecyclerView.Recycler recycler = layoutManager.recyclerView.recycler;
            ColorRecyclerView.State state = layoutManager.recyclerView.state;
            // Each action is offered if either axis can still move that way, and either one marks
            // the node scrollable.
            if (ViewCompat.canScrollVertically(layoutManager.recyclerView, -1) || ViewCompat.canScrollHorizontally(layoutManager.recyclerView, -1)) {
                // The two scroll actions are the ones the handler above answers.
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
                info.setScrollable(true);
            }
            if (ViewCompat.canScrollVertically(layoutManager.recyclerView, 1) || ViewCompat.canScrollHorizontally(layoutManager.recyclerView, 1)) {
                info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
                info.setScrollable(true);
            }
            // Only the scrollable axis counts adapter items. For example, 30 items in a vertical
            // list give 30 rows by 1 column, a horizontal list gives 1 by 30, and no adapter gives
            // 1 by 1.
            int rowCount = layoutManager.recyclerView != null && layoutManager.recyclerView.adapter != null && layoutManager.canScrollVertically()
                    ? layoutManager.recyclerView.adapter.getItemCount() : 1;
            int columnCount = layoutManager.recyclerView != null && layoutManager.recyclerView.adapter != null && layoutManager.canScrollHorizontally()
                    ? layoutManager.recyclerView.adapter.getItemCount() : 1;
            // The last argument marks the collection as not hierarchical.
            info.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false));
        }
    }

    /**
     * 处理无障碍事件
     */
    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setClassName(ColorRecyclerView.class.getName());
        // Layout state is read from the stored list, but the layout manager that fills the event
        // comes from the host, which must itself be a ColorRecyclerView.
        if (host instanceof ColorRecyclerView && !recyclerView.shouldSkipLayout()) {
            ColorRecyclerView rv = (ColorRecyclerView) host;
            if (rv.getLayoutManager() != null) {
                rv.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }
}
