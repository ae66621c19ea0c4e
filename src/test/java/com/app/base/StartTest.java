/*
 * Follows a first start one screen at a time: the launcher entry must resolve to StartupActivity,
 * which starts SplashActivity, which starts SetupActivity. Each activity is built from the exact
 * intent the previous one started.
 */
package com.app.base;

import android.app.Activity;

import com.app.base.ui.setup.SetupActivity;
import com.app.base.ui.setup.splash.SplashActivity;
import com.app.base.ui.unlock_app.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesFromTheLauncherThroughSplashToSetup() throws Exception {
        android.content.Intent launch = Launcher.launcherIntent();
        assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());

        Activity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        // Only the intent is read here; SplashActivity is built separately from it below.
        android.content.Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertEquals(SetupActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
