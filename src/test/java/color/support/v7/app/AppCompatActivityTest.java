/*
 * Robolectric tests for the support action bar. BarActivity sets a title, up arrow, back title and
 * a menu in which one item is hidden. The first test checks what the bar shows and that item and
 * home clicks reach onOptionsItemSelected. The second checks that the delegate's stopped flag
 * clears after a stop-and-restart cycle. The third checks that the up container places its home
 * view in its own coordinates rather than its parent's.
 */
package color.support.v7.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import color.support.v7.appcompat.R;
import color.support.v7.internal.widget.DecorToolbar;
import com.calvofen.support.internal.widget.ColorActionBarUpContainerLayout;
import com.calvofen.support.widget.actionbar.ColorActionBarUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * RobolectricTestRunner provides the Android framework on the JVM, so activities can be built,
 * laid out and clicked without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCompatActivityTest {

    /** Sets up its bar the way the lock-mode screens do. */
    public static class BarActivity extends AppCompatActivity {
        /**
         * Id of the last item passed to onOptionsItemSelected. It stays 0 until something is
         * clicked.
         */
        int selectedId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayOptions(12, 30);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The first test expects this back title to show as a visible direct text child of the
            // bar.
            ColorActionBarUtils.setBackTitle(actionBar, R.string.back_title);
            actionBar.setTitle(R.string.command_lock);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            getMenuInflater().inflate(R.menu.actionbar_lockmode_setting_menu, menu);
            // The hidden item is expected to get no view at all, so the test finds no view with
            // its id.
            menu.findItem(R.id.actionbar_left_menu).setVisible(false);
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // Records the id and returns true to mark the selection handled. The tests assert on
            // this field after each click.
            this.selectedId = item.getItemId();
            return true;
        }
    }

    @Test
    public void barShowsTitleAndUpArrowAndItsItemsReachOnOptionsItemSelected() {
        // setup() drives create, start, postCreate, resume and visible, so the bar is built and
        // the menu inflated before the assertions.
        BarActivity activity = Robolectric.buildActivity(BarActivity.class).setup().get();

        DecorToolbar bar = (DecorToolbar) activity.findViewById(R.id.action_bar);
        // The expected texts "Lock", "Back" and "Next" come from the title, back-title and
        // right-item string resources.
        assertEquals("Lock", bar.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(android.R.id.home).getVisibility());
        assertTrue(showsText(bar.getViewGroup(), "Back"));
        assertNull(activity.findViewById(R.id.actionbar_left_menu));

        TextView next = (TextView) activity.findViewById(R.id.actionbar_right_menu);
        assertEquals("Next", next.getText().toString());
        // The click must travel through the bar to onOptionsItemSelected with the item's own id.
        next.performClick();
        assertEquals(R.id.actionbar_right_menu, activity.selectedId);

        // The up arrow must deliver android.R.id.home, just as a menu item delivers its own id.
        activity.findViewById(android.R.id.home).performClick();
        assertEquals(android.R.id.home, activity.selectedId);
    }

    @Test
    public void anActivityStartedAgainIsNoLongerStopped() {
        ActivityController<BarActivity> controller = Robolectric.buildActivity(BarActivity.class).setup();
        // Runs the full pause, stop, restart, start and resume sequence on an activity that was
        // already set up. After that, isStopped must read false.
        controller.pause().stop().restart().start().resume();
        assertFalse(((AppCompatDelegateImplBase) controller.get().getDelegate()).isStopped());
    }

    @Test
    public void theUpContainerPlacesItsHomeViewInItsOwnCoordinates() {
        // The activity is only built, not set up, and serves just as a base context for the theme.
        ContextThemeWrapper context = new ContextThemeWrapper(Robolectric.buildActivity(BarActivity.class).get(),
                R.style.Theme_ColorSupport);
        ColorActionBarUpContainerLayout container = new ColorActionBarUpContainerLayout(context);
        View home = new View(context);
        home.setId(R.id.color_home_view);
        container.addView(home, 40, 40);
        // Gives the container a parent before measuring, as in a normal view tree.
        new FrameLayout(context).addView(container);
        container.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // Measured 300 by 60 and placed at left 100, top 50 in the parent. The 40-tall home view
        // must then be at left 0 and top 10 relative to the container. 10 equals (60 - 40) / 2, a
        // vertical centering, and neither value includes the parent offsets of 100 and 50.
        container.layout(100, 50, 400, 110);
        assertEquals(0, home.getLeft());
        assertEquals(10, home.getTop());
    }

    /**
     * Looks only at direct children, not deeper descendants. A match must be a visible TextView
     * whose whole text equals the given string.
     */
    private static boolean showsText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE
                    && text.equals(((TextView) child).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
