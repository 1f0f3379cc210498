/*
 * Runs the color-themed action bar for an Activity or Dialog, showing and hiding the top bar
 * container by sliding it vertically. The content view, the translucent decor background and the
 * split bottom bar can slide with it. When the status bar and the search bar's parent both have
 * solid colors that differ, a parallel animator blends the status bar between them, and the end
 * listeners then set the window status bar color. Each show or hide first ends any running set,
 * stores the new one in activeAnimator, and forwards its callbacks to the context view and to the
 * registered show or hide listeners. Queued animator groups are drained into the same set so they
 * start together, and split menu calls are passed to the split menu view when one exists.
 */
package color.support.v7.internal.actionbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import color.support.v4.view.ViewCompat;
import color.support.v4.view.animation.InterpolatorFactory;
import color.support.v7.appcompat.R;
import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.widget.ActionBarContainer;
import color.support.v7.internal.widget.ActionBarOverlayLayout;
import color.support.v7.internal.widget.ColorActionBarOverlayLayout;
import color.support.v7.internal.widget.ColorActionBarView;
import color.support.v7.internal.widget.ColorScrollingTabContainerView;
import color.support.v7.internal.widget.DecorToolbar;
import color.support.v7.internal.widget.OppoActionBarContextView;
import color.support.v7.internal.widget.ScrollingTabContainerView;
import color.support.v7.view.ActionMode;
import color.support.v7.widget.Toolbar;
import com.calvofen.support.animation.ColorAnimatorWrapper;
import com.calvofen.support.app.actionbar.ColorActionBar;
import com.calvofen.support.util.ColorContextUtil;
import com.calvofen.support.widget.ColorActionMenuCallback;
import com.calvofen.support.widget.ColorSplitMenuView;

import java.util.ArrayList;
import java.util.List;

public final class SplitActionBarDelegate extends ActionBarDelegate implements ColorActionBar.SplitMenuController {
    /**
     * One interpolator shared by every show and hide set.
     */
    private static final Interpolator interpolator = InterpolatorFactory.create();
    /**
     * View ids start at -1 and are assigned in initViews before any lookup uses them.
     */
    private int actionBarContainerId = -1;
    private int actionBarId = -1;
    private View statusBarView;
    private int splitActionBarId = -1;
    private ActionBarContainer splitActionBarContainer;
    private ActionBarContainer actionBarContainer;
    /**
     * RGB components of the status bar color, captured at the start of a hide; the blend starts
     * from these.
     */
    private int startRed, startGreen, startBlue;
    /**
     * RGB components of the search bar parent's color, the other end of the blend.
     */
    private int endRed, endGreen, endBlue;
    private ColorActionMenuCallback menuCallback = null;
    /**
     * Parent of the action bar container, kept only when it is an ActionBarOverlayLayout and
     * action bar overlay is off; while null, resizeScreenLayout does nothing. Package-private so
     * ActionBarLayoutListener can read its height.
     */
    View overlayParent = null;
    /**
     * Copy of the parent's layout params taken at setup; its height is restored after the bar
     * finishes animating.
     */
    private ViewGroup.LayoutParams originalLayoutParams = null;
    private boolean overlayMode;
    private boolean isTablet = false;
    private boolean translateContent = true;
    private boolean menuAnimationEnabled = false;
    private boolean splitHideWithActionBar = false;
    /**
     * When true, show and hide sets run with zero duration; restoreImmediateFlag copies
     * immediateFlag into it.
     */
    private boolean immediateAnimation = false;
    private boolean immediateFlag = false;
    /**
     * 1 when the decor toolbar reports split, else 0; the show path moves the split bar with the
     * top bar only in mode 1.
     */
    private int splitMode;
    private int navigationMode = 0;
    private int collapsedHeight = 55;
    private ColorActionBarOverlayLayout overlayLayout;
    private boolean hasEmbeddedTabs;
    private Context context;
    
    private ColorActionBarView actionBarView;
    private ViewGroup searchContainer = null;
    /**
     * Set when the status bar or the search bar parent has a ColorDrawable background; the end
     * listeners clear both after setting the window color, so each run has to detect them again.
     */
    private boolean hasStatusBarColor = false;
    private boolean hasSearchColor = false;
    /**
     * Background color of the search bar parent, the color the status bar blends toward while
     * hiding.
     */
    private int contentBarColor;
    private int statusBarColor;
    private OppoActionBarContextView contextView;
    private DecorToolbar decorToolbar;
    /**
     * Theme action bar size in pixels, used as the tab height when tabs are embedded and as the
     * container height before its first layout.
     */
    private int actionBarSize = 0;
    /**
     * Status bar height in pixels, added to the hide distance so the bar clears the status bar
     * area.
     */
    private int statusBarHeight = 0;
    /**
     * True when the window has the action bar overlay feature; contentView and overlayParent then
     * stay null, so content is not moved and the parent is not resized.
     */
    private boolean actionBarOverlay;
    private FrameLayout contentLayout;
    /**
     * Content frame that slides with the bar; null under action bar overlay.
     */
    private View contentView;
    private int actionBarContextBarId = -1;
    
