/*
 * Robolectric tests that build each support dialog on a real activity, show it, drain the main
 * looper, click one of its buttons, and check which button code the listener got and that the
 * dialog closed. Every listener lambda writes the shared pressed cell. idle() is called after show
 * and after each click so that posted work has run before the assertions read state. JUnit makes a
 * new instance for each test, so pressed starts at 0, and setUp gives each test a fresh activity.
 */
package com.calvofen.support.dialog.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvofen.support.widget.ColorTransferProgress;
import com.calvofen.support.widget.StatementDialog;
import com.calvofen.support.widget.VersionUpdateDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

@RunWith(RobolectricTestRunner.class)
public class SupportDialogsTest {
    private Activity activity;
    /**
     * One-element array so the lambdas, which can only capture effectively final variables, can
     * record the button code they received; 0 means no listener has run yet.
     */
    private final int[] pressed = {0};

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so the dialogs have a
        // window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; without it, work posted by show() or
        // by a click would not have happened when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void versionUpdateDialogButtonRunsListenerAndCloses() {
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity);
        dialog.setListener(which -> pressed[0] = which);
        dialog.setButtonsForState(8);
        dialog.appendVersionName("2.0");
        dialog.show();
        idle();

        // The dialog wraps a platform dialog reached through getDialog(); the test expects state 8
        // to have put the upgrade-now label on button1, the standard positive-button id.
        Button upgrade = dialog.getDialog().findViewById(android.R.id.button1);
        assertEquals(activity.getString(R.string.color_sau_dialog_upgrade_now), upgrade.getText().toString());
        upgrade.performClick();
        idle();

        // BUTTON_POSITIVE is -1, so this also proves the listener ran, since pressed started at 0.
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed[0]);
        assertFalse(dialog.getDialog().isShowing());
    }

    @Test
    public void transferProgressDialogShowsProgressAndAnswersItsButton() {
        // setProgress is called once before show and once after it, and the asserts check that the
        // value reaches the ColorTransferProgress view in both orders.
        TransferProgressDialog dialog = new TransferProgressDialog(activity);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (d, which) -> pressed[0] = which);
        dialog.setProgress(17);
        dialog.show();
        idle();

        ColorTransferProgress progress = dialog.findViewById(R.id.progress);
        assertEquals(17, progress.getProgress());
        // The view found after show is updated in place, so the earlier reference already reads 42
        // without a new lookup.
        dialog.setProgress(42);
        assertEquals(42, progress.getProgress());
        assertTrue(dialog.isShowing());

        // button2 is the standard negative-button id, matching the BUTTON_NEGATIVE listener set
        // above.
        dialog.findViewById(android.R.id.button2).performClick();
        idle();
        assertEquals(DialogInterface.BUTTON_NEGATIVE, pressed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eraseDialogFromTheActivityRunsItsNeutralButton() {
        // createAndShow both builds and shows the dialog, so there is no separate show() call; the
        // message and buttons come from the builder's set-default methods.
        ColorAlertDialog dialog = new ColorAlertDialog.Builder(activity)
                .useCustomLayout()
                .setDefaultNeutralButton((d, which) -> pressed[0] = which)
                .setDefaultNegativeButton()
                .setDefaultMessage()
                .createAndShow();
        idle();

        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.clear_all_data_hint), message.getText().toString());
        // button3 is the neutral slot, where setDefaultNeutralButton placed its listener.
        dialog.findViewById(android.R.id.button3).performClick();
        idle();

        assertEquals(DialogInterface.BUTTON_NEUTRAL, pressed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void deleteDeviceDialogFromTheActivityRunsItsDeleteButton() {
        // Builder.show() returns the dialog already shown; the delete button sits in the neutral
        // slot, so its click reports BUTTON_NEUTRAL (-3) rather than POSITIVE.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setInverseBackground()
                .setDeleteButton((d, which) -> pressed[0] = which)
                .setCancelButton()
                .setDeleteDeviceMessage()
                .show();
        idle();

        Button delete = dialog.findViewById(android.R.id.button3);
        assertEquals(activity.getString(R.string.delete), delete.getText().toString());
        delete.performClick();
        idle();

        assertEquals(DialogInterface.BUTTON_NEUTRAL, pressed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void statementDialogReportsTheCheckBoxWithItsButton() {
        List<String> results = new ArrayList<>();
        StatementDialog.Builder builder = new StatementDialog.Builder(activity);
        // The listener gets a button code and the checkbox state, and each call appends
        // "which:checked" so both the order and the count of calls can be checked.
        StatementDialog statement = builder.setTitle().setContent()
                .setCheckedByDefault()
                .setShowCheckBox()
                .setExitText().setAgreeText()
                .setListener((which, checked) -> results.add(which + ":" + checked))
                .create();
        statement.show();
        idle();

        // The shown window is read from the builder, not from the StatementDialog object.
        Dialog dialog = builder.getDialog();
        CheckBox checkBox = dialog.findViewById(R.id.color_security_alertdailog_checkbox);
        assertTrue(checkBox.isChecked());
        // The box starts ticked because of setCheckedByDefault, so this click unticks it.
        checkBox.performClick();
        dialog.findViewById(android.R.id.button1).performClick();
        idle();

        // Two calls are expected: the checkbox click reports 0 with false, then the positive
        // button reports -1 with the same false state, giving "0:false" and "-1:false".
        assertEquals(Arrays.asList("0:false", DialogInterface.BUTTON_POSITIVE + ":false"), results);
        assertFalse(dialog.isShowing());
    }
}
