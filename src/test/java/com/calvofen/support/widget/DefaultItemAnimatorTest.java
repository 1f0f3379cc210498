/*
 * Robolectric test of DefaultItemAnimator on a ColorRecyclerView attached to an activity. Two view
 * holders are put into the list, and an add and a remove are queued, run, and finished by
 * advancing the main looper's clock one second; the test then checks final alpha, parents and
 * child count. A change that swaps one holder's view for another is then queued and run the same
 * way. The asserts before runPendingAnimations show that the animate calls only queue work, apart
 * from the added view already sitting at alpha 0.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultItemAnimatorTest {

    @Test
    public void anAddedItemFadesInAndStaysWhileARemovedItemFadesOutAndLeaves() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorRecyclerView list = new ColorRecyclerView(activity, null);
        list.setAdapter(new ColorRecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                // Two items, matching the two holders added below.
                return 2;
            }
        });
        list.setLayoutManager(new ColorRecyclerView.LayoutManager() {
        });
        // Set as the content view so the list is attached to a window before the holders are
        // added.
        activity.setContentView(list);
        ColorRecyclerView.ViewHolder added = new ColorRecyclerView.ViewHolder(new View(activity)) {
        };
        ColorRecyclerView.ViewHolder removed = new ColorRecyclerView.ViewHolder(new View(activity)) {
        };
        list.addViewHolder(added, 0);
        list.addViewHolder(removed, 1);
        shadowOf(Looper.getMainLooper()).idle();

        DefaultItemAnimator animator = new DefaultItemAnimator();
        assertTrue(animator.animateAdd(added));
        assertTrue(animator.animateRemove(removed));
        // The add starts fully transparent and the remove starts opaque; both are only queued at
        // this point.
        assertEquals(0f, added.itemView.getAlpha(), 0f);
        assertEquals(1f, removed.itemView.getAlpha(), 0f);

        animator.runPendingAnimations();
        assertTrue(animator.isRunning());
        // One second of looper time is expected to be enough for both default animations to
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, added.itemView.getAlpha(), 0f);
        assertNull(removed.itemView.getParent());
        assertEquals(list, added.itemView.getParent());
        // Only the added view is left; the removed one was taken out of the list once its fade
        // ended.
        assertEquals(1, list.getChildCount());
        assertFalse(animator.isRunning());

        // a change: the new view takes the item's place and the old one leaves with its animation
        ColorRecyclerView.ViewHolder changed = new ColorRecyclerView.ViewHolder(new View(activity)) {
        };
        list.addViewHolder(changed, 0);
        // All four coordinates are 0, so the change involves no movement, only the swap of views.
        assertTrue(animator.animateChange(added, changed, 0, 0, 0, 0));
        animator.runPendingAnimations();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(added.itemView.getParent());
        assertEquals(list, changed.itemView.getParent());
        assertEquals(1, list.getChildCount());
    }
}
