/*
 * Shows a menu through a ColorOptionMenuView inflated from this presenter's layout. getMenuView
 * links that view back to this presenter. Each menu update becomes an update animator built from
 * the split menu items, which is either joined to a caller's AnimatorSet or started on its own.
 * bindItemView is empty, so this presenter binds no item views one by one.
 */
package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.ViewGroup;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.BaseMenuPresenter;
import color.support.v7.internal.view.menu.MenuItemImpl;
import color.support.v7.internal.view.menu.MenuView;

public class BottomActionMenuPresenter extends BaseMenuPresenter {

  public BottomActionMenuPresenter(Context context) {
    super(context, R.layout.oppo_bottom_action_menu_layout, 0);
  }

  @Override
  public final MenuView getMenuView(ViewGroup root) {
    // The cast requires the inflated layout root to be a ColorOptionMenuView, or it throws
    // ClassCastException.
    ColorOptionMenuView menuView = (ColorOptionMenuView) super.getMenuView(root);
    menuView.setPresenter(this);
    return menuView;
  }

  @Override
  public final void updateMenuView(boolean cleared) {
    // With no builder, the update animator, if there is one, starts at once.
    animateMenuView(cleared, null);
  }

  @Override
  public final void bindItemView(MenuItemImpl menu, MenuView.ItemView cb) {}

  /**
   * Animates the menu view. The animator is added to the given builder, or started at once when
   * no builder is given.
   */
  public final void animateMenuView(boolean cleared, AnimatorSet.Builder animatorSetBuilder) {
    // Does nothing until both menuView and menu are set.
    if (menuView == null || menu == null) return;
    ColorOptionMenuView optionMenuView = (ColorOptionMenuView) menuView;

    // A null animator means there is nothing to animate, so neither the builder nor start is
    // touched.
    Animator animator = optionMenuView.getUpdateAnimator(SplitMenuUtils.getSplitMenuItems(menu), cleared);
    if (animator != null) {
      if (animatorSetBuilder != null) {
        animatorSetBuilder.with(animator);
      } else {
        animator.start();
      }
    }
  }
}
