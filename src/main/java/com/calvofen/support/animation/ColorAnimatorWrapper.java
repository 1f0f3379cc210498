package com.calvofen.support.animation;

import android.animation.Animator;

/**
 * An animator that joins the action bar's show or hide; prepare() takes its start values from
 * the target's state at that moment.
 */
public class ColorAnimatorWrapper {
    private final Animator animator;

    public ColorAnimatorWrapper(Animator animator) {
        this.animator = animator;
    }

    /**
     * Reads the target's values at the moment of the call, so call it just before starting.
     */
    public void prepare() {
        this.animator.setupStartValues();
    }

    public Animator getAnimator() {
        return this.animator;
    }
}
