/*
 * Builds WrapperActivity and checks that its bound viewRoot is the same view as R.id.root. It then
 * checks that a click on the toolbar's img_left finishes the activity.
 */
package com.app.base.ui.base;

import com.topdev.applock.fingerprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WrapperActivityTest {

    @Test
    public void inflatesItsLayoutBindsItAndTheToolbarBackClosesIt() {
        WrapperActivity activity = Robolectric.buildActivity(WrapperActivity.class).setup().get();
        assertSame(activity.findViewById(R.id.root), activity.viewRoot);

        // Runs posted work first, so the click listener is in place before the tap.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.img_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
