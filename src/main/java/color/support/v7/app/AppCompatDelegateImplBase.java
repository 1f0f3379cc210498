/*
 * Shared base for the compatibility delegates. It installs a wrapper over the window's existing
 * callback, so key events and menu-panel creation, preparation, opening and closing pass through
 * abstract hooks a subclass supplies before reaching the original callback. It reads window
 * features from the theme into flags, creates the action bar and menu inflater lazily, tracks
 * started and stopped state, and keeps the title. getSupportActionBar creates a bar only once
 * hasActionBar has been set, normally by readThemeAttributes.
 */
package color.support.v7.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;

import color.support.v7.appcompat.R;
import color.support.v7.internal.view.SupportMenuInflater;
import color.support.v7.internal.view.WindowCallbackBase;
import color.support.v7.internal.view.menu.MenuBuilder;

abstract class AppCompatDelegateImplBase extends AppCompatDelegate {
    /**
     * Created on demand by getSupportActionBar or replaced by setSupportActionBarInternal.
     */
    private ActionBar actionBar;
    final Context context;
    final SupportActionModeListener callbacks;
    boolean floating;
    boolean hasActionBar;
    private boolean stopped;
    boolean noTitle;
    boolean overlayActionBar;
    boolean overlayActionMode;
    private MenuInflater menuInflater;
    final Window window;
    private CharSequence title;
    /**
     * The window's callback captured before the wrapper replaced it; the wrapper forwards to it,
     * and the title and menu code checks whether it is an Activity or a Dialog.
     */
    final Window.Callback windowCallback;

    /**
     * Lets a drawer toggle set the home button's description; does nothing while there is no
     * action bar.
     */
    private final class ToggleDelegateImpl implements DrawerToggle.ToggleDelegate {
        private ToggleDelegateImpl() {
        }

