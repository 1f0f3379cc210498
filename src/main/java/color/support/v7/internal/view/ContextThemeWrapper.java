package color.support.v7.internal.view;

import android.content.Context;

/**
 * A context with its own theme that can tell which theme resource it was made with.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    private final int themeResId;

    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public int getThemeResId() {
        return this.themeResId;
    }
}
