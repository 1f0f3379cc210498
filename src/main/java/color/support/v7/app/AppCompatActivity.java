/*
 * Routes the activity's content view, menu inflater, title and lifecycle through one lazily
 * created AppCompatDelegate, so the support bar is laid into the window decor. Theme attributes
 * are read before the platform onCreate, and the sub-decor is ensured after onPostCreate. Start,
 * stop and destroy are forwarded only after the platform has handled them. The activity registers
 * itself as the action-mode listener, and both of its hooks do nothing here.
 */
package color.support.v7.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import color.support.v4.app.FragmentManager;
import color.support.v7.view.ActionMode;

/**
 * Base of the app's screens: an Activity whose window gets the support action bar and options
 * menu through an AppCompatDelegate.
 */
public class AppCompatActivity extends Activity implements SupportActionModeListener {
    private AppCompatDelegate delegate;

    /**
     * The delegate is created on first use, from whichever entry point comes first, so every later
     * call gets the same instance.
     */
    public AppCompatDelegate getDelegate() {
        if (this.delegate == null) {
            this.delegate = AppCompatDelegate.create(this, this);
        }
        return this.delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the delegate holds the theme's settings before the
        // platform's own creation work starts.
        getDelegate().readThemeAttributes(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getDelegate().onPostCreate();
    }

    public ActionBar getSupportActionBar() {
        return getDelegate().getSupportActionBar();
    }

    public FragmentManager getSupportFragmentManager() {
        // Each call returns a new wrapper around the platform fragment manager, so two calls never
        // hand back the same object.
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getDelegate().getMenuInflater();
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
        getDelegate().onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the support bar's title in step with Activity.setTitle.
        getDelegate().setTitle(title);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
    }
}
