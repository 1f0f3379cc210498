/*
 * Robolectric tests for the color preference classes. Each one is hosted on an
 * AppCompatPreferenceActivity and added to a PreferenceScreen, so it has a manager and default
 * shared preferences to write to. A dialog test opens the preference with onClick, drains the main
 * looper, takes the dialog from ShadowDialog.getLatestDialog, drives its list or buttons, and
 * checks the stored value and what the change listener saw. Within a test the recordChange
 * listener and its changes list are shared, and reopenAndGoBack then shows that leaving a dialog
 * with the back key adds no change and leaves the value as it was.
 */
package com.calvofen.support.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import color.support.v7.app.AppCompatDialog;
import color.support.v7.app.AppCompatPreferenceActivity;
import color.support.v7.appcompat.R;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.text.SpannableString;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorListPreferenceTest {
    /** The values each change listener was asked about, in order. */
    private final List<Object> changes = new ArrayList<>();
    /**
     * Returns the result of List.add, which is always true for an ArrayList, so every proposed
     * value is accepted and stored as well as recorded.
     */
    private final Preference.OnPreferenceChangeListener recordChange = (preference, value) -> changes.add(value);

    /**
     * Drains the main looper so that dialog show, dismiss and click work has finished before the
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the preference's dialog again and leaves it with the back key. */
    private static void reopenAndGoBack(Runnable open) {
        open.run();
        idle();
        // getLatestDialog picks the dialog that open just showed, and the back press cancels it,
        // which must neither fire the change listener nor change the stored value.
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
    }

    /**
     * Depth-first search that checks view itself and then each child in order, returning the first
     * ListView found or null when there is none; the dialog's list is found by type from the decor
     * view, not by id.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test in the loop condition keeps plain views from being cast to
        // ViewGroup; for them the loop body never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsItsEntriesWithTheStoredOneCheckedAndStoresTheChosenOne() {
        AppCompatPreferenceActivity activity = Robolectric.buildActivity(AppCompatPreferenceActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        // A null attribute set builds the preference with defaults, so the key, title, entries and
        // values are all set in code.
        ColorListPreference preference = new ColorListPreference(activity, null);
        preference.setKey("map_type");
        preference.setDialogTitle("Map type");
        preference.setEntries(new CharSequence[] {"Standard", "Satellite"});
        preference.setEntryValues(new CharSequence[] {"standard", "satellite"});
        // Added to the screen before setValue so that the value is persisted to the default shared
        // preferences under the key map_type.
        screen.addPreference(preference);
        preference.setValue("standard");
        preference.setOnPreferenceChangeListener(recordChange);

        preference.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        // Two entries give two rows, and row 0 is checked because the stored value standard is
        // entry value 0.
        assertEquals(2, list.getChildCount());
        assertEquals("Standard", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Satellite", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(0, list.getCheckedItemPosition());

        // Clicking row 1 chooses satellite; a single-choice list dialog closes on that click
        // without an OK button.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("satellite", preference.getValue());
        // Read back from the default shared preferences to show the value was written under
        // map_type and not only held in the object.
        assertEquals("satellite", PreferenceManager.getDefaultSharedPreferences(activity).getString("map_type", null));
        assertEquals(List.of("satellite"), changes);
        // Opening the dialog again and backing out must leave changes with its single entry.
        reopenAndGoBack(preference::onClick);
        assertEquals(List.of("satellite"), changes);
    }

    @Test
    public void jumpAndMarkRowsShowWhatTheyHoldAndTheEditTextDialogHoldsItsField() {
        AppCompatPreferenceActivity activity = Robolectric.buildActivity(AppCompatPreferenceActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        ListView list = new ListView(activity);
        // The attribute set gives color_jump_status1 the text Ringing, which the row is expected
        // to show, visible, in color_statusText1.
        ColorJumpPreference jump = new ColorJumpPreference(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.color_jump_status1, "Ringing").build());
        // getView with a null convertView builds a fresh row; the ListView only serves as its
        // parent.
        TextView status = jump.getView(null, list).findViewById(R.id.color_statusText1);
        assertEquals("Ringing", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        ColorMarkPreference mark = new ColorMarkPreference(activity, null);
        // A mark preference built with no attributes shows its tail mark as checked.
        assertTrue(((Checkable) mark.getView(null, list).findViewById(R.id.color_tail_mark)).isChecked());
        PreferenceScreen marks = activity.getPreferenceManager().createPreferenceScreen(activity);
        marks.addPreference(mark);
        ListView rows = new ListView(activity);
        // bind connects the screen's rows to the ListView, so the item click at position 0 reaches
        // the mark preference through the screen.
        marks.bind(rows);
        rows.performItemClick(null, 0, 0);
        assertTrue(mark.isChecked());

        ColorEditTextPreference edit = new ColorEditTextPreference(activity, null);
        edit.setKey("name");
        screen.addPreference(edit);
        // getView is called before onClick, and the test then expects the edit text to sit inside
        // edittext_container and be attached to the dialog's window.
        edit.getView(null, list);
        edit.setOnPreferenceChangeListener(recordChange);
        edit.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.edittext_container, ((View) edit.getEditText().getParent()).getId());
        assertTrue(edit.getEditText().isAttachedToWindow());

        // Text entered before button1 (OK) is what the preference stores and passes to the
        // listener.
        edit.getEditText().setText("Phone A");
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertEquals("Phone A", edit.getText());
        assertEquals(List.of("Phone A"), changes);
        // Text changed to Phone B and then dropped with the back key must leave Phone A stored and
        // add no change.
        reopenAndGoBack(() -> {
            edit.onClick();
            edit.getEditText().setText("Phone B");
        });
        assertEquals("Phone A", edit.getText());
        assertEquals(List.of("Phone A"), changes);
    }

    @Test
    public void multiSelectKeepsWhatOkConfirmedAndDropsWhatTheBackKeyLeft() {
        AppCompatPreferenceActivity activity = Robolectric.buildActivity(AppCompatPreferenceActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        ColorMultiSelectListPreference preference = new ColorMultiSelectListPreference(activity, null);
        preference.setKey("alerts");
        preference.setEntries(new CharSequence[] {"Ring", "Lock"});
        preference.setEntryValues(new CharSequence[] {"ring", "lock"});
        screen.addPreference(preference);

        preference.onClick();
        idle();
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicking row 0 only ticks ring inside the dialog; the new set is kept once button1 (OK)
        // is pressed.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        // Set.of compares as a set, so the order of the stored values does not matter.
        assertEquals(Set.of("ring"), preference.getValues());

        // Ticking lock and then pressing back must leave the stored set as ring alone.
        reopenAndGoBack(() -> {
            preference.onClick();
            idle();
            ListView again = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            again.performItemClick(again.getChildAt(1), 1, again.getItemIdAtPosition(1));
        });
        assertEquals(Set.of("ring"), preference.getValues());
    }

    @Test
    public void activityDialogListsTheEntriesUnderItsBarAndStoresTheChosenOne() {
        AppCompatPreferenceActivity activity = Robolectric.buildActivity(AppCompatPreferenceActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        // Unlike the plain list preference, this one opens an AppCompatDialog whose action bar
        // carries the dialog title.
        ColorActivityDialogPreference preference = new ColorActivityDialogPreference(activity, null);
        preference.setKey("ring_tone");
        preference.setDialogTitle("Ring tone");
        preference.setEntries(new CharSequence[] {"Soft", "Loud", "Siren"});
        preference.setEntryValues(new CharSequence[] {"soft", "loud", "siren"});
        screen.addPreference(preference);
        preference.setOnPreferenceChangeListener(recordChange);
        // The activity gets its own title so the next assert shows that the bar shows the dialog
        // title, Ring tone, instead.
        activity.setTitle(new SpannableString("Settings"));

        preference.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ring tone", dialog.getSupportActionBar().getTitle());
        ListView list = findList(dialog.getWindow().getDecorView());
        // Three entries give three rows; each label is in a checkedtextview, so row 1 reads Loud.
        assertEquals(3, list.getChildCount());
        assertEquals("Loud", ((TextView) list.getChildAt(1).findViewById(R.id.checkedtextview)).getText().toString());

        // Choosing row 2 should store siren under ring_tone, report it once, and close the dialog.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("siren", PreferenceManager.getDefaultSharedPreferences(activity).getString("ring_tone", null));
        assertEquals(List.of("siren"), changes);
        reopenAndGoBack(preference::onClick);
        assertEquals(List.of("siren"), changes);
    }
}
