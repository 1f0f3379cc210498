/*
 * Declares what an activity forwards to a compatibility helper: content views, action bar, menus,
 * lifecycle callbacks, title, theme attributes and support action modes. create is the only
 * factory and always returns one concrete implementation.
 */
package color.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import color.support.v7.view.ActionMode;
import color.support.v7.widget.Toolbar;

public abstract class AppCompatDelegate {
    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract DrawerToggle.ToggleDelegate createDrawerToggleDelegate();

    public abstract MenuInflater getMenuInflater();

    public abstract ActionBar getSupportActionBar();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onPostCreate();

    public abstract void onPostResume();

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestFeature(int featureId);

    public abstract void setContentView(int layoutResID);

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setSupportActionBar(Toolbar toolbar);

    public abstract void setTitle(CharSequence title);

    public static AppCompatDelegate create(Activity activity, SupportActionModeListener callback) {
        // Always builds the V7 implementation, bound to the activity's current window.
        return new AppCompatDelegateImplV7(activity, activity.getWindow(), callback);
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    AppCompatDelegate() {
    }

    /**
     * The default reports no UI options; subclasses may read them from the manifest.
     */
    protected String getUiOptions() {
        return null;
    }

    public abstract ActionMode startSupportActionMode(ActionMode.Callback callback);

    public abstract void readThemeAttributes(Bundle savedInstanceState);
}
