/*
 * Walks SetupActivity's first-run flow. A pattern or passcode must be entered twice before
 * ThemeManager2 stores it, then GrandAccessFragment takes a recovery phone number. The flow ends
 * on the home screen, or, when fingerprint hardware is reported, on FingerPrintFragment until a
 * fingerprint is enrolled. The helpers reach into the current page in layout_setup_container and
 * drive it through LockInput, so start must run first. Passwords are stored as bracketed digit
 * lists, such as [0, 1, 2, 5] for the pattern dots or [1, 2, 3, 4] for passcode 1234.
 */
package com.app.base.ui.setup;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.app.base.themes.custom.LockInput;
import com.app.base.ui.setup.view.fragment.fingerprint.FingerPrintFragment;
import com.app.base.ui.unlock_app.StartupActivity;
import com.app.base.ui.unlock_app.UnlockTest;
import com.app.base.ui.setup.view.fragment.grandaccess.GrandAccessFragment;
import com.app.base.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupPatternFragment;
import com.topdev.applock.fingerprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.ThemeManager2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    /**
     * The controller is kept so a test can pause and resume the activity later.
     */
    public ActivityController<SetupActivity> controller;
    public SetupActivity activity;

    public void start() {
        controller = Robolectric.buildActivity(SetupActivity.class).setup();
        activity = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    public Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.layout_setup_container);
    }

    public SetupPatternFragment patternPage() {
        // The cast holds only while the password page is showing; once setup moves on, these
        // helpers fail.
        return ((SetupPasswordFragment) page()).patternFragment;
    }

    public void typePasscode(String passcode) {
        LockInput.type(((SetupPasswordFragment) page()).passCodeFragment.getView(), passcode);
    }

    public void switchType() {
        // Switches the password page from pattern to passcode input.
        LockInput.click(activity.findViewById(R.id.layout_change_pass_type));
    }

    public String status() {
        return patternPage().mTvState.getText().toString();
    }

    public void setPattern() {
        // Drawing the same pattern twice saves it and moves on to the phone page.
        LockInput.draw(patternPage().mPatternView, 0, 1, 2, 5);
        LockInput.draw(patternPage().mPatternView, 0, 1, 2, 5);
    }

    public void submitPhone(String phone) {
        ((EditText) activity.findViewById(R.id.edt_email)).setText(phone);
        LockInput.click(activity.findViewById(R.id.layout_submit));
    }

    @Test
    public void aPatternDrawnAndConfirmedIsSavedAndTheSetupGoesOn() {
        start();
        LockInput.draw(patternPage().mPatternView, 0, 1, 2, 5);
        assertEquals(activity.getString(R.string.draw_pattern_again), status());
        // After the first draw the page asks for the pattern again, and nothing is saved yet.
        assertEquals("", ThemeManager2.getInstance().getPassword());

        LockInput.draw(patternPage().mPatternView, 0, 1, 2, 5);
        assertEquals("[0, 1, 2, 5]", ThemeManager2.getInstance().getPassword());
        // Lock type 0 marks a pattern; the passcode test expects 1.
        assertEquals(0, ThemeManager2.getInstance().getLockType());
        assertTrue(page() instanceof GrandAccessFragment);
    }

    @Test
    public void aPasscodeEnteredAndConfirmedIsSaved() {
        start();
        switchType();
        typePasscode("1234");
        // Confirm closes the first entry, so the next typing is the confirmation.
        LockInput.click(((SetupPasswordFragment) page()).passCodeFragment.getView().findViewById(R.id.img_passcode_view_confirm));
        assertEquals("", ThemeManager2.getInstance().getPassword());

        // The confirmation completes at the first entry's length.
        typePasscode("1234");
        assertEquals("[1, 2, 3, 4]", ThemeManager2.getInstance().getPassword());
        assertEquals(1, ThemeManager2.getInstance().getLockType());
        assertTrue(page() instanceof GrandAccessFragment);
    }

    @Test
    public void aShortOrDifferingPatternIsRefusedAndTheSetupStartsOver() {
        start();
        // A three-dot pattern is refused without counting as a first entry, since the next two
        // draws are compared with each other.
        LockInput.draw(patternPage().mPatternView, 0, 1, 2);
        assertEquals(activity.getString(R.string.warning_pattern_not_acceptable), status());
        LockInput.draw(patternPage().mPatternView, 0, 1, 2, 5);
        LockInput.draw(patternPage().mPatternView, 0, 3, 6, 7);
        assertEquals(activity.getString(R.string.pattern_not_matched), status());
        // A mismatch saves nothing and resets, as the next two draws show.
        assertEquals("", ThemeManager2.getInstance().getPassword());

        // Started over: the next pattern is a first entry again.
        LockInput.draw(patternPage().mPatternView, 0, 3, 6, 7);
        LockInput.draw(patternPage().mPatternView, 0, 3, 6, 7);
        assertEquals("[0, 3, 6, 7]", ThemeManager2.getInstance().getPassword());
    }

    @Test
    public void aDifferingPasscodeIsRefusedAndCancelStartsOver() {
        start();
        switchType();
        View pad = ((SetupPasswordFragment) page()).passCodeFragment.getView();
        typePasscode("1234");
        LockInput.click(pad.findViewById(R.id.img_passcode_view_confirm));
        typePasscode("5678");
        // A different confirmation saves nothing and shows the mismatch status.
        assertEquals("", ThemeManager2.getInstance().getPassword());
        assertEquals(activity.getString(R.string.passcode_not_match),
                ((SetupPasswordFragment) page()).passCodeFragment.passcodeStatusView.mTvState.getText().toString());

        // Cancel starts over, and a five-digit passcode is then accepted, so the length is not
        // fixed at four.
        LockInput.click(pad.findViewById(R.id.img_passcode_view_cancel));
        typePasscode("56789");
        LockInput.click(pad.findViewById(R.id.img_passcode_view_confirm));
        typePasscode("56789");
        assertEquals("[5, 6, 7, 8, 9]", ThemeManager2.getInstance().getPassword());
    }

    @Test
    public void theRecoveryPhoneIsStoredAndWithoutASensorTheSetupEndsOnTheHomeScreen() {
        start();
        setPattern();
        submitPhone("12345");
        // A number in the wrong format shows a toast and keeps the phone page.
        assertEquals(activity.getString(R.string.msg_phone_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertTrue(page() instanceof GrandAccessFragment);

        submitPhone("+15551234567");
        // The accepted phone number is stored through the security-mail setting.
        assertEquals("+15551234567", ThemeManager2.getInstance().getSecurityMail());
        assertEquals(activity.getHomeActivityClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withASensorTheSetupEndsOnceAFingerprintIsEnrolled() {
        FingerprintManager fingerprints = (FingerprintManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        start();
        setPattern();
        submitPhone("+15551234567");
        assertTrue(page() instanceof FingerPrintFragment);

        LockInput.click(activity.findViewById(R.id.btn_enable));
        // The enrolment screen, or the security settings where no app answers it.
        Intent enroll = shadowOf(activity).getNextStartedActivity();
        // Either action passes, depending on which settings screen the activity could start.
        assertTrue(enroll.getAction().equals(Settings.ACTION_FINGERPRINT_ENROLL)
                || enroll.getAction().equals(Settings.ACTION_SECURITY_SETTINGS));

        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setDefaultFingerprints(1);
        // With one fingerprint enrolled, a pause and resume lets the page see the enrolment and
        // finish the setup.
        controller.pause().resume();
        assertEquals(activity.getHomeActivityClass().getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ThemeManager2.getInstance().isFingerprintEnabled());

        // The next start shows the fingerprint input, and a matching finger opens home.
        StartupActivity next = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, next.mUnlockAppView.fingerPrintView.getVisibility());
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
        shadowOf(getMainLooper()).idle();
        assertTrue(UnlockTest.started(next, next.getHomeActivityClass()));
    }
}