        @Override
        public final void setActionBarDescription(int contentDescRes) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(contentDescRes);
            }
        }
    }

    /**
     * Installed as the window callback; each override gives the delegate's hooks the first say and
     * otherwise forwards to the wrapped callback.
     */
    private final class WindowCallbackWrapper extends WindowCallbackBase {
        WindowCallbackWrapper(Window.Callback callback) {
            super(callback);
        }

        @Override
        public final boolean dispatchKeyEvent(KeyEvent event) {
            // The menu key in a dialog bypasses handleKeyEvent and goes straight to the dialog;
            // any other key reaches the wrapped callback only if handleKeyEvent returns false.
            if (KeyEvent.KEYCODE_MENU == event.getKeyCode() && (windowCallback instanceof Dialog)) {
                return super.dispatchKeyEvent(event);
            }
            return handleKeyEvent(event) || super.dispatchKeyEvent(event);
        }

        @Override
        public final boolean onCreatePanelMenu(int featureId, Menu menu) {
            // For the options panel only a MenuBuilder is accepted; a plain framework menu returns
            // false, so that panel is not created. Other features pass through.
            return featureId != Window.FEATURE_OPTIONS_PANEL || (menu instanceof MenuBuilder) ? super.onCreatePanelMenu(featureId, menu) : false;
        }

        @Override
        public final boolean onPreparePanel(int featureId, View view, Menu menu) {
            // before API 16 activities, and dialogs always, prepare their own options menu
            boolean legacyPrepare = ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && (windowCallback instanceof Activity)) || (windowCallback instanceof Dialog)) && featureId == Window.FEATURE_OPTIONS_PANEL;
            // Applies the same MenuBuilder filter as onCreatePanelMenu. In the legacy case the
            // owner's onPrepareOptionsMenu is called directly; for example, an Activity on API 15
            // has its options menu prepared here, not by the wrapped callback.
            if (!(featureId == Window.FEATURE_OPTIONS_PANEL && !(menu instanceof MenuBuilder))) {
                if (legacyPrepare) {
                    if (windowCallback instanceof Activity) {
                        return ((Activity) windowCallback).onPrepareOptionsMenu(menu);
                    }
                    if (!(windowCallback instanceof Dialog)) {
                        return false;
                    }
                    return ((Dialog) windowCallback).onPrepareOptionsMenu(menu);
                }
                return super.onPreparePanel(featureId, view, menu);
            }
            return false;
        }

        @Override
        public final boolean onMenuOpened(int featureId, Menu menu) {
            // openPanel may claim the panel; otherwise the wrapped callback decides.
            return openPanel(featureId) || super.onMenuOpened(featureId, menu);
        }

        @Override
        public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
            // Shortcut keys are offered to onKeyShortcut before the wrapped callback sees them.
            if (onKeyShortcut(event.getKeyCode(), event)) {
                return true;
            }
            return super.dispatchKeyShortcutEvent(event);
        }

        @Override
        public final void onContentChanged() {
        }

        @Override
        public final void onPanelClosed(int featureId, Menu menu) {
            // The wrapped callback hears of the close only when dismissPanel does not handle it.
            if (!dismissPanel(featureId)) {
                super.onPanelClosed(featureId, menu);
            }
        }
    }

    abstract ActionBar createActionBar();

    abstract boolean dismissPanel(int featureId);

    abstract boolean handleKeyEvent(KeyEvent event);

    abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    abstract boolean openPanel(int featureId);

    abstract void setWindowTitle(CharSequence title);

    AppCompatDelegateImplBase(Context context, Window window, SupportActionModeListener callback) {
        this.context = context;
        this.window = window;
        this.callbacks = callback;
        this.windowCallback = this.window.getCallback();
        // A window can carry only one wrapper; a second delegate on the same window throws instead
        // of wrapping twice.
        if (this.windowCallback instanceof WindowCallbackWrapper) {
            throw new IllegalStateException("AppCompat has already installed itself into the Window");
        }
        this.window.setCallback(new WindowCallbackWrapper(this.windowCallback));
    }

    @Override
    public final ActionBar getSupportActionBar() {
        // The bar is built on the first request and only when the theme enabled it; until
        // hasActionBar is true, each call returns null.
        if (this.hasActionBar && this.actionBar == null) {
            this.actionBar = createActionBar();
        }
        return this.actionBar;
    }

    final ActionBar peekSupportActionBar() {
        return this.actionBar;
    }

    final void setSupportActionBarInternal(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        if (this.menuInflater == null) {
            // Created once with the action-bar-themed context found at the first call, then reused
            // even if the action bar changes later.
            this.menuInflater = new SupportMenuInflater(getActionBarThemedContext());
        }
        return this.menuInflater;
    }

    @Override
    public void readThemeAttributes(Bundle savedInstanceState) {
        TypedArray a = this.context.obtainStyledAttributes(R.styleable.Theme);
        // The window action bar attribute must be defined; this checks that an AppCompat-style
        // theme is in use. The array is recycled on both paths before returning or throwing.
        // hasActionBar and the overlay flags are only ever set to true here, never cleared, while
        // floating and noTitle are overwritten on each call.
        if (a.hasValue(R.styleable.Theme_supportWindowActionBar)) {
            if (a.getBoolean(R.styleable.Theme_supportWindowActionBar, false)) {
                this.hasActionBar = true;
            }
            if (a.getBoolean(R.styleable.Theme_supportWindowActionBarOverlay, false)) {
                this.overlayActionBar = true;
            }
            if (a.getBoolean(R.styleable.Theme_supportWindowActionModeOverlay, false)) {
                this.overlayActionMode = true;
            }
            this.floating = a.getBoolean(R.styleable.Theme_android_windowIsFloating, false);
            this.noTitle = a.getBoolean(R.styleable.Theme_supportWindowNoTitle, false);
            a.recycle();
            return;
        }
        a.recycle();
        throw new IllegalStateException("You need to use a Theme.AppCompat theme (or descendant) with this activity.");
    }

    @Override
    public final DrawerToggle.ToggleDelegate createDrawerToggleDelegate() {
        return new ToggleDelegateImpl();
    }

    final Context getActionBarThemedContext() {
        // Prefers the action bar's themed context, and falls back to the delegate context when
        // there is no bar or the bar returns null.
        Context themedContext = null;
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            themedContext = supportActionBar.getThemedContext();
        }
        return themedContext != null ? themedContext : this.context;
    }

    @Override
    public void onStart() {
        this.stopped = false;
    }

    @Override
    public final void onStop() {
        this.stopped = true;
    }

    final boolean isStopped() {
        return this.stopped;
    }

    @Override
    public final void setTitle(CharSequence title) {
        // Stored before setWindowTitle so that getTitle can return it when the owner is not an
        // Activity.
        this.title = title;
        setWindowTitle(title);
    }

    final CharSequence getTitle() {
        // An Activity's own title takes precedence over the stored one.
        if (this.windowCallback instanceof Activity) {
            return ((Activity) this.windowCallback).getTitle();
        }
        return this.title;
    }

    @Override
    protected final String getUiOptions() {
        // Returns null when the context is not an Activity, when it has no meta-data, or when the
        // key is absent; a missing manifest entry is logged and also yields null.
        String uiOptions = null;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            ActivityInfo activityInfo = null;
            if (this.context instanceof Activity) {
                activityInfo = packageManager.getActivityInfo(((Activity) this.context).getComponentName(), PackageManager.GET_META_DATA);
            }
            if (!(activityInfo == null || activityInfo.metaData == null)) {
                uiOptions = activityInfo.metaData.getString("color.support.UI_OPTIONS");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppCompatDelegate", "getUiOptionsFromMetadata: Activity '" + this.context.getClass().getSimpleName() + "' not in manifest");
        }
        return uiOptions;
    }
}
