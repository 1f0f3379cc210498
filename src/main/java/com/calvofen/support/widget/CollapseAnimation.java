/*
 * Shrinks a view's height in interpolated time from its measured height to zero over 200 ms, then
 * hides the view and calls the subclass hook onCollapseFinished.
 */
package com.calvofen.support.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 折叠动画
 */
public abstract class CollapseAnimation extends Animation implements Animation.AnimationListener {

    int initialHeight;
    View view;

    public CollapseAnimation(View view) {
        this.view = view;
        // The height is read once here, so the view must already be measured; an unmeasured view
        // gives 0 and never shrinks.
        initialHeight = this.view.getMeasuredHeight();
        setInterpolator(color.support.v4.view.animation.InterpolatorFactory.create());
        setDuration(200);
        setAnimationListener(this);
    }

    public abstract void onCollapseFinished();

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // For example, an initial height of 120 px at time 0.25 gives 120 - 30 = 90 px.
            view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
            view.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        onCollapseFinished();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
