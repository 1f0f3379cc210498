package color.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the support dialogs: a platform dialog whose controllers fill the window with their own
 * title, content and button panels.
 */
public class AppCompatDialog extends Dialog {
    /**
     * Created on the first getSupportActionBar call, with no action mode listener.
     */
    private AppCompatDelegate delegate;

    public AppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called before the content view is set: the controllers draw their own title, so the window
     * keeps none.
     */
    public void prepareWindow() {
        // Must come before setContentView, since the platform throws once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The bar is put in the window on first use, above the content already set; the dialog theme
     * decides whether there is one.
     */
    public ActionBar getSupportActionBar() {
        if (this.delegate == null) {
            // With a null listener, action mode start and finish go unreported.
            this.delegate = new AppCompatDelegateImplV7(getContext(), getWindow(), null);
            // There is no saved state to hand over here, so null is passed.
            this.delegate.readThemeAttributes(null);
        }
        return this.delegate.getSupportActionBar();
    }
}
