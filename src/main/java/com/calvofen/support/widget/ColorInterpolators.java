/*
 * Shares a quintic ease-out that maps 0 to 0 and 1 to 1 and rises fast early, for example 0.5
 * gives 1 - 0.5^5 = 0.96875.
 */
package com.calvofen.support.widget;

import android.view.animation.Interpolator;

public interface ColorInterpolators {
  // Quintic ease-out: (t - 1)^5 + 1
  Interpolator decelerateQuintInterpolator =
      new Interpolator() {
        @Override
        public float getInterpolation(float input) {
          input -= 1.0f;
          return input * (input * input * input * input) + 1.0f;
        }
      };
}
