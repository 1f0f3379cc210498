package color.support.v7.internal.view;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates menu resources into the support menus, with the action bar's themed context.
 */
public class SupportMenuInflater extends MenuInflater {
    /**
     * Inflates with the given context, so pass the bar's themed context to get its theme.
     */
    public SupportMenuInflater(Context context) {
        super(context);
    }
}
