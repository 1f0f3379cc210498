package color.support.v7.internal.view;

import android.content.Context;

/**
 * A context wrapper that remembers the theme it was given.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    private final int themeResId;

    /**
     * The theme id is kept so getThemeResId can return it.
     */
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }

    public int getThemeResId() {
        return themeResId;
    }
}
