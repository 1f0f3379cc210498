package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animates the translationX of a child view from 0 to a target offset.
 */
public class ColorSlideAnimator implements Animator.AnimatorListener {

  /** The holder of the view that is translated */
  public ColorRecyclerView.ViewHolder viewHolder;

  /** The child view that is translated */
  public View itemView;

  final float startTranslationX;
  final float startTranslationY;
  final float endTranslationX;
  final float endTranslationY;
  private final AnimatorSet animator;

  public boolean cancelled = false;

  public boolean ended = false;

  private ColorSlideAnimator(View itemView, float endTranslationX) {
    this.itemView = itemView;
    this.startTranslationX = 0;
    this.startTranslationY = 0;
    this.endTranslationX = endTranslationX;
    this.endTranslationY = 0;
    this.animator = new AnimatorSet();
    animator.play(ObjectAnimator.ofFloat(itemView, "translationX", 0, endTranslationX));
    animator.setInterpolator(color.support.v4.view.animation.InterpolatorFactory.create());
    animator.addListener(this);
  }

  /**
   * The byte argument is not read.
   */
  public ColorSlideAnimator(View itemView, float endTranslationX, byte unused) {
    this(itemView, endTranslationX);
  }

  /**
   * The duration is always 200 ms, whatever the caller wants.
   */
  public final void setDuration() {
    animator.setDuration(200);
  }

  public final void start() {
    if (viewHolder != null) {
      // The holder is marked not recyclable before the slide starts, so its view is not handed out
      // again mid-animation.
      viewHolder.setIsRecyclable(false);
    }
    animator.start();
  }

  public void onAnimationStart(Animator animator) {}

  public void onAnimationEnd(Animator animator) {
    ended = true;
    if (viewHolder != null) {
      // The slide is over (or cancelled): the view may be reused again.
      viewHolder.setIsRecyclable(true);
    }
  }

  public void onAnimationCancel(Animator animator) {}

  public void onAnimationRepeat(Animator animator) {}
}
