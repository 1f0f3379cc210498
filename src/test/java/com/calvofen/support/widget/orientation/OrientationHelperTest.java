/*
 * Checks that the vertical and horizontal OrientationHelper each read a child's decorated size and
 * edges along their own axis, adding that axis's margins. The child is laid out at left 10, top
 * 20, right 110 and bottom 70, so it is 100 by 50 pixels, with margins of left 1, top 2, right 3
 * and bottom 4.
 */
package com.calvofen.support.widget.orientation;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calvofen.support.widget.ColorRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrientationHelperTest {

    @Test
    public void eachHelperMeasuresAlongAndAcrossItsOwnAxisWithThatAxisMargins() {
        View child = new View(RuntimeEnvironment.getApplication());
        ColorRecyclerView.LayoutParams params = new ColorRecyclerView.LayoutParams(100, 50);
        params.setMargins(1, 2, 3, 4);
        child.setLayoutParams(params);
        child.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        child.layout(10, 20, 110, 70);
        // Both helpers are built from this LayoutManager, which overrides nothing.
        ColorRecyclerView.LayoutManager layoutManager = new ColorRecyclerView.LayoutManager() {
        };

        OrientationHelper vertical = OrientationHelper.createVertical(layoutManager);
        // Along the vertical axis: height plus the top and bottom margins, 50 + 2 + 4 = 56; across
        // it: width plus the left and right margins, 100 + 1 + 3 = 104.
        assertEquals(50 + 2 + 4, vertical.getDecoratedMeasurement(child));
        assertEquals(100 + 1 + 3, vertical.getDecoratedMeasurementInOther(child));
        // Start is the top minus the top margin, 20 - 2 = 18; end is the bottom plus the bottom
        // margin, 70 + 4 = 74.
        assertEquals(20 - 2, vertical.getDecoratedStart(child));
        assertEquals(70 + 4, vertical.getDecoratedEnd(child));

        OrientationHelper horizontal = OrientationHelper.createHorizontal(layoutManager);
        assertEquals(100 + 1 + 3, horizontal.getDecoratedMeasurement(child));
        assertEquals(50 + 2 + 4, horizontal.getDecoratedMeasurementInOther(child));
        // The horizontal helper uses the left and right edges instead: 10 - 1 = 9 and 110 + 3 =
        // 113.
        assertEquals(10 - 1, horizontal.getDecoratedStart(child));
        assertEquals(110 + 3, horizontal.getDecoratedEnd(child));
    }
}
