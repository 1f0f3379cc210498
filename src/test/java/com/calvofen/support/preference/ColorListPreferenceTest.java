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
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorListPreferenceTest {

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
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
        ColorListPreference preference = new ColorListPreference(activity, null);
        preference.setKey("map_type");
        preference.setDialogTitle("Map type");
        preference.setEntries(new CharSequence[] {"Standard", "Satellite"});
        preference.setEntryValues(new CharSequence[] {"standard", "satellite"});
        screen.addPreference(preference);
        preference.setValue("standard");

        preference.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getChildCount());
        assertEquals("Standard", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Satellite", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(0, list.getCheckedItemPosition());

        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("satellite", preference.getValue());
        assertEquals("satellite", PreferenceManager.getDefaultSharedPreferences(activity).getString("map_type", null));
    }

    @Test
    public void jumpAndMarkRowsShowWhatTheyHoldAndTheEditTextDialogHoldsItsField() {
        AppCompatPreferenceActivity activity = Robolectric.buildActivity(AppCompatPreferenceActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        ListView list = new ListView(activity);
        ColorJumpPreference jump = new ColorJumpPreference(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.color_jump_status1, "Ringing").build());
        TextView status = jump.getView(null, list).findViewById(R.id.color_statusText1);
        assertEquals("Ringing", status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());
        ColorMarkPreference mark = new ColorMarkPreference(activity, null);
        assertTrue(((Checkable) mark.getView(null, list).findViewById(R.id.color_tail_mark)).isChecked());

        ColorEditTextPreference edit = new ColorEditTextPreference(activity, null);
        edit.setKey("name");
        screen.addPreference(edit);
        edit.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.edittext_container, ((View) edit.getEditText().getParent()).getId());
        assertTrue(edit.getEditText().isAttachedToWindow());
    }

    @Test
    public void activityDialogListsTheEntriesUnderItsBarAndStoresTheChosenOne() {
        AppCompatPreferenceActivity activity = Robolectric.buildActivity(AppCompatPreferenceActivity.class).setup().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        ColorActivityDialogPreference preference = new ColorActivityDialogPreference(activity, null);
        preference.setKey("ring_tone");
        preference.setDialogTitle("Ring tone");
        preference.setEntries(new CharSequence[] {"Soft", "Loud", "Siren"});
        preference.setEntryValues(new CharSequence[] {"soft", "loud", "siren"});
        screen.addPreference(preference);

        preference.onClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatDialog dialog = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ring tone", dialog.getSupportActionBar().getTitle());
        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(3, list.getChildCount());
        assertEquals("Loud", ((TextView) list.getChildAt(1).findViewById(R.id.checkedtextview)).getText().toString());

        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("siren", PreferenceManager.getDefaultSharedPreferences(activity).getString("ring_tone", null));
    }
}
