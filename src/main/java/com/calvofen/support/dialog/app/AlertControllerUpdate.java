/*
 * Holds a ListView subclass whose recycle-on-measure answer comes from a flag instead of being
 * fixed.
 */
package com.calvofen.support.dialog.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public final class AlertControllerUpdate {

    public static class RecycleListView extends ListView {
        /**
         * The field is package-private, so classes in this package can switch it off;
         * recycleOnMeasure returns whatever it holds.
         */
        boolean recycleEnabled = true;

        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected boolean recycleOnMeasure() {
            return recycleEnabled;
        }
    }
}
