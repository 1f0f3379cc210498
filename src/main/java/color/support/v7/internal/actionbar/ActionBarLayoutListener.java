/*
 * After each layout pass, copies the overlay parent's measured height into the delegate's
 * measuredHeight, which the delegate later uses when resizing that parent.
 */
package color.support.v7.internal.actionbar;

import android.view.ViewTreeObserver;

final class ActionBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplitActionBarDelegate delegate;

    ActionBarLayoutListener(SplitActionBarDelegate splitActionBarDelegate) {
        this.delegate = splitActionBarDelegate;
    }

    @Override
    public final void onGlobalLayout() {
        this.delegate.measuredHeight = this.delegate.overlayParent.getMeasuredHeight();
    }
}
