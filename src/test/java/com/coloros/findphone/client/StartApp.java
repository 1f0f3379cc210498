/*
 * Starts whichever activity the manifest names as launcher, with StandInServers running, prints
 * every visible text or hint on its window and on a showing dialog, and saves the window as a PNG.
 * NATIVE graphics mode lets draw produce real pixels for the picture.
 */
package com.coloros.findphone.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import standin.StandInServers;

/**
 * The README's start (not part of the test run): the launcher activity under Robolectric with the
 * stand-in servers of stubs/ running; prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServers.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent comes from the package manager, so the class is loaded by name and the
        // manifest decides which activity opens.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idling runs work the activity posted during setup, such as a dialog it shows.
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        print(window);
        // getLatestDialog is null when no dialog was made, and isShowing skips one already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the decor view's laid-out size; the target directory has to exist or
        // FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window of " + activity.getLocalClassName() + ": target/start.png");
    }

    /** The text of each shown TextView, or [its hint] when it is empty. */
    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden text is left
        // out; an EditText counts as a TextView and gives its hint when empty.
        if (view instanceof TextView && view.isShown()) {
            TextView text = (TextView) view;
            // Empty text with no hint prints nothing.
            if (!TextUtils.isEmpty(text.getText()) || text.getHint() != null) {
                System.out.println(TextUtils.isEmpty(text.getText()) ? "[" + text.getHint() + "]" : text.getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
