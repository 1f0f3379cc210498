/*
 * Drives an action bar whose views already sit in a window's decor. It looks them up once by id
 * and fails fast if any are missing. Title, display options and the home description are written
 * to the bar view, and height is read from the container. Tabs are created lazily in the container
 * or in the bar. An action mode fills the context view and hides the tabs, and closing it restores
 * both. A finish that arrives while an animator runs is deferred until
 * completeDeferredDestroyActionMode is called.
 */
package color.support.v7.internal.actionbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import color.support.v7.app.ActionBar;
import color.support.v7.appcompat.R;
import color.support.v7.internal.widget.ActionBarContainer;
import color.support.v7.internal.widget.ActionBarOverlayLayout;
import color.support.v7.internal.widget.DecorToolbar;
import color.support.v7.internal.widget.OppoActionBarContextView;
import color.support.v7.internal.widget.ScrollingTabContainerView;
import color.support.v7.view.ActionMode;
import color.support.v7.widget.Toolbar;

/**
 * The action bar of a window whose decor holds the support bar views (decor_content_parent,
 * action_bar, action_context_bar, action_bar_container). Title, display options and the home
 * description go to the bar view; tabs and action modes use the container and the context view.
 */
public class ActionBarDelegate extends ActionBar {
    protected ScrollingTabContainerView tabContainer;
    protected ActionModeDelegate actionMode;
    protected Animator activeAnimator;
    /**
     * Both flags start true, so the bar counts as visible until told otherwise.
     */
    protected boolean actionBarShown = true;
    protected boolean showRequested = true;
    protected boolean hideOnContentScroll;
    /**
     * Holds a mode whose finish came while activeAnimator was set;
     * completeDeferredDestroyActionMode closes it and clears this field.
     */
    private ActionModeDelegate deferredDestroyActionMode;
    private Context context;
    private DecorToolbar decorToolbar;
    private ActionBarOverlayLayout overlayLayout;
    private ActionBarContainer containerView;
    private OppoActionBarContextView contextView;
    private int navigationMode;
    private boolean overlayMode;
    private boolean hasEmbeddedTabs;
    /**
     * On each frame of an animation it is attached to, this listener invalidates the container's
     * parent so the parent redraws as the container moves.
     */
    protected final ValueAnimator.AnimatorUpdateListener containerUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ((View) containerView.getParent()).invalidate();
        }
    };

    public ActionBarDelegate(Activity activity, boolean floating) {
        initViews(activity.getWindow().getDecorView());
    }

    public ActionBarDelegate(Dialog dialog) {
        initViews(dialog.getWindow().getDecorView());
    }

    void initViews(View decor) {
        // The overlay layout is looked up too, but it is not checked for null; a later
        // closeActionMode calls it.
        this.overlayLayout = (ActionBarOverlayLayout) decor.findViewById(R.id.decor_content_parent);
        View actionBar = decor.findViewById(R.id.action_bar);
        // The bar view may be a DecorToolbar itself or a Toolbar, in which case its wrapper is
        // used. Anything else, including a missing view, throws.
        if (actionBar instanceof DecorToolbar) {
            this.decorToolbar = (DecorToolbar) actionBar;
        } else if (actionBar instanceof Toolbar) {
            this.decorToolbar = ((Toolbar) actionBar).getWrapper();
        } else {
            throw new IllegalStateException("Can't make a decor toolbar out of " + (actionBar != null ? actionBar.getClass().getSimpleName() : "null"));
        }
        this.contextView = (OppoActionBarContextView) decor.findViewById(R.id.action_context_bar);
        this.containerView = (ActionBarContainer) decor.findViewById(R.id.action_bar_container);
        // Without the context view and the container, neither action modes nor tabs could work, so
        // construction fails here rather than later.
        if (this.contextView == null || this.containerView == null) {
            throw new IllegalStateException(getClass().getSimpleName() + " can only be used with a compatible window decor layout");
        }
        this.context = this.decorToolbar.getContext();
        // Starting with hasEmbeddedTabs false means tabs go into the container unless
        // setHasEmbeddedTabs(true) is called before the first setupTabs.
        setHasEmbeddedTabs(false);
    }

    @Override
    public void setDisplayOptions(int options, int mask) {
        // Bits outside mask are kept and bits inside it come from options. For example, with
        // current options SHOW_HOME|SHOW_TITLE (10), enabling HOME_AS_UP gives (10 & ~4) | 4 = 14.
        this.decorToolbar.setDisplayOptions((this.decorToolbar.getDisplayOptions() & ~mask) | (options & mask));
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        // Disabling clears only the up bit; for example, 14 becomes 10.
        setDisplayOptions(showHomeAsUp ? DISPLAY_HOME_AS_UP : 0, DISPLAY_HOME_AS_UP);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.decorToolbar.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public CharSequence getTitle() {
        return this.decorToolbar.getTitle();
    }

    @Override
    public int getHeight() {
        return this.containerView.getHeight();
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        this.decorToolbar.setNavigationContentDescription(resId);
    }

    @Override
    public Context getThemedContext() {
        return this.context;
    }

    public int getNavigationMode() {
        return this.navigationMode;
    }

    /** Mode 2 shows navigation tabs; any other mode hides them. */
    public void setNavigationMode(int mode) {
        this.navigationMode = mode;
        // The tab strip is created only the first time mode 2 is chosen. Switching away afterwards
        // hides it but keeps it.
        if (mode == 2) {
            setupTabs(this.context.getResources().getConfiguration());
        }
        if (this.tabContainer != null) {
            this.tabContainer.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /** Whether the bar lies over the content instead of above it. */
    public boolean isOverlayShowing() {
        return this.overlayMode;
    }

    public void setOverlayMode(boolean enabled) {
        this.overlayMode = enabled;
    }

    /** Only the split delegate moves the content with the bar; this bar leaves it in place. */
    public void setTranslateContent(boolean enabled) {
    }

    public void setupTabs(Configuration config) {
        // Later calls reuse the existing strip even if the embedding choice has changed since
        // then.
        if (this.tabContainer == null) {
            ScrollingTabContainerView tabScroller = new ScrollingTabContainerView(this.context);
            if (this.hasEmbeddedTabs) {
                this.decorToolbar.setEmbeddedTabView(tabScroller);
            } else {
                this.containerView.setTabContainer(tabScroller);
            }
            this.tabContainer = tabScroller;
        }
    }

    void setHasEmbeddedTabs(boolean hasEmbeddedTabs) {
        this.hasEmbeddedTabs = hasEmbeddedTabs;
    }

    /** Tabs give way to a showing action mode. */
    public void updateTabVisibility(boolean visible) {
        if (this.tabContainer != null && this.navigationMode == 2) {
            // The argument means an action mode is visible, so true hides the tabs and false shows
            // them again. Nothing changes outside tab mode.
            this.tabContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Only one mode is kept. The old one is closed, and the context view is cleared, before
        // the new one is built.
        if (this.actionMode != null) {
            this.actionMode.closeActionMode();
        }
        this.contextView.killMode();
        ActionBarMode mode = new ActionBarMode(this.contextView.getContext(), callback);
        // If the callback refuses in onCreateActionMode, null is returned and the context view
        // stays empty.
        if (!mode.prepareActionMode()) {
            return null;
        }
        // onPrepareActionMode runs before the context view is filled, so the view shows the
        // prepared menu.
        mode.invalidateActionMode();
        this.contextView.initForMode(mode);
        updateTabVisibility(true);
        this.actionMode = mode;
        return mode;
    }

    public void showActionBar(boolean immediate) {
        // The translation is reset because a bar animation may have left the container offset.
        this.containerView.setTranslationY(0.0f);
        this.containerView.setVisibility(View.VISIBLE);
    }

    public void hideActionBar(boolean immediate) {
        this.containerView.setVisibility(View.GONE);
    }

    /** Called when the split menu opens or closes; the split delegate moves the bar with it. */
    void animateMenuToggle(boolean isActionMode) {
    }

    /** Closes the action mode whose finish came while a bar animation ran. */
    final void completeDeferredDestroyActionMode() {
        // Does nothing when no finish was deferred.
        if (this.deferredDestroyActionMode != null) {
            this.deferredDestroyActionMode.closeActionMode();
            this.deferredDestroyActionMode = null;
        }
    }

    private final class ActionBarMode extends ActionModeDelegate {
        ActionBarMode(Context context, ActionMode.Callback callback) {
            super(context, callback);
        }

        @Override
        public void finish() {
            // While a bar animation runs, closing is put off to completeDeferredDestroyActionMode.
            if (activeAnimator != null) {
                deferredDestroyActionMode = this;
            } else {
                closeActionMode();
            }
        }

        @Override
        public void closeActionMode() {
            // A stale mode that is no longer current cannot tear down the context view or the tabs
            // of the mode that replaced it.
            if (actionMode == this) {
                super.closeActionMode();
                updateTabVisibility(false);
                contextView.closeMode();
                // Restores hide-on-scroll from the stored flag once the mode is gone.
                overlayLayout.setHideOnContentScrollEnabled(hideOnContentScroll);
                actionMode = null;
            }
        }
    }
}
