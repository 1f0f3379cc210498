/*
 * Checks that Robolectric builds the application class the manifest names, that a set-up
 * BaseAppCompatActivity enters the static activities registry, and that
 * FindPhoneApplication.exitApp finishes it.
 */
package com.coloros.findphone.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.coloros.findphone.client.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FindPhoneApplicationTest {

    @Test
    public void appStartsFromTheManifestAndExitFinishesTheOpenScreens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FindPhoneApplication);
        // first start: the statement has not been agreed to yet
        assertFalse(Analytics.notFirstLogin);

        ActivityController<BaseAppCompatActivity> screen = Robolectric.buildActivity(BaseAppCompatActivity.class).setup();
        assertTrue(BaseAppCompatActivity.activities.contains(screen.get()));

        // exitApp only leaves the screen finishing; the registry entry is checked gone only after
        // the controller drives the screen to destroy.
        FindPhoneApplication.exitApp();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertFalse(BaseAppCompatActivity.activities.contains(screen.get()));
    }
}
