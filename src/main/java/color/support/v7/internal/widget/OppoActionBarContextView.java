package color.support.v7.internal.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.view.ActionMode;
import color.support.v7.widget.ActionMenuView;

/**
 * The action mode bar. It covers the action bar while a mode runs and shows the mode's menu.
 */
public class OppoActionBarContextView extends LinearLayout {
    private final ActionMenuView menuView;
    private boolean overlayShowing;

    public OppoActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // END keeps the menu at the trailing edge, which is the left side in a right-to-left
        // layout.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        this.menuView = new ActionMenuView(context);
        // MATCH_PARENT height lets the menu buttons span the bar's full height.
        addView(this.menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void initForMode(ActionMode mode) {
        // The mode's menu must be a MenuBuilder, otherwise this cast throws ClassCastException.
        this.menuView.initialize((MenuBuilder) mode.getMenu());
        setVisibility(View.VISIBLE);
    }

    public void closeMode() {
        setVisibility(View.GONE);
        // Unhooks the ended mode's menu, so later changes to it no longer rebuild this row, and
        // empties the row.
        this.menuView.initialize(null);
    }

    /** Drops the mode at once, before a new one starts. */
    public void killMode() {
        // Unlike closeMode, this leaves the bar visible for the next mode.
        this.menuView.initialize(null);
    }

    public void setShowingFlags(boolean overlayShowing) {
        this.overlayShowing = overlayShowing;
    }

    /** Fades the mode's menu in with the bar, when menu animation is on and a mode shows. */
    public void addMenuAnimations(AnimatorSet.Builder builder, boolean menuAnimationEnabled) {
        // No fade while the overlay shows or the bar is hidden; the menu keeps its current alpha.
        if (menuAnimationEnabled && !this.overlayShowing && getVisibility() == View.VISIBLE) {
            builder.with(ObjectAnimator.ofFloat(this.menuView, View.ALPHA, 0.0f, 1.0f));
        }
    }

    // The context bar sits in the action bar container, which the delegate moves; the bar
    // animation's steps need no work of its own beyond keeping its menu drawn in full at the end.
    public void onBarAnimationStart(Animator animator, boolean isShow) {
    }

    public void onBarAnimationEnd(Animator animator, boolean isShow) {
        // Restores full opacity so a finished or cancelled fade never leaves the menu partly
        // transparent.
        this.menuView.setAlpha(1.0f);
    }

    public void onBarAnimationCancel(Animator animator, boolean isShow) {
        this.menuView.setAlpha(1.0f);
    }

    public void onBarAnimationRepeat(Animator animator, boolean isShow) {
    }
}