    private int decorContentParentId = -1;
    private int stackedTabBarHeight = 0;
    private boolean noTitle;
    /**
     * Outside listeners that receive the show or hide set's callbacks through the dispatch
     * methods.
     */
    private List<Animator.AnimatorListener> showListeners = new ArrayList<>();
    private List<Animator.AnimatorListener> hideListeners = new ArrayList<>();
    /**
     * Default animator group; every group's queued animators are drained into the next show or
     * hide set by playGroups.
     */
    private AnimatorGroup defaultGroup = new AnimatorGroup("with");
    private List<AnimatorGroup> groups = new ArrayList<>();
    /**
     * Split menu state last stored by setMenuVisibilityState; startActionMode refuses to start
     * while it is not 0.
     */
    private int menuVisibilityState = 0;
    private Activity mActivity = null;
    /**
     * Callbacks for the hide set; hideActionBar also calls onAnimationEnd directly with a null
     * animator when it hides without animation.
     */
    private final Animator.AnimatorListener hideListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationCancel(Animator animator) {
            contextView.onBarAnimationCancel(animator, false);
            dispatchAnimationCancel(animator, false);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            // Clearing activeAnimator keeps a later cancelAnimations from ending a set that has
            // already finished.
            activeAnimator = null;
            completeDeferredDestroyActionMode();
            contextView.onBarAnimationEnd(animator, false);
            dispatchAnimationEnd(animator, false);
            // tabVisibilityListener has already made the container gone, so putting its
            // translation back to 0 through a zero-length animator causes no visible jump.
            if (actionBarContainer != null) {
                ObjectAnimator adoa = ObjectAnimator.ofFloat(actionBarContainer, View.TRANSLATION_Y, 0.0f);
                adoa.setDuration(0);
                adoa.start();
            }
            // Runs only after an animated hide in which both solid colors were found and differ:
            // the window status bar keeps the search bar's color once the animation is over, and
            // the flags are cleared so the next run detects the colors again.
            if (!(animator == null || searchContainer == null || statusBarView == null || statusBarColor == contentBarColor || !hasSearchColor || !hasStatusBarColor)) {
                if (mActivity != null) {
                    Window window = mActivity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(contentBarColor);
                    }
                }
                hasSearchColor = false;
                hasStatusBarColor = false;
            }
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            contextView.onBarAnimationStart(animator, false);
            dispatchAnimationStart(animator, false);
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            contextView.onBarAnimationRepeat(animator, false);
            dispatchAnimationRepeat(animator, false);
        }
    };
    /**
     * Callbacks for the show set; the non-animated show path calls onAnimationEnd with a null
     * animator.
     */
    private final Animator.AnimatorListener showListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationCancel(Animator animator) {
            contextView.onBarAnimationCancel(animator, true);
            dispatchAnimationCancel(animator, true);
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            activeAnimator = null;
            contextView.onBarAnimationEnd(animator, true);
            dispatchAnimationEnd(animator, true);
            // Mirror of the hide case: after an animated blend back, the window status bar gets
            // the original status bar color again.
            if (!(searchContainer == null || statusBarView == null || animator == null || statusBarColor == contentBarColor || !hasSearchColor || !hasStatusBarColor)) {
                if (mActivity != null) {
                    Window window = mActivity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(statusBarColor);
                    }
                }
                hasSearchColor = false;
                hasStatusBarColor = false;
            }
        }

        @Override
        public final void onAnimationRepeat(Animator animator) {
            contextView.onBarAnimationRepeat(animator, true);
            dispatchAnimationRepeat(animator, true);
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            contextView.onBarAnimationStart(animator, true);
            dispatchAnimationStart(animator, true);
        }
    };
    /**
     * After the container slides in, it is laid out again and the parent goes back to the original
     * height that expandScreenLayout enlarged.
     */
    private final Animator.AnimatorListener layoutListener = new AnimatorListenerAdapter() {
        @Override
        public final void onAnimationEnd(Animator animator) {
            actionBarContainer.requestLayout();
            resizeScreenLayout(false);
        }
    };
    private final Animator.AnimatorListener tabVisibilityListener = new AnimatorListenerAdapter() {
        // onAnimationCancel is reported before onAnimationEnd, so a cancelled hide leaves the
        // views VISIBLE; the flag is reset at the end for the next run.
        private boolean cancelled = false;

        @Override
        public final void onAnimationEnd(Animator animator) {
            int visibility;
            if (this.cancelled) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            // The content and background were moved during the hide; they go back to 0 now that
            // the bar is gone, so the content sits at the top of the parent.
            if (translateContent && contentView != null) {
                contentView.setTranslationY(0.0f);
                actionBarContainer.setTranslationY(0.0f);
                View translucentBg = findTranslucentBackground();
                if (translucentBg != null) {
                    translucentBg.setTranslationY(0.0f);
                }
            }
            // The split bar follows the top bar's visibility only in split mode and when the theme
            // makes it hide with the action bar.
            if (splitActionBarContainer != null && splitMode == 1 && splitHideWithActionBar) {
                splitActionBarContainer.setVisibility(visibility);
            }
            actionBarContainer.setVisibility(visibility);
            actionBarContainer.setTransitioning(false);
            View translucentBg2 = findTranslucentBackground();
            if (translucentBg2 != null) {
                translucentBg2.setVisibility(visibility);
            }
            if (overlayLayout != null) {
                // Visibility changed, so window insets are requested again for the overlay layout.
                ViewCompat.requestApplyInsets(overlayLayout);
            }
            resizeScreenLayout(false);
            this.cancelled = false;
        }

        @Override
        public final void onAnimationCancel(Animator animator) {
            this.cancelled = true;
        }
    };
    // Blends the status bar background between its own color and the search bar's background color.
    final ValueAnimator.AnimatorUpdateListener colorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The animated value mixes each channel linearly; for example startRed 200, endRed 100
            // and value 0.25 give 200 + (-100 * 0.25) = 175. Hide runs the value from 0 to 1 and
            // show runs it from 1 to 0.
            float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            int red = (int) (startRed + (endRed - startRed) * value);
            int green = (int) (startGreen + (endGreen - startGreen) * value);
            int blue = (int) (startBlue + (endBlue - startBlue) * value);
            int background = Color.rgb(red, green, blue);
            statusBarView.setBackgroundColor(background);
            // When the blend lands exactly on the search bar color, the window status bar takes
            // that color at once instead of waiting for the end listener.
            if (background == contentBarColor && mActivity != null) {
                Window window = mActivity.getWindow();
                if (window != null) {
                    window.setStatusBarColor(contentBarColor);
                }
            }
        }
    };
    private Drawable contentForeground = null;
    int measuredHeight = 0;

    private View findTranslucentBackground() {
        // Null when there is no overlay layout, so callers skip the background.
        return this.overlayLayout != null ? this.overlayLayout.findViewById(R.id.color_translucent_decor_background) : null;
    }

    /**
     * Only the Activity constructor adds the default animator group and keeps the activity, which
     * the listeners use to set the window status bar color.
     */
    private SplitActionBarDelegate(Activity activity, boolean floating) {
        super(activity, floating);
        this.mActivity = activity;
        this.groups.add(this.defaultGroup);
        readWindowFeatures(activity.getWindow());
    }

    private SplitActionBarDelegate(Dialog dialog) {
        super(dialog);
        readWindowFeatures(dialog.getWindow());
    }

    /**
     * Non-color themes get the plain ActionBarDelegate, so the split behavior applies only under a
     * color theme.
     */
    public static ActionBarDelegate createDelegate(Activity activity, boolean floating) {
        if (!ColorContextUtil.isColorTheme(activity)) {
            return new ActionBarDelegate(activity, floating);
        }
        return new SplitActionBarDelegate(activity, floating);
    }

    public static ActionBarDelegate createDelegate(Dialog dialog) {
        if (!ColorContextUtil.isColorTheme(dialog.getContext())) {
            return new ActionBarDelegate(dialog);
        }
        return new SplitActionBarDelegate(dialog);
    }

    @Override
    public final void setNavigationMode(int mode) {
        // Cached because show and hide animate only while the navigation mode is 0.
        this.navigationMode = mode;
        super.setNavigationMode(mode);
    }

    @Override
    public final void setOverlayMode(boolean enabled) {
        // Cached because show and hide animate in overlay mode even when immediate is false.
        this.overlayMode = enabled;
        super.setOverlayMode(this.overlayMode);
    }

    @Override
    public final void setTranslateContent(boolean enabled) {
        // Cached: when false, the show and hide paths leave the content view in place.
        this.translateContent = enabled;
        super.setTranslateContent(enabled);
    }

    @Override
    public final void setupTabs(Configuration config) {
        // The tab container is created once; later calls keep the existing one.
        if (this.tabContainer == null) {
            ScrollingTabContainerView tabScroller = ColorScrollingTabContainerView.create(this.context);
            // Embedded tabs share the action bar's height, while stacked tabs use their own dimen.
            tabScroller.setContentHeight(this.hasEmbeddedTabs ? this.actionBarSize : this.stackedTabBarHeight);
            if (this.hasEmbeddedTabs) {
                tabScroller.setVisibility(View.VISIBLE);
                this.decorToolbar.setEmbeddedTabView(tabScroller);
            } else {
                // Stacked tabs start visible only in navigation mode 2, and insets are requested
                // again because the container gains the tab row.
                if (getNavigationMode() == 2) {
                    tabScroller.setVisibility(View.VISIBLE);
                    if (this.overlayLayout != null) {
                        ViewCompat.requestApplyInsets(this.overlayLayout);
                    }
                } else {
                    tabScroller.setVisibility(View.GONE);
                }
                this.actionBarContainer.setTabContainer(tabScroller);
            }
            this.tabContainer = tabScroller;
        }
    }

    @Override
    final void setHasEmbeddedTabs(boolean hasEmbeddedTabs) {
        // An existing container gets the height for the new placement; tabs are not moved between
        // the toolbar and the container here.
        if (this.tabContainer != null) {
            this.tabContainer.setContentHeight(hasEmbeddedTabs ? this.actionBarSize : this.stackedTabBarHeight);
        }
        this.hasEmbeddedTabs = hasEmbeddedTabs;
        super.setHasEmbeddedTabs(hasEmbeddedTabs);
    }

    @Override
    public final void updateTabVisibility(boolean visible) {
        super.updateTabVisibility(visible);
        // Acts only with a tab container, no expanded action view and navigation mode 2. Passing
        // true makes the tabs GONE and passing false makes them VISIBLE.
        if (this.tabContainer != null && !this.decorToolbar.hasExpandedActionView() && getNavigationMode() == 2) {
            ScrollingTabContainerView stc = this.tabContainer;
            int visibility = View.GONE;
            // From N on, visibility is set through setTabVisibility, and the tab container is
            // detached from the bar container while hidden or embedded; for example visible false
            // with stacked tabs attaches tabContainer again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (!visible) {
                    visibility = View.VISIBLE;
                }
                stc.setTabVisibility(visibility);
                this.actionBarContainer.setTabContainer(visible ? null : this.hasEmbeddedTabs ? null : this.tabContainer);
                return;
            }
            // Before N, when the content layout is the overlay's first child it is raised above
            // the others, and the split bar is raised after it so the split bar stays on top.
            if (this.overlayLayout.indexOfChild(this.contentLayout) == 0) {
                this.contentLayout.bringToFront();
                if (this.splitActionBarContainer != null) {
                    this.splitActionBarContainer.bringToFront();
                }
            }
            if (!visible) {
                visibility = View.VISIBLE;
            }
            stc.setTabVisibilityInContainer(this.actionBarContainer, visibility);
        }
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        // No action mode starts while the split menu is in a non-zero state; the caller gets null.
        if (this.menuVisibilityState != 0) {
            return null;
        }
        if (this.actionMode != null) {
            this.actionMode.closeActionMode();
        }
        // Clears whatever the context view shows before it is bound to the new mode.
        this.contextView.killMode();
        SplitActionMode mode = new SplitActionMode(this.contextView.getContext(), callback);
        // If the callback declines to prepare, nothing is shown and null is returned; any earlier
        // mode has already been closed.
        if (!mode.prepareActionMode()) {
            return null;
        }
        mode.invalidateActionMode();
        this.contextView.setShowingFlags(isOverlayShowing());
        this.contextView.initForMode(mode);
        // Tabs stay hidden while the mode is active; closeActionMode shows them again.
        updateTabVisibility(true);
        // In split mode the bottom bar must be visible for the mode; insets are requested again
        // after it appears.
        if (this.splitActionBarContainer != null && this.splitMode == 1) {
            if (this.splitActionBarContainer.getVisibility() != View.VISIBLE) {
                this.splitActionBarContainer.setVisibility(View.VISIBLE);
                if (this.overlayLayout != null) {
                    ViewCompat.requestApplyInsets(this.overlayLayout);
                }
            }
        }
        this.contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        this.actionMode = mode;
        return mode;
    }

    @Override
    public final void showActionBar(boolean immediate) {
        ObjectAnimator bg = null;
        // Ends any running set first; end() runs its end listeners, so an unfinished hide
        // completes before the show begins.
        cancelAnimations();
        View translucentBg = findTranslucentBackground();
        if (translucentBg != null) {
            translucentBg.setVisibility(View.VISIBLE);
        }
        this.actionBarContainer.setVisibility(View.VISIBLE);
        // Animates only in navigation mode 0 and when in overlay mode or asked for immediate;
        // otherwise the else branch jumps straight to the shown state.
        if (this.navigationMode == 0 && (this.overlayMode || immediate)) {
            // The parent grows by the container height so the content can slide without leaving a
            // gap; layoutListener restores it when the set ends.
            expandScreenLayout();
            if (translucentBg != null) {
                translucentBg.setTranslationY(0.0f);
            }
            this.actionBarContainer.setTranslationY(0.0f);
            // Starts one container height above rest; a height of 150 gives -150. With immediate,
            // the window y is subtracted too, so a container at y 60 starts at -210, fully above
            // the window.
            float startTranslation = -getContainerHeight();
            if (immediate) {
                int[] mLocation = new int[]{0, 0};
                this.actionBarContainer.getLocationInWindow(mLocation);
                startTranslation -= mLocation[1];
            }
            this.actionBarContainer.setTranslationY(startTranslation);
            if (translucentBg != null) {
                translucentBg.setTranslationY(startTranslation);
                bg = ObjectAnimator.ofFloat(translucentBg, View.TRANSLATION_Y, 0.0f);
            }
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator containerBtmAnimator = ObjectAnimator.ofFloat(this.actionBarContainer, View.TRANSLATION_Y, 0.0f);
            containerBtmAnimator.addUpdateListener(this.containerUpdateListener);
            containerBtmAnimator.addListener(this.layoutListener);
            // Solid colors are detected again here, while statusBarColor and contentBarColor keep
            // the values the last hide captured.
            if (this.statusBarView != null && this.statusBarView.getBackground() instanceof ColorDrawable) {
                this.hasStatusBarColor = true;
            }
            if (this.searchContainer != null && ((ViewGroup) this.searchContainer.getParent()).getBackground() instanceof ColorDrawable) {
                this.hasSearchColor = true;
            }
            AnimatorSet.Builder animatorSetBuilder;
            // Blends only with both views present, both colors solid and different; otherwise only
            // the bar and background animators play.
            if (this.searchContainer == null || this.statusBarView == null || this.statusBarColor == this.contentBarColor || !this.hasSearchColor || !this.hasStatusBarColor) {
                if (bg != null) {
                    animatorSetBuilder = set.play(containerBtmAnimator).with(bg);
                } else {
                    animatorSetBuilder = set.play(containerBtmAnimator);
                }
            } else {
                ValueAnimator colorAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                colorAnimator.addUpdateListener(this.colorUpdateListener);
                if (bg != null) {
                    animatorSetBuilder = set.play(containerBtmAnimator).with(colorAnimator).with(bg);
                } else {
                    animatorSetBuilder = set.play(containerBtmAnimator).with(colorAnimator);
                }
            }
            // The content starts at the same offset as the bar and slides down with it.
            if (this.translateContent && this.contentView != null) {
                ObjectAnimator contentAni = ObjectAnimator.ofFloat(this.contentView, View.TRANSLATION_Y, 0.0f);
                this.contentView.setTranslationY(startTranslation);
                animatorSetBuilder.with(contentAni);
            }
            // The split bar starts its own height below rest and slides up together with the top
            // bar.
            if (this.splitActionBarContainer != null && this.splitMode == 1 && this.splitHideWithActionBar) {
                ObjectAnimator splitAni = ObjectAnimator.ofFloat(this.splitActionBarContainer, View.TRANSLATION_Y, 0.0f);
                this.splitActionBarContainer.setTranslationY(this.splitActionBarContainer.getHeight());
                this.splitActionBarContainer.setVisibility(View.VISIBLE);
                animatorSetBuilder.with(splitAni);
            }
            // Context view menu animations and the queued groups join the same builder so they all
            // start together.
            this.contextView.addMenuAnimations(animatorSetBuilder, this.menuAnimationEnabled);
            playGroups(animatorSetBuilder);
            set.setInterpolator(interpolator);
            if (this.immediateAnimation) {
                set.setDuration(0);
            } else {
                // Duration comes from a resource; immediateAnimation forces 0.
                set.setDuration(this.context.getResources().getInteger(R.integer.oppo_optionmenubar_duration));
            }
            set.addListener(this.showListener);
            this.activeAnimator = set;
            set.start();
        } else {
            // Non-animated path: final values are set directly, then the end listeners run with a
            // null animator, which skips their status bar color branch.
            if (translucentBg != null) {
                translucentBg.setAlpha(1.0f);
                translucentBg.setTranslationY(0.0f);
            }
            this.actionBarContainer.setAlpha(1.0f);
            this.actionBarContainer.setTranslationY(0.0f);
            if (this.translateContent && this.contentView != null) {
                this.contentView.setTranslationY(0.0f);
            }
            if (this.splitActionBarContainer != null && this.splitMode == 1 && this.splitHideWithActionBar) {
                this.splitActionBarContainer.setAlpha(1.0f);
                this.splitActionBarContainer.setTranslationY(0.0f);
                this.splitActionBarContainer.setVisibility(View.VISIBLE);
            }
            this.layoutListener.onAnimationEnd(null);
            this.showListener.onAnimationEnd(null);
        }
        // Insets are requested again on both paths because the bar's visibility may have changed.
        if (this.overlayLayout != null) {
            ViewCompat.requestApplyInsets(this.overlayLayout);
        }
    }

    @Override
    public final void hideActionBar(boolean immediate) {
        AnimatorSet set;
        cancelAnimations();
        // Same condition as showActionBar; otherwise tabVisibilityListener and hideListener run at
        // once with null, hiding the views without motion.
        if (this.navigationMode == 0 && (this.overlayMode || immediate)) {
            expandScreenLayout();
            View translucentBg = findTranslucentBackground();
            if (translucentBg != null) {
                translucentBg.setAlpha(1.0f);
            }
            this.actionBarContainer.setAlpha(1.0f);
            this.actionBarContainer.setTransitioning(true);
            // Moves past the top by the container plus the status bar height; 150 + 60 gives -210,
            // and with immediate and a window y of 60 it gives -270.
            float endTranslation = -((float) (this.actionBarContainer.getHeight() + this.statusBarHeight));
            View root = this.actionBarContainer.getRootView();
            // Remember the status bar and search bar colors so they can be blended while hiding.
            this.statusBarView = root.findViewById(android.R.id.statusBarBackground);
            // When the background is not a ColorDrawable, the RGB components come from whatever
            // statusBarColor held before.
            if (this.statusBarView != null) {
                if (this.statusBarView.getBackground() instanceof ColorDrawable) {
                    this.hasStatusBarColor = true;
                    this.statusBarColor = ((ColorDrawable) this.statusBarView.getBackground()).getColor();
                }
                this.startRed = Color.red(this.statusBarColor);
                this.startGreen = Color.green(this.statusBarColor);
                this.startBlue = Color.blue(this.statusBarColor);
            }
            this.searchContainer = (ViewGroup) root.findViewById(R.id.oppo_search);
            if (this.searchContainer != null) {
                ViewGroup searchContainerParent = (ViewGroup) this.searchContainer.getParent();
                if (searchContainerParent.getBackground() instanceof ColorDrawable) {
                    this.hasSearchColor = true;
                    this.contentBarColor = ((ColorDrawable) searchContainerParent.getBackground()).getColor();
                }
                this.endRed = Color.red(this.contentBarColor);
                this.endGreen = Color.green(this.contentBarColor);
                this.endBlue = Color.blue(this.contentBarColor);
            }
            if (immediate) {
                int[] mLocation = new int[]{0, 0};
                this.actionBarContainer.getLocationInWindow(mLocation);
                endTranslation -= mLocation[1];
            }
            set = new AnimatorSet();
            // A plain ValueAnimator drives everything through MyUpdateListener, which moves the
            // bar, content and background from the one value.
            ValueAnimator hideAnimator = ValueAnimator.ofFloat(0.0f, endTranslation);
            hideAnimator.addUpdateListener(new MyUpdateListener(this.containerUpdateListener));
            // tabVisibilityListener makes the views gone when this animator ends.
            hideAnimator.addListener(this.tabVisibilityListener);
            AnimatorSet.Builder animatorSetBuilder;
            if (this.statusBarView == null || this.searchContainer == null || this.statusBarColor == this.contentBarColor || !this.hasSearchColor || !this.hasStatusBarColor) {
                animatorSetBuilder = set.play(hideAnimator);
            } else {
                ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                colorAnimator.addUpdateListener(this.colorUpdateListener);
                animatorSetBuilder = set.play(hideAnimator).with(colorAnimator);
            }
            // The split bar slides down by its own height when it is visible and the theme makes
            // it hide with the bar; unlike show, splitMode is not checked here.
            if (!(this.splitActionBarContainer == null || this.splitActionBarContainer.getVisibility() != View.VISIBLE || !this.splitHideWithActionBar)) {
                ObjectAnimator splitAnimator = ObjectAnimator.ofFloat(this.splitActionBarContainer, View.TRANSLATION_Y, this.splitActionBarContainer.getHeight());
                this.splitActionBarContainer.setAlpha(1.0f);
                animatorSetBuilder.with(splitAnimator);
            }
            this.contextView.addMenuAnimations(animatorSetBuilder, this.menuAnimationEnabled);
            playGroups(animatorSetBuilder);
        } else {
            this.tabVisibilityListener.onAnimationEnd(null);
            this.hideListener.onAnimationEnd(null);
            return;
        }
        set.setInterpolator(interpolator);
        if (this.immediateAnimation) {
            set.setDuration(0);
        } else {
            set.setDuration(this.context.getResources().getInteger(R.integer.oppo_optionmenubar_duration));
        }
        set.addListener(this.hideListener);
        this.activeAnimator = set;
        set.start();
    }

    @Override
    final void initViews(View decor) {
        this.context = decor.getContext();
        this.isTablet = ColorContextUtil.isColorTheme(this.context);
        this.actionBarId = R.id.action_bar;
        this.splitActionBarId = R.id.support_split_action_bar;
        this.actionBarContainerId = R.id.action_bar_container;
        this.actionBarContextBarId = R.id.action_context_bar;
        this.decorContentParentId = R.id.decor_content_parent;
        this.overlayLayout = (ColorActionBarOverlayLayout) decor.findViewById(this.decorContentParentId);
        View actionBar = decor.findViewById(this.actionBarId);
        if (actionBar instanceof DecorToolbar) {
            this.decorToolbar = (DecorToolbar) actionBar;
        } else if (actionBar instanceof Toolbar) {
            this.decorToolbar = ((Toolbar) actionBar).getWrapper();
        } else {
            StringBuilder sb = new StringBuilder("Can't make a decor toolbar out of ");
            sb.append((actionBar == null || actionBar.getClass() == null) ? "null" : actionBar.getClass().getSimpleName());
            throw new IllegalStateException(sb.toString());
        }
        // The same action bar view is cast to ColorActionBarView for setBackTitle, so that view
        // must be of that type.
        this.actionBarView = (ColorActionBarView) decor.findViewById(this.actionBarId);
        this.contextView = (OppoActionBarContextView) decor.findViewById(this.actionBarContextBarId);
        this.actionBarContainer = (ActionBarContainer) decor.findViewById(this.actionBarContainerId);
        this.splitActionBarContainer = (ActionBarContainer) decor.findViewById(this.splitActionBarId);
        if (this.decorToolbar == null || this.contextView == null || this.actionBarContainer == null) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(getClass().getSimpleName());
            sb2.append(" can only be used with a compatible window decor layout");
            throw new IllegalStateException(sb2.toString());
        }
        // splitMode is 1 exactly when the decor toolbar is split.
        this.splitMode = this.decorToolbar.isSplit() ? 1 : 0;
        super.initViews(decor);
    }

    /**
     * Reads the theme and window settings: whether the split bar hides with the action bar, the
     * content frame, the no-title and overlay features, status bar height, action bar size and
     * stacked tab height. It also sets up height tracking of the container's parent.
     */
    private void readWindowFeatures(Window window) {
        int resourceId;
        TypedArray a = this.context.obtainStyledAttributes(R.styleable.OppoTheme);
        this.splitHideWithActionBar = a.getBoolean(R.styleable.OppoTheme_colorIsSplitHideWithActionBar, false);
        a.recycle();
        this.contentLayout = (FrameLayout) window.getDecorView().findViewById(android.R.id.content);
        this.noTitle = window.hasFeature(Window.FEATURE_NO_TITLE);
        this.actionBarOverlay = window.hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // With action bar overlay, the content is never translated, because contentView stays
        // null.
        if (!this.actionBarOverlay) {
            this.contentView = this.contentLayout;
        }
        // On N_MR1 and later the platform's status_bar_height dimen is looked up by name, giving 0
        // when absent; older versions use the library's own dimen. resourceId ends up holding a
        // pixel size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            resourceId = this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            resourceId = resourceId > 0 ? this.context.getResources().getDimensionPixelSize(resourceId) : 0;
        } else {
            resourceId = this.context.getResources().getDimensionPixelSize(R.dimen.android_status_bar_height);
        }
        this.statusBarHeight = resourceId;
        this.contentForeground = this.contentLayout.getForeground();
        TypedArray a2 = this.context.obtainStyledAttributes(R.styleable.Theme);
        this.actionBarSize = a2.getDimensionPixelSize(R.styleable.Theme_supportActionBarSize, 0);
        a2.recycle();
        ViewParent overlayParent2 = this.actionBarContainer.getParent();
        if (overlayParent2 instanceof ActionBarOverlayLayout) {
            // The parent height is tracked and resized only when action bar overlay is off. The
            // global layout listener keeps measuredHeight current for resizeScreenLayout.
            if (!this.actionBarOverlay) {
                this.overlayParent = (View) overlayParent2;
                this.originalLayoutParams = new ViewGroup.LayoutParams(this.overlayParent.getLayoutParams());
                this.overlayParent.getViewTreeObserver().addOnGlobalLayoutListener(new ActionBarLayoutListener(this));
            } else {
                this.overlayParent = null;
            }
        }
        this.stackedTabBarHeight = this.context.getResources().getDimensionPixelSize(R.dimen.color_actionbar_stacked_tab_bar_height);
    }

    private int getContainerHeight() {
        // Before the first layout the container reports 0, so the theme action bar size stands in.
        int containerHeight = this.actionBarContainer.getHeight();
        if (containerHeight == 0) {
            return this.actionBarSize;
        }
        return containerHeight;
    }

    /**
     * With showMenu true the parent height becomes the last measured height plus the container
     * height, e.g. 1800 + 150 = 1950; with false it goes back to the saved original height.
     */
    private void resizeScreenLayout(boolean showMenu) {
        if (this.overlayParent != null) {
            ViewGroup.LayoutParams layoutParams = this.overlayParent.getLayoutParams();
            if (showMenu) {
                layoutParams.height = this.measuredHeight + getContainerHeight();
            } else if (this.originalLayoutParams != null) {
                layoutParams.height = this.originalLayoutParams.height;
            }
            StringBuilder sb = new StringBuilder("resizeScreenLayout : ");
            sb.append(layoutParams.height);
            this.overlayParent.setLayoutParams(layoutParams);
        }
    }

    private void expandScreenLayout() {
        // Grows the parent only when the overlay is not showing.
        if (!isOverlayShowing()) {
            resizeScreenLayout(true);
        }
    }

    private void cancelAnimations() {
        if (this.activeAnimator != null) {
            // end() rather than cancel(), so the running set jumps to its final values and its end
            // listeners run.
            this.activeAnimator.end();
        }
    }

    @Override
    public final void setBackTitle(CharSequence title) {
        if (this.actionBarView != null) {
            this.actionBarView.setBackTitle(title);
        }
    }

    @Override
    public final void setBackTitleRes(int resId) {
        // Resolves the string through the context assigned in initViews.
        setBackTitle(this.context.getResources().getString(resId));
    }

    @Override
    public final void addShowListener(Animator.AnimatorListener listener) {
        this.showListeners.add(listener);
    }

    @Override
    public final void addHideListener(Animator.AnimatorListener listener) {
        this.hideListeners.add(listener);
    }

    /**
     * Drains each group's queues from the end, so each queued animator joins only one set. Views
     * targeted by an ObjectAnimator are made visible first so they appear during the animation,
     * and each wrapper is prepared before its animator is added.
     */
    private void playGroups(AnimatorSet.Builder builder) {
        for (AnimatorGroup group : this.groups) {
            List<Animator> groupAnimators = group.getAnimators();
            while (!groupAnimators.isEmpty()) {
                Animator animator = groupAnimators.remove(groupAnimators.size() - 1);
                if (animator instanceof ObjectAnimator) {
                    Object target = ((ObjectAnimator) animator).getTarget();
                    if (target instanceof View) {
                        ((View) target).setVisibility(View.VISIBLE);
                    }
                }
                builder.with(animator);
                StringBuilder sb = new StringBuilder("play ");
                sb.append(group.getName());
            }
            List<ColorAnimatorWrapper> groupAnimatorWrappers = group.getAnimatorWrappers();
            while (!groupAnimatorWrappers.isEmpty()) {
                ColorAnimatorWrapper animatorWrapper = groupAnimatorWrappers.remove(groupAnimatorWrappers.size() - 1);
                animatorWrapper.prepare();
                builder.with(animatorWrapper.getAnimator());
                StringBuilder sb2 = new StringBuilder("play ");
                sb2.append(group.getName());
            }
        }
    }

    public final void dispatchAnimationStart(Animator animation, boolean isShow) {
        // isShow selects the show or hide listener list; the three methods below follow the same
        // pattern.
        for (Animator.AnimatorListener listener : isShow ? this.showListeners : this.hideListeners) {
            listener.onAnimationStart(animation);
        }
    }

    public final void dispatchAnimationEnd(Animator animation, boolean isShow) {
        for (Animator.AnimatorListener listener : isShow ? this.showListeners : this.hideListeners) {
            listener.onAnimationEnd(animation);
        }
    }

    public final void dispatchAnimationCancel(Animator animation, boolean isShow) {
        for (Animator.AnimatorListener listener : isShow ? this.showListeners : this.hideListeners) {
            listener.onAnimationCancel(animation);
        }
    }

    public final void dispatchAnimationRepeat(Animator animation, boolean isShow) {
        for (Animator.AnimatorListener listener : isShow ? this.showListeners : this.hideListeners) {
            listener.onAnimationRepeat(animation);
        }
    }

    @Override
    public final void onMenuOffsetChanged(int buttonOffset, float menuOffset) {
        // Forwarded only when the split container holds a ColorSplitMenuView; otherwise the call
        // is ignored, as in the three methods below.
        if (this.splitActionBarContainer != null) {
            View menuView = this.splitActionBarContainer.findViewById(R.id.color_split_menu_view);
            if (menuView instanceof ColorSplitMenuView) {
                ((ColorSplitMenuView) menuView).setMenuOffset(buttonOffset, menuOffset);
            }
        }
    }

    @Override
    public final void setMenuVisibilityState(int state) {
        if (this.splitActionBarContainer != null) {
            View menuView = this.splitActionBarContainer.findViewById(R.id.color_split_menu_view);
            if (menuView instanceof ColorSplitMenuView) {
                // The state is stored only when the menu view exists, so without one it stays 0
                // and never blocks startActionMode.
                this.menuVisibilityState = state;
                ((ColorSplitMenuView) menuView).setMenuState(state);
            }
        }
    }

    @Override
    public final void closeSplitMenu() {
        if (this.splitActionBarContainer != null) {
            View menuView = this.splitActionBarContainer.findViewById(R.id.color_split_menu_view);
            if (menuView instanceof ColorSplitMenuView) {
                ((ColorSplitMenuView) menuView).closeMenu();
            }
        }
    }

    @Override
    public final void setMenuUpdateMode(int mode) {
        if (this.splitActionBarContainer != null) {
            View menuView = this.splitActionBarContainer.findViewById(R.id.color_split_menu_view);
            if (menuView instanceof ColorSplitMenuView) {
                ((ColorSplitMenuView) menuView).setMenuUpdateMode(mode);
            }
        }
    }

    @Override
    public final void restoreImmediateFlag() {
        // immediateAnimation takes the value of immediateFlag.
        this.immediateAnimation = this.immediateFlag;
    }

    @Override
    public final void setMenuAnimationEnabled(boolean flag) {
        this.menuAnimationEnabled = flag;
    }


    @Override
    final void animateMenuToggle(boolean isActionMode) {
        // With menu animation enabled and the overlay not showing, it toggles the bar: it hides
        // the bar if shown, else shows it, recording showRequested. isActionMode is passed as the
        // immediate flag.
        super.animateMenuToggle(isActionMode);
        if (this.menuAnimationEnabled && !isOverlayShowing()) {
            if (this.actionBarShown) {
                this.showRequested = false;
                hideActionBar(isActionMode);
                return;
            }
            this.showRequested = true;
            showActionBar(isActionMode);
        }
    }

    /**
     * Action mode that also consults the color menu callback, when one is set, through its own
     * menu.
     */
    private final class SplitActionMode extends ActionModeDelegate {
        private ActionMode.Callback callback = null;
        private MenuBuilder menu = null;

        public SplitActionMode(Context context, ActionMode.Callback callback2) {
            super(context, callback2);
            this.callback = callback2;
            if (menuCallback != null) {
                // A menu of its own is built only when a menu callback exists, with this mode as
                // the menu's callback.
                this.menu = new MenuBuilder(context).applyDefaults();
                this.menu.setCallback(this);
            }
        }

        @Override
        public final boolean prepareActionMode() {
            // Prepared if either the base or the menu callback says so; item-change dispatch is
            // paused during the callback and resumed in finally even if the callback throws.
            boolean actionModePrepared = super.prepareActionMode();
            if (menuCallback == null || this.menu == null) {
                return actionModePrepared;
            }
            this.menu.stopDispatchingItemsChanged();
            try {
                actionModePrepared |= menuCallback.onPrepareActionMenu();
                return actionModePrepared;
            } finally {
                this.menu.startDispatchingItemsChanged();
            }
        }

        @Override
        public final void invalidateActionMode() {
            super.invalidateActionMode();
            if (actionMode == this && menuCallback != null && this.menu != null) {
                this.menu.stopDispatchingItemsChanged();
                try {
                    ColorActionMenuCallback menuCallback = SplitActionBarDelegate.this.menuCallback;
                } finally {
                    this.menu.startDispatchingItemsChanged();
                }
            }
        }

        @Override
        public final void closeActionMode() {
            // Acts only for the current mode, so repeated calls do nothing once actionMode is
            // cleared.
            if (actionMode == this) {
                // Order: the callback is told first and dropped, then tabs are shown, the context
                // bar closes, an accessibility event is sent and hide-on-content-scroll is
                // restored.
                this.callback.onDestroyActionMode(this);
                this.callback = null;
                updateTabVisibility(false);
                contextView.closeMode();
                decorToolbar.getViewGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                overlayLayout.setHideOnContentScrollEnabled(hideOnContentScroll);
                actionMode = null;
            }
        }
    }

    /**
     * Wraps another update listener and moves the views from the hide animator's value.
     */
    private final class MyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final ValueAnimator.AnimatorUpdateListener listener;

        public MyUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            if (this.listener != null) {
                this.listener.onAnimationUpdate(animation);
            }
            View bg = findTranslucentBackground();
            float endValue = ((Float) animation.getAnimatedValue()).floatValue();
            // Content follows the bar but stops at minus the container height: with a container of
            // 150 and a value of -210, the content rests at -150 while the bar reaches -210.
            if (translateContent && contentView != null) {
                int containerHeight = -actionBarContainer.getHeight();
                if (endValue >= containerHeight) {
                    contentView.setTranslationY(endValue);
                    if (bg != null) {
                        bg.setTranslationY(endValue);
                    }
                } else {
                    contentView.setTranslationY(containerHeight);
                    if (bg != null) {
                        bg.setTranslationY(containerHeight);
                    }
                }
            } else if (bg != null) {
                bg.setTranslationY(endValue);
            }
            actionBarContainer.setTranslationY(endValue);
        }
    }

    /**
     * Named queues of animators and wrappers that playGroups empties into the next show or hide
     * set.
     */
    private final class AnimatorGroup {
        private List<Animator> animators = new ArrayList<>();
        private List<ColorAnimatorWrapper> animatorWrappers = new ArrayList<>();
        private final String name;

        public AnimatorGroup(String name) {
            this.name = name;
        }

        public final String getName() {
            return this.name;
        }

        public final List<Animator> getAnimators() {
            return this.animators;
        }

        public final List<ColorAnimatorWrapper> getAnimatorWrappers() {
            return this.animatorWrappers;
        }
    }
}
