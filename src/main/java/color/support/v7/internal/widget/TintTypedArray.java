/*
 * Wraps a TypedArray obtained from the context's theme with no default style resource; callers
 * must call recycle() once done, which hands the wrapped array back to the system.
 */
package color.support.v7.internal.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Holds styled attributes read from a context's theme.
 */
public final class TintTypedArray {
    private final TypedArray wrapped;

    private TintTypedArray(TypedArray array) {
        this.wrapped = array;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new TintTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public void recycle() {
        wrapped.recycle();
    }
}
