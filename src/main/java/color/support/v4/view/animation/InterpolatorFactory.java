package color.support.v4.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Makes the fast-out, slow-in curve the bars and list animations move with.
 */
public final class InterpolatorFactory {
    private InterpolatorFactory() {
    }

    /**
     * Cubic Bezier from (0,0) to (1,1) with control points (0.4, 0) and (0.2, 1). Each call
     * returns a new instance.
     */
    public static Interpolator create() {
        return new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    }
}
