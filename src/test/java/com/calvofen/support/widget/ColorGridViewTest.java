/*
 * Robolectric tests for ColorGridView, which takes a two-dimensional array of SlideMenuEntry items
 * as rows of cells. The layout test measures the grid at an exact width of 1080 pixels, lays it
 * out, draws it to a bitmap, and then reads where each entry was placed from the bounds its icon
 * drawable holds after drawing. The touch test attaches the grid to an activity and moves the main
 * looper's clock past the tap timeout between the down and up events, then checks the private
 * pressed flag.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColorGridViewTest {

    /**
     * Every entry gets an icon, because the layout test reads cell positions from the icon bounds.
     */
    private static SlideMenuEntry entry(String title) {
        SlideMenuEntry entry = new SlideMenuEntry();
        entry.setTitle(title);
        entry.setIcon(new ColorDrawable(0xff3d8bf2));
        return entry;
    }

    @Test
    public void laysOutItsItemsInRowsAndColumnsAcrossTheWidth() {
        ColorGridView grid = new ColorGridView(RuntimeEnvironment.getApplication());
        SlideMenuEntry[][] rows = {
                {entry("Mail"), entry("Messages"), entry("A rather long application name"), entry("Notes")},
                {entry("Maps"), entry("Camera"), null, null}};
        grid.setAppInfo(rows);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        // Math.max keeps the bitmap height at least 1, since createBitmap rejects a height of
        // zero.
        grid.draw(new Canvas(Bitmap.createBitmap(1080, Math.max(1, grid.getMeasuredHeight()), Bitmap.Config.ARGB_8888)));

        Rect first = rows[0][0].getIcon().getBounds();
        Rect last = rows[0][3].getIcon().getBounds();
        Rect below = rows[1][0].getIcon().getBounds();
        // The row pitch is the top of the second row's first icon minus that of the first row's; a
        // measured height above twice the pitch shows both rows fit.
        int rowHeight = below.top - first.top;
        assertEquals(1080, grid.getMeasuredWidth());
        assertTrue(rowHeight > 0 && grid.getMeasuredHeight() > 2 * rowHeight);
        // Four icons of one size per row, the outer ones the same distance from each edge.
        assertEquals(first.left, 1080 - last.right, 1);
        for (int j = 1; j < 4; j++) {
            Rect previous = rows[0][j - 1].getIcon().getBounds();
            Rect icon = rows[0][j].getIcon().getBounds();
            assertEquals(first.top, icon.top);
            assertEquals(first.width(), icon.width());
            // Each icon must begin to the right of the one before it, so no two overlap.
            assertTrue(icon.left > previous.right);
        }
        assertEquals(first.left, below.left);
        assertEquals(rows[0][1].getIcon().getBounds().left, rows[1][1].getIcon().getBounds().left);
    }

    @Test
    public void anItemHeldPastTheTapTimeoutIsHighlightedOnRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorGridView grid = new ColorGridView(activity);
        grid.setAppInfo(new SlideMenuEntry[][] {{entry("Mail"), entry("Messages")}});
        activity.setContentView(grid); // attached, so the delayed show-press can run
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());

        // Down and up share the point (100, 50), so the gesture is a hold, not a move.
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moving the clock 10 ms past getTapTimeout makes the hold longer than a tap before the up
        // event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 10));
        grid.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 100, 50, 0));
        // pressed is private, so it is read by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(grid, "pressed"));
    }
}
