package com.calvofen.support.widget;

/**
 * Tracks the scroll state of {@link com.calvofen.support.widget.ColorViewPager} and tells the menu
 * controller how menus are updated while moving between pages.
 */
final class ViewPagerScrollTracker {

    private ColorViewPager viewPager = null;

    /*
     * The ratio computed from the scroll offset between pages; -1 until first computed.
     */
    private float positionOffsetRatio = -1.0f;

    /* Whether ViewPager did smooth scroll to target page in last consecutive scrolling */
    private boolean previousSmoothScroll = true;

    /**
     * Whether ViewPager is doing smooth scroll to target page while it is dragged, initialized as
     * {@code true}
     */
    private boolean smoothScroll = true;

    /* Whether ViewPager is settling to target page after it is dragged, initialized as false */
    private boolean settling = false;

    private int currentPosition = -1;

    private int targetPosition = -1;

    private int mode = 0;
    private ColorViewPager.OnPageChangeListener pageChangeListener = null;
    private MenuController menuController = null;

    public ViewPagerScrollTracker(ColorViewPager viewPager) {
        this.viewPager = viewPager;
    }

  /* package */ void setPageChangeListener(ColorViewPager.OnPageChangeListener pageChangeListener) {
      this.pageChangeListener = pageChangeListener;
  }

  /* package */ void onDragStarted() {
        settling = true;
    }

  /* package */ void onPageSelected(int position) {
        currentPosition = viewPager.getCurrentItem();
        targetPosition = position;
        // Mode 2 is sent only while the pager is dragged or settling.
        if (viewPager.getDragState() || settling) {
            notifyMenuUpdateMode(2);
        }
    }

  /* package */ void onScrollIdle() {
        // Settling is cleared and mode 1 sent only when the pager is idle.
        if (viewPager.getScrollState() == ColorViewPager.SCROLL_STATE_IDLE) {
            settling = false;
            notifyMenuUpdateMode(1);
        }
    }

  /* package */ void onPageScrolled(int position, float offset) {
      if (targetPosition != currentPosition) {
          // Rescales the offset across the span between current and target pages. Example: current
          // 1, target 3, position 2 with offset 0.5 gives (2.5 - 1) / 2 = 0.75.
          offset = (position + offset - Math.min(targetPosition, currentPosition)) / (Math.abs(targetPosition - currentPosition));
      }
      float positionOffsetRatio = 0.0f;
      // The ratio rises from 0 to 1 over the first 30 percent, holds at 1 until 70 percent, then
      // falls back to 0. Example: offsets 0.15 and 0.85 both give 0.5. An offset of 0 or less
      // gives 0.
      if ((offset > 0.0f) && (offset <= 0.3f)) {
          positionOffsetRatio = offset / 0.3f;
      } else if ((offset > 0.3f) && (offset < 0.7f)) {
          positionOffsetRatio = 1.0f;
      } else if (offset >= 0.7f) {
          positionOffsetRatio = (1.0f - offset) / 0.3f;
      }
      if (positionOffsetRatio != this.positionOffsetRatio) {
          this.positionOffsetRatio = positionOffsetRatio;
      }
  }

  /* package */ void onPageOffsetChanged(float offset) {
        int position = viewPager.infoForCurrentScrollPosition().position;
        updateSmoothScroll(offset > 0);
        if (smoothScroll) {
            currentPosition = position;
            // The target is clamped to the last page, getCount() - 1.
            targetPosition = Math.min(position + 1, viewPager.getAdapter().getCount() - 1);
        } else {
            currentPosition = position;
            targetPosition = position;
        }
    }

    void updateSmoothScroll(boolean smoothScroll) {
        // The previous value is kept before overwriting, so the last two scrolls can be compared.
        this.previousSmoothScroll = this.smoothScroll;
        this.smoothScroll = smoothScroll;
    }

    private void notifyMenuUpdateMode(int mode) {
        // Does nothing while menuController is null.
        if (menuController != null) {
            menuController.setMenuUpdateMode(mode);
        }
    }
}
