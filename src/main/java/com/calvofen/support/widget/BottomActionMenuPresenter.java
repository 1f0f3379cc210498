package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.ViewGroup;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.b;
import color.support.v7.internal.view.menu.h;
import color.support.v7.internal.view.menu.m;

public class BottomActionMenuPresenter extends b {

  public BottomActionMenuPresenter(Context context) {
    super(context, R.layout.oppo_bottom_action_menu_layout, 0);
  }

  @Override
  public final m a(ViewGroup root) {
    // The cast requires the menu view built from the layout to be a ColorOptionMenuView. Otherwise
    // a ClassCastException is thrown.
    ColorOptionMenuView menuView = (ColorOptionMenuView) super.a(root);
    menuView.setPresenter(this);
    return menuView;
  }

  @Override
  public final void b(boolean cleared) {
    // With no builder passed, the update animation starts at once.
    animateMenuView(cleared, null);
  }

  @Override
  public final void a(h menu, m.a_2 cb) {}

  /**
   * Animates the menu view. The animator is added to the given builder, or started at once when
   * no builder is given.
   */
  public final void animateMenuView(boolean cleared, AnimatorSet.Builder animatorSetBuilder) {
    // Does nothing until both f and c are set.
    if (f == null || c == null) return;
    ColorOptionMenuView optionMenuView = (ColorOptionMenuView) f;

    Animator animator = optionMenuView.getUpdateAnimator(d.a(c), cleared);
    if (animator != null) {
      if (animatorSetBuilder != null) {
        // With a builder, the animator plays together with that set's other animations instead of
        // starting alone.
        animatorSetBuilder.with(animator);
      } else {
        animator.start();
      }
    }
  }
}
