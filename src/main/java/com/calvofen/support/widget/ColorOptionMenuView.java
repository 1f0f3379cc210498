package com.calvofen.support.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import color.support.v7.internal.view.menu.MenuView;

import java.util.List;

/**
 * The row of the bottom action menu, inflated and filled by a BottomActionMenuPresenter.
 */
public class ColorOptionMenuView extends ColorSplitMenuView implements MenuView {
    private BottomActionMenuPresenter presenter;

    public ColorOptionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(BottomActionMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Puts the items in the row. After the menu was cleared the new row fades in, its items set
     * when the returned animation starts; otherwise they are set at once and nothing is returned.
     */
    public Animator getUpdateAnimator(final List<MenuItem> items, boolean cleared) {
        if (!cleared) {
            updateMenuItems(items, false);
            return null;
        }
        // Nothing changes until the caller starts this animator; a null return means the row is
        // already updated.
        Animator fadeIn = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f);
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                updateMenuItems(items, false);
            }
        });
        return fadeIn;
    }
}
