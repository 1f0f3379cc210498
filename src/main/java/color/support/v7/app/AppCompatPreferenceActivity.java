/*
 * Gives a PreferenceActivity the same delegate wiring as AppCompatActivity. Theme attributes are
 * read before the platform onCreate, and the decor is ensured after onPostCreate. Content views,
 * title changes, start, stop and destroy all go to one lazily created delegate. Unlike
 * AppCompatActivity, it does not route the menu inflater or the fragment manager. The action-mode
 * hooks are empty.
 */
package color.support.v7.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;

import color.support.v7.view.ActionMode;

/**
 * A PreferenceActivity whose window gets the support action bar through an AppCompatDelegate, as
 * AppCompatActivity does for the other screens.
 */
public class AppCompatPreferenceActivity extends PreferenceActivity implements SupportActionModeListener {
    private AppCompatDelegate delegate;

    /**
     * The delegate is built on first use, so every entry point shares one instance. It is kept
     * private, unlike in AppCompatActivity.
     */
    private AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, this);
        }
        return this.delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the delegate holds the theme's settings before the
        // platform's creation work, including the preference screen's content setup.
        getDelegate().readThemeAttributes(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the platform's onPostCreate, so the support decor is in place even if no
        // content view was set.
        getDelegate().onPostCreate();
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().setContentView(view, params);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Mirrors every title change into the support bar.
        getDelegate().setTitle(title);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded after the platform's onDestroy, so the delegate cleans up last.
        getDelegate().onDestroy();
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
    }
}
