/*
 * Icon view that switches between a static base icon and a spinning loading icon. After a
 * successful load it briefly shows a success image before going back to the tinted icon. showing
 * and pendingIcon are static, so every LoadingView shares one loading state and isLoading answers
 * for all of them. The expected order of calls is setIcon, then showLoading, then showResult or
 * hideLoading.
 */
package com.coloros.findphone.client;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvofen.support.util.TintUtils;
import com.calvofen.support.widget.ColorLoadingView;
import com.coloros.findphone.client.util.Logger;

public class LoadingView extends FrameLayout {
    /**
     * True from showLoading until showResult or hideLoading; pendingIcon is true while the
     * one-second success image is shown.
     */
    private static boolean showing = false;
    static boolean pendingIcon = false;
    ImageView baseIcon = null;
    private ColorLoadingView loadingIcon = null;
    Drawable iconDrawable = null;
    int iconResId = 0;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        baseIcon = (ImageView) findViewById(R.id.base_icon);
        loadingIcon = (ColorLoadingView) findViewById(R.id.loading_icon);

        // Each newly inflated view clears the shared flags, including any left by another
        // instance.
        showing = false;
        pendingIcon = false;
    }

    public static boolean isLoading() {
        return showing || pendingIcon;
    }

    public static boolean isShowingLoading() {
        return showing;
    }

    public final void setIcon(int resId) {
        if (baseIcon == null) {
            Logger.error("LoadingView", "setIcon mIcon = " + baseIcon);
            return;
        }
        // iconResId always becomes the success drawable, not resId. resId is used only to build
        // the tinted iconDrawable, and only on the first call, since later calls keep the cached
        // drawable.
        iconResId = R.drawable.ic_tab_action_success;
        if (iconDrawable == null) {
            Resources res = getResources();
            if (res != null) {
                final ColorStateList tint = res.getColorStateList(R.color.color_tint_list);
                Drawable origDrawable = res.getDrawable(resId);

                if (origDrawable != null && tint != null) {
                    iconDrawable = TintUtils.tintDrawable(origDrawable, tint);
                }
            }
        }

        if (iconDrawable != null) {
            baseIcon.setVisibility(View.VISIBLE);
            baseIcon.setImageDrawable(iconDrawable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        baseIcon.setEnabled(enabled);
    }

    public final void showLoading() {
        if (baseIcon != null) {
            baseIcon.setVisibility(View.INVISIBLE);
        }
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.VISIBLE);
        }
        showing = true;
        pendingIcon = false;
    }

    public final void hideLoading() {
        // The flag is cleared only when the base icon was hidden, so a second call, or a call
        // after showResult, leaves showing unchanged.
        if (baseIcon != null && baseIcon.getVisibility() != View.VISIBLE) {
            baseIcon.setVisibility(View.VISIBLE);
            showing = false;
        }
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.INVISIBLE);
        }
    }

    public final void showResult(boolean result) {
        if (baseIcon != null) {
            baseIcon.setVisibility(View.VISIBLE);
        }
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.INVISIBLE);
        }

        // The success image appears only for a successful result that follows showLoading, and
        // only after setIcon has set iconResId; in every other case the base icon is simply shown
        // again.
        if (showing && result && iconResId > 0) {
            pendingIcon = true;
            if (baseIcon != null && iconResId > 0) {
                baseIcon.setVisibility(View.VISIBLE);
                baseIcon.setImageResource(iconResId);
            }

            if (baseIcon != null && iconDrawable != null) {
                // After 1000 ms the tinted icon returns and pendingIcon clears, so isLoading stays
                // true for that second.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final int restoreId = iconResId;
                        if (baseIcon == null) {
                            Logger.error("LoadingView", "setIcon mIcon = " + baseIcon);
                            pendingIcon = false;
                            return;
                        }

                        iconResId = restoreId;
                        if (iconDrawable != null) {
                            baseIcon.setVisibility(View.VISIBLE);
                            baseIcon.setImageDrawable(iconDrawable);
                        }
                        pendingIcon = false;
                    }
                }, 1000);
            }
        }
        // Cleared in every case, so a later showResult without a new showLoading shows no success
        // image.
        showing = false;
    }
}
