package color.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the support dialogs: a platform dialog whose controllers fill the window with their own
 * title, content and button panels.
 */
public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Called before the content view is set: the controllers draw their own title, so the window
     * keeps none.
     */
    public void prepareWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The support action bar lives in activity windows only; a dialog window has none.
     */
    public ActionBar getSupportActionBar() {
        return null;
    }
}
