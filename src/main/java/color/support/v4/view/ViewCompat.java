/*
 * Static pass-throughs to View for animation-frame posting, inset requests and scroll checks, with
 * no version branching. The private constructor keeps the class from being instantiated.
 */
package color.support.v4.view;

import android.view.View;

/**
 * View helpers of the compat library; each one goes straight to the platform View call.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    public static void postOnAnimationDelayed(View view, Runnable action, long delayMillis) {
        view.postOnAnimationDelayed(action, delayMillis);
    }

    /**
     * A negative direction asks whether the view can scroll left, and a positive one whether it
     * can scroll right.
     */
    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }
}
