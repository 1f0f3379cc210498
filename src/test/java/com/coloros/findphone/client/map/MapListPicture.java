package com.coloros.findphone.client.map;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not one of the tests (its name keeps it out of them): writes target/map-list.png, the Baidu map
 * screen listing the stand-in's devices after sign-in. Run with
 * mvn -B test -Dtest=MapListPicture -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapListPicture {
    @Test
    public void writeTheListPicture() throws Exception {
        // JUnit does not run MapScreenTest's @Before and @After here, so they are called by hand.
        MapScreenTest screens = new MapScreenTest();
        screens.signIn();
        MapActivity map = screens.startMap("baidu", BaiduMapActivity.class);
        MapScreenTest.waitFor(() -> map.mState == MapActivity.ViewState.DEVICE_LIST_SHOW);
        // One more second of looper time lets the list finish updating before the picture is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = map.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/map-list.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // close stops the result thread and destroys the activity, as @After would.
        screens.close();
    }
}
