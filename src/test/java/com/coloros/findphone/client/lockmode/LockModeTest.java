package com.coloros.findphone.client.lockmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.coloros.findphone.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockModeTest {

    /** Types the password twice on the PASSWORD screen and presses next: nothing may follow; gives the title. */
    private static String refused(String password, String again) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockModeSettingActivity.class)
                .putExtra("state", LockModeSettingActivity.InputMode.PASSWORD);
        LockModeSettingActivity screen = Robolectric.buildActivity(LockModeSettingActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.edit_setinfo)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_again)).setText(again);
        screen.findViewById(R.id.actionbar_right_menu).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        return ((TextView) screen.findViewById(R.id.lock_mode_info_title)).getText().toString();
    }

    @Test
    public void aShortPasswordOneWithoutALetterAndTwoDifferentEntriesAreRefused() {
        // below 4 characters the watchers keep next disabled, under the field's "4 to 10" hint
        assertEquals("Set the password that unlocks the device", refused("ab1", "ab1"));
        assertEquals("The password must contain at least 1 letter", refused("1234", "1234"));
        assertEquals("The passwords do not match", refused("abc123", "abc124"));
    }
}
