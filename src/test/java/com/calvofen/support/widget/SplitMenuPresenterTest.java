/*
 * Robolectric tests for two menu presenters fed from a MenuBuilder. SplitMenuPresenter fills a
 * ColorSplitMenuView from the menu when updateMenuView runs, and a click on one of the bar's
 * children performs the matching menu item. BottomActionMenuPresenter builds a ColorOptionMenuView
 * row through getMenuView; the row starts transparent and is expected to reach full alpha once the
 * looper clock moves on.
 */
package com.calvofen.support.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import color.support.v7.internal.view.menu.MenuBuilder;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplitMenuPresenterTest {

    @Test
    public void theSplitBarShowsTheFirstFiveBarItemsAndAClickPerformsOne() {
        Context context = RuntimeEnvironment.getApplication();
        MenuBuilder menu = new MenuBuilder(context);
        // Settings has no show-as-action flag and is expected to stay off the bar.
        menu.add(0, 100, 0, "Settings");
        // Seven items ask to be shown if there is room, with order i; only the first five, Item 1
        // to Item 5, are expected on the bar.
        for (int i = 1; i <= 7; i++) {
            menu.add(0, i, i, "Item " + i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        AtomicBoolean clicked = new AtomicBoolean();
        // Returns true to mark the click as handled; child index 1 on the bar is Item 2, which has
        // id 2.
        menu.findItem(2).setOnMenuItemClickListener(item -> {
            clicked.set(true);
            return true;
        });
        ColorSplitMenuView bar = new ColorSplitMenuView(context, null);
        SplitMenuPresenter presenter = new SplitMenuPresenter(bar);
        menu.addMenuPresenter(presenter);

        presenter.updateMenuView(false);

        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals("Item " + (i + 1), ((TextView) bar.getChildAt(i)).getText().toString());
        }
        bar.getChildAt(1).performClick();
        assertTrue(clicked.get());
    }

    @Test
    public void theBottomMenuRowFadesInWithTheBarItems() {
        Context context = RuntimeEnvironment.getApplication();
        MenuBuilder menu = new MenuBuilder(context);
        // Only Delete is marked to show always; Help has no flag and is expected to stay out of
        // the row.
        menu.add(0, 1, 0, "Delete").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 2, 1, "Help");
        BottomActionMenuPresenter presenter = new BottomActionMenuPresenter(context);
        menu.addMenuPresenter(presenter);

        ColorOptionMenuView row = (ColorOptionMenuView) presenter.getMenuView(new FrameLayout(context));
        assertEquals(0f, row.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1f, row.getAlpha(), 0f);
        assertEquals(1, row.getChildCount());
        assertEquals("Delete", ((TextView) row.getChildAt(0)).getText().toString());
    }
}
