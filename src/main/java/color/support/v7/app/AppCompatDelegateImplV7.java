/*
 * Lays the support decor into a window and then acts as the bridge between the window and its bar.
 * ensureSubDecor runs once, from the first setContentView, setSupportActionBar, onPostCreate or
 * createActionBar call. It moves any existing content into the new frame and hooks the bar to the
 * window callback. The options menu is rebuilt through that callback in a posted runnable and
 * handed to the bar, and item selections flow back to the callback. Action modes go through the
 * support action bar, and Back on key-up finishes the current mode.
 */
package color.support.v7.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import color.support.v7.appcompat.R;
import color.support.v7.internal.actionbar.ActionBarDelegate;
import color.support.v7.internal.actionbar.SplitActionBarDelegate;
import color.support.v7.internal.view.menu.MenuBuilder;
import color.support.v7.internal.widget.DecorToolbar;
import color.support.v7.view.ActionMode;
import color.support.v7.widget.Toolbar;

/**
 * Puts the support decor (support_screen_action_bar: the action bar container above the content
 * frame) into the window, gives the window's options menu to the bar, and makes the bar's action
 * bar the split delegate.
 */
class AppCompatDelegateImplV7 extends AppCompatDelegateImplBase implements MenuBuilder.Callback {
    /**
     * This flag is set before any work is done, so a reentrant call returns at once and the decor
     * is never inflated twice.
     */
    private boolean subDecorInstalled;
    private ViewGroup contentParent;
    private DecorToolbar decorToolbar;
    private MenuBuilder panelMenu;
    private ActionMode actionMode;
    /**
     * While true, a rebuild is already queued. Extra invalidations made before it runs fold into
     * that single rebuild.
     */
    private boolean invalidatePanelMenuPosted;
    private final Runnable invalidatePanelMenuRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before rebuilding, so an invalidation raised during the rebuild
            // queues a fresh one.
            invalidatePanelMenuPosted = false;
            preparePanelMenu();
        }
    };

    AppCompatDelegateImplV7(Context context, Window window, SupportActionModeListener callback) {
        super(context, window, callback);
    }

    private void ensureSubDecor() {
        if (this.subDecorInstalled) {
            return;
        }
        this.subDecorInstalled = true;
        ViewGroup windowContentView = (ViewGroup) this.window.findViewById(android.R.id.content);
        // With no action bar, or with FEATURE_NO_TITLE, content goes straight into the window's
        // own frame and decorToolbar stays null. In that case createActionBar returns null and
        // preparePanelMenu does nothing.
        if (!this.hasActionBar || this.noTitle) {
            this.contentParent = windowContentView;
            return;
        }
        ViewGroup subDecor = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.support_screen_action_bar, null);
        ViewGroup contentView = (ViewGroup) subDecor.findViewById(R.id.action_bar_activity_content);
        // Views already in the window's content move into the new content frame, which takes over
        // the android.R.id.content id.
        while (windowContentView.getChildCount() > 0) {
            // Index 0 is always taken because each removal shifts the remaining children down; for
            // example, three children are moved in their original order.
            View child = windowContentView.getChildAt(0);
            windowContentView.removeViewAt(0);
            contentView.addView(child);
        }
        // The old frame gives up android.R.id.content before the new frame claims it, so lookups
        // by that id find the frame the content now lives in.
        windowContentView.setId(View.NO_ID);
        contentView.setId(android.R.id.content);
        this.window.setContentView(subDecor);
        this.contentParent = contentView;
        this.decorToolbar = (DecorToolbar) subDecor.findViewById(R.id.action_bar);
        // The bar talks to the window callback directly, so its menu and title events reach the
        // activity or dialog.
        this.decorToolbar.setWindowCallback(this.window.getCallback());
        CharSequence title = getTitle();
        if (title != null) {
            this.decorToolbar.setWindowTitle(title);
        }
        // Queues the first options-menu build now that a bar exists to show it.
        invalidatePanelMenu();
    }

    private void invalidatePanelMenu() {
        if (!this.invalidatePanelMenuPosted) {
            this.invalidatePanelMenuPosted = true;
            this.window.getDecorView().post(this.invalidatePanelMenuRunnable);
        }
    }

    /** Builds the options menu through the window callback and shows it in the bar. */
    private void preparePanelMenu() {
        if (this.decorToolbar == null) {
            return;
        }
        MenuBuilder menu = new MenuBuilder(getActionBarThemedContext()).applyDefaults();
        menu.setCallback(this);
        // Item-change notifications are held back while the callback fills the menu and are
        // resumed at the end, so the bar is told about all the changes at once.
        menu.stopDispatchingItemsChanged();
        Window.Callback callback = this.window.getCallback();
        // The menu is shown only if both callbacks return true; when onCreatePanelMenu returns
        // false, onPreparePanel is never called.
        boolean show = callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
                && callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        this.panelMenu = show ? menu : null;
        // Passing null clears whatever menu the bar showed before.
        this.decorToolbar.setMenu(this.panelMenu);
        menu.startDispatchingItemsChanged();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // Items chosen from the bar's menu reach the window callback as if they came from the
        // platform options panel.
        return this.windowCallback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    @Override
    ActionBar createActionBar() {
        ensureSubDecor();
        // A null decorToolbar here means ensureSubDecor chose the plain content frame, so there is
        // no bar to wrap.
        if (this.decorToolbar == null) {
            return null;
        }
        // Only activity and dialog callbacks get a bar; any other window callback gets null.
        if (this.windowCallback instanceof Activity) {
            return SplitActionBarDelegate.createDelegate((Activity) this.windowCallback, this.floating);
        }
        if (this.windowCallback instanceof Dialog) {
            return SplitActionBarDelegate.createDelegate((Dialog) this.windowCallback);
        }
        return null;
    }

    @Override
    boolean dismissPanel(int featureId) {
        // The options menu lies open in the bar; there is no panel to close.
        return false;
    }

    @Override
    boolean handleKeyEvent(KeyEvent event) {
        // Back is consumed only on key-up and only while an action mode is showing. Key-down
        // events and Back presses with no mode fall through to the caller.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && this.actionMode != null) {
            this.actionMode.finish();
            return true;
        }
        return false;
    }

    @Override
    boolean onKeyShortcut(int keyCode, KeyEvent event) {
        // Shortcuts are matched only against the menu currently shown in the bar; with no menu,
        // none is handled.
        return this.panelMenu != null && this.panelMenu.performShortcut(keyCode, event, 0);
    }

    @Override
    boolean openPanel(int featureId) {
        return false;
    }

    @Override
    void setWindowTitle(CharSequence title) {
        if (this.decorToolbar != null) {
            this.decorToolbar.setWindowTitle(title);
        }
    }

    @Override
    public boolean requestFeature(int featureId) {
        // These flags matter only before ensureSubDecor runs. After FEATURE_NO_TITLE, a later
        // FEATURE_ACTION_BAR request sets hasActionBar again, but noTitle stays true, so no bar is
        // installed.
        if (featureId == Window.FEATURE_ACTION_BAR) {
            this.hasActionBar = true;
            return true;
        }
        if (featureId == Window.FEATURE_NO_TITLE) {
            this.noTitle = true;
            this.hasActionBar = false;
            return true;
        }
        // Any other feature is left to the window itself, and the delegate records nothing about
        // it.
        return this.window.requestFeature(featureId);
    }

    @Override
    public void setContentView(int resId) {
        ensureSubDecor();
        // The setContentView variants replace all existing content, while addContentView appends.
        this.contentParent.removeAllViews();
        LayoutInflater.from(this.context).inflate(resId, this.contentParent);
        // Tells the activity or dialog that its content changed, as the platform window does.
        this.windowCallback.onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        ensureSubDecor();
        this.contentParent.removeAllViews();
        this.contentParent.addView(view);
        this.windowCallback.onContentChanged();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        ensureSubDecor();
        this.contentParent.removeAllViews();
        this.contentParent.addView(view, layoutParams);
        this.windowCallback.onContentChanged();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        ensureSubDecor();
        this.contentParent.addView(view, layoutParams);
        this.windowCallback.onContentChanged();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // The sub-decor is installed first, so a later ensureSubDecor call returns early and
        // cannot overwrite the toolbar chosen here.
        ensureSubDecor();
        setSupportActionBarInternal(null);
        this.decorToolbar = toolbar.getWrapper();
        this.decorToolbar.setWindowCallback(this.window.getCallback());
        this.decorToolbar.setWindowTitle(getTitle());
        // Rebuilds the options menu so it appears in the new toolbar.
        invalidatePanelMenu();
    }

    @Override
    public ActionMode startSupportActionMode(final ActionMode.Callback callback) {
        // Only one action mode is kept, so the previous one is finished before a new one starts.
        if (this.actionMode != null) {
            this.actionMode.finish();
        }
        ActionBar actionBar = getSupportActionBar();
        // Only an ActionBarDelegate can host a mode. Without one, for example when no bar was
        // created, null is returned and no mode starts.
        if (!(actionBar instanceof ActionBarDelegate)) {
            return null;
        }
        this.actionMode = ((ActionBarDelegate) actionBar).startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return callback.onCreateActionMode(mode, menu);
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return callback.onPrepareActionMode(mode, menu);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return callback.onActionItemClicked(mode, item);
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                callback.onDestroyActionMode(mode);
                // The listener is notified only when one exists.
                if (callbacks != null) {
                    callbacks.onSupportActionModeFinished(mode);
                }
                // Clearing the field here means the next Back press or new mode no longer sees
                // this finished mode.
                actionMode = null;
            }
        });
        // No start event is sent when the callback refused to create the mode, because the
        // delegate then returns null.
        if (this.actionMode != null && this.callbacks != null) {
            this.callbacks.onSupportActionModeStarted(this.actionMode);
        }
        return this.actionMode;
    }

    @Override
    public void onPostCreate() {
        // This guarantees the decor is in place even when the activity never called
        // setContentView.
        ensureSubDecor();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPostResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Drops a queued menu rebuild, so none runs against a destroyed window.
        this.window.getDecorView().removeCallbacks(this.invalidatePanelMenuRunnable);
    }
}
