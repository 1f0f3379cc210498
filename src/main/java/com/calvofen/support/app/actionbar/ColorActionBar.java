package com.calvofen.support.app.actionbar;

import android.animation.Animator;

/**
 * What the color action bar adds to the plain action bar.
 */
public final class ColorActionBar {
    private ColorActionBar() {
    }

    /** The back title beside the up arrow, the bar's show/hide listeners and the split menu. */
    public interface SplitMenuController {
        void setBackTitle(CharSequence title);

        void setBackTitleRes(int resId);

        void addShowListener(Animator.AnimatorListener listener);

        void addHideListener(Animator.AnimatorListener listener);

        void onMenuOffsetChanged(int buttonOffset, float menuOffset);

        void setMenuVisibilityState(int state);

        void closeSplitMenu();

        void setMenuUpdateMode(int mode);

        void restoreImmediateFlag();

        void setMenuAnimationEnabled(boolean flag);
    }
}
