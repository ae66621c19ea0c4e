/*
 * Drives the unlock flow with real activities: the saved pattern or passcode on StartupActivity,
 * fingerprint unlock, and the wrong-entry toast and counter. It also covers the re-lock asked
 * through UnlockAppOnResume2Activity when the app is left and resumed. savePassword stores the
 * lock, startup builds the screen, and started tells whether a given screen was launched. unlocked
 * reads the shared KEY_APP_IS_UNLOCKED flag, which a successful unlock sets.
 */
package com.app.base.ui.unlock_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.util.AttributeSet;

import com.app.base.themes.custom.LockInput;
import com.app.base.themes.custom.fingerprint.FingerPrintViewWithIndicator;
import com.app.base.themes.custom.view.ScaledImageView;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.forgot_password.ForgotPassActivity;
import com.app.base.ui.main.MainActivity;
import com.app.base.ui.media.GalleryMediaActivity;
import com.topdev.applock.fingerprint.R;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PasswordSaver;
import unnamed.SettingsStore;
import unnamed.ThemeManager2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    /**
     * Matches LockInput.draw(…, 0, 1, 2, 5); drawings that differ in any cell are wrong entries.
     */
    public static final String PATTERN = "[0, 1, 2, 5]";

    /**
     * lockType is 0 for a pattern and 1 for a passcode in these tests; the first setLockStyle
     * argument is always 0 here.
     */
    public void savePassword(String password, int lockType) {
        PasswordSaver saver = new PasswordSaver();
        saver.setLockStyle(0, lockType);
        saver.savePassword(password);
    }

    public StartupActivity startup() {
        Context context = RuntimeEnvironment.getApplication();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, new Intent(context, StartupActivity.class)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * getNextStartedActivity removes each intent it returns, so a call consumes every start up to
     * and including the first match. Example: with [Forgot, Home] queued, started(Home) returns
     * true and leaves the queue empty.
     */
    public static boolean started(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents with no component never match.
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    public boolean unlocked() {
        // A missing flag reads as false, so a fresh store counts as locked.
        return SettingsStore.getInstance().getBoolean("KEY_APP_IS_UNLOCKED", false);
    }

    @Test
    public void theSavedPatternOpensTheHomeScreenAndAWrongOneIsRefusedAndCounted() {
        savePassword(PATTERN, 0);
        StartupActivity activity = startup();
        // Differs from PATTERN only in the last cell, 4 instead of 5.
        LockInput.draw(activity.mUnlockAppView.patternView.mPatternView, 0, 1, 2, 4);
        assertFalse(started(activity, activity.getHomeActivityClass()));
        assertFalse(unlocked());
        assertEquals(activity.getString(R.string.please_try_again), ShadowToast.getTextOfLatestToast());
        // One wrong drawing raises the counter from 0 to 1.
        assertEquals(1, activity.mUnlockAppView.selfieAttempts);
        LockInput.click(activity.findViewById(R.id.btn_forgot_pass));
        assertTrue(started(activity, ForgotPassActivity.class));

        // The forgot-password start is already drained, so only the home start from this drawing
        // can satisfy the next check.
        LockInput.draw(activity.mUnlockAppView.patternView.mPatternView, 0, 1, 2, 5);
        assertTrue(started(activity, activity.getHomeActivityClass()));
        assertTrue(unlocked());
    }

    @Test
    public void theSavedPasscodeOpensTheHomeScreenAndAWrongOneDoesNot() {
        savePassword("[1, 2, 3, 4]", 1);
        StartupActivity activity = startup();
        // The pad completes at the saved passcode's length.
        LockInput.type(activity.mUnlockAppView.passcodeView, "1235");
        assertFalse(started(activity, activity.getHomeActivityClass()));

        LockInput.type(activity.mUnlockAppView.passcodeView, "1234");
        assertTrue(started(activity, activity.getHomeActivityClass()));
    }

    @Test
    public void aMatchingFingerprintOpensTheHomeScreenWhenFingerprintUnlockIsOn() {
        // Hardware detection and one enrolled print are set before startup(), because the unlock
        // screen is built there.
        FingerprintManager fingerprints = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setDefaultFingerprints(1);
        ThemeManager2.getInstance().setFingerprintEnabled(true);
        savePassword(PATTERN, 0);
        StartupActivity activity = startup();
        // Nothing opens on start alone, so the home start below comes from the fingerprint.
        assertFalse(started(activity, activity.getHomeActivityClass()));

        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
        // The success callback is delivered through the main looper, so it must be idled before
        // checking.
        shadowOf(getMainLooper()).idle();
        assertTrue(started(activity, activity.getHomeActivityClass()));
        assertTrue(unlocked());
    }

    @Test
    public void withoutAReadyFingerprintTheFingerprintViewStartsNoListening() {
        // No hardware or enrolled print is set in this test, so startAuth leaves fingerPrintHelper
        // null.
        FingerPrintViewWithIndicator view = new FingerPrintViewWithIndicator(RuntimeEnvironment.getApplication(), null);
        view.startAuth();
        assertNull(view.fingerPrintHelper);
    }

    @Test
    public void anIndicatorImageMadeInCodeOrScaledBelowAPixelIsBuiltWithoutAnImage() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(new ScaledImageView(context).mScaledImv.getDrawable());
        // Even with a source drawable given, SIV_PERCENT of 1 leaves the inner image view without
        // a drawable.
        AttributeSet tiny = Robolectric.buildAttributeSet().addAttribute(R.attr.SIV_SRC, "@drawable/btn_white")
                .addAttribute(R.attr.SIV_PERCENT, "1").build();
        assertNull(new ScaledImageView(context, tiny).mScaledImv.getDrawable());
    }

    @Test
    public void leavingTheAppAsksAgainAndMovingBetweenItsScreensDoesNot() {
        savePassword(PATTERN, 0);
        // Marked unlocked up front, so building WrapperActivity itself does not ask.
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        ActivityController<WrapperActivity> controller = Robolectric.buildActivity(WrapperActivity.class).setup();
        WrapperActivity screen = controller.get();

        // A start into the app's own screen just before pausing makes the next stop and resume
        // count as in-app navigation.
        screen.startActivity(new Intent(screen, WrapperActivity.class));
        controller.pause().stop().restart().resume();
        assertFalse(started(screen, UnlockAppOnResume2Activity.class));

        // The same cycle with no start in between counts as leaving the app.
        controller.pause().stop().restart().resume();
        assertTrue(started(screen, UnlockAppOnResume2Activity.class));

        // Back from the unlock screen; then with the timeout "only when the screen goes off",
        // leaving alone does not ask.
        controller.pause().stop().restart().resume();
        // The key is used exactly as written, trailing space included.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", -1);
        controller.pause().stop().restart().resume();
        assertFalse(started(screen, UnlockAppOnResume2Activity.class));
    }

    @Test
    public void aScreenOpenedFromTheVaultTabIsInAppNavigation() {
        savePassword(PATTERN, 0);
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        shadowOf(getMainLooper()).idle();
        // The last pager page is the vault tab; its btn_add opens the gallery.
        home.mainFragment.mViewPager.setCurrentItem(home.mainFragment.pagerAdapter.getCount() - 1);
        LockInput.click(home.findViewById(R.id.btn_add));
        assertTrue(started(home, GalleryMediaActivity.class));

        // Returning from the gallery counts as in-app, but a second plain cycle asks again.
        controller.pause().stop().restart().resume();
        assertFalse(started(home, UnlockAppOnResume2Activity.class));
        controller.pause().stop().restart().resume();
        assertTrue(started(home, UnlockAppOnResume2Activity.class));
    }

    @Test
    public void theUnlockOnReturnClosesOnTheRightPasswordOnly() {
        savePassword(PATTERN, 0);
        // Built directly, with PATTERN as the saved password to compare against.
        UnlockAppOnResume2Activity activity = Robolectric.buildActivity(UnlockAppOnResume2Activity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // 3,4,5,8 shares no cell with PATTERN, so the activity stays open.
        LockInput.draw(activity.unlockView.patternView.mPatternView, 3, 4, 5, 8);
        assertFalse(activity.isFinishing());
        // Nor does another app's finish broadcast: the receiver is not exported.
        List<Integer> flags = new ArrayList<>();
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("INTENT_ACTION_REQUEST_FINISH_APP")) {
                flags.add(receiver.flags);
            }
        }
        // Exactly one registration for the action, flagged RECEIVER_NOT_EXPORTED; a second
        // registration or another flag fails the check.
        assertEquals(Arrays.asList(Context.RECEIVER_NOT_EXPORTED), flags);

        LockInput.draw(activity.unlockView.patternView.mPatternView, 0, 1, 2, 5);
        assertTrue(activity.isFinishing());
        assertTrue(unlocked());
    }
}
