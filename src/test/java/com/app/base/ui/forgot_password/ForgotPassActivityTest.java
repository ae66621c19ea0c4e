/*
 * Robolectric tests of the forgot-password flow. The screen asks for a recovery phone when none is
 * stored, sends a code, checks the typed code and starts the screen that sets a new lock for the
 * stored lock type. The sent code is read from the posted notification, whose title holds the
 * phone and whose text holds the code. Each successful path is followed to the end: a reset
 * password must unlock the startup screen while the old one no longer does. Resets opened from the
 * service must report back by broadcast. Buttons are reached by child position in the view root,
 * so those helpers depend on the layout's order.
 */
package com.app.base.ui.forgot_password;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.app.base.themes.custom.LockInput;
import com.app.base.ui.diysetup.DiySetupActivity;
import com.app.base.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.app.base.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.app.base.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.app.base.ui.unlock_app.StartupActivity;
import com.topdev.applock.fingerprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MediaItem;
import unnamed.ThemeManager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPassActivityTest {
    /**
     * Stored as the recovery contact and compared with the title of the posted code notification.
     */
    static final String PHONE = "+15551234567";

    ForgotPassActivity open(Intent intent) {
        ActivityController<ForgotPassActivity> c = Robolectric.buildActivity(ForgotPassActivity.class, intent);
        return c.setup().get();
    }

    /**
     * Child 1 of the view root is the send button. The looper is idled so the code notification is
     * posted before it is read.
     */
    void sendCode(ForgotPassActivity activity) {
        ((ViewGroup) activity.viewRoot).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Child 3 is the button that checks the typed code. Idling lets any started screen or toast
     * land before the test asserts.
     */
    void typeCode(ForgotPassActivity activity, String code) {
        activity.mEdtCodeToResetPass.setText(code);
        ((ViewGroup) activity.viewRoot).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first notification the manager holds; both the phone and the code are read from
     * it.
     */
    Notification sentCode() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().get(0);
    }

    String code() {
        return sentCode().extras.getString(Notification.EXTRA_TEXT);
    }

    /**
     * Each call pops the next recorded start, so a second call sees the start after it, or null
     * when none is left.
     */
    Intent startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theSentCodeLeadsToTheNewPasswordThatThenUnlocks() {
        ThemeManager2 settings = ThemeManager2.getInstance();
        settings.setSecurityMail(PHONE);
        settings.setLockType(1);
        // Lock type 1 with a plain password; after the reset, "1111" must be refused and "2580"
        // accepted.
        settings.setPassword("1111");
        ForgotPassActivity forgot = open(new Intent());
        sendCode(forgot);
        assertEquals(PHONE, sentCode().extras.getString(Notification.EXTRA_TITLE));

        typeCode(forgot, code());
        Intent reset = startedBy(forgot);
        assertEquals(ResetPassActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(forgot.isFinishing());

        ResetPassActivity resetActivity = Robolectric.buildActivity(ResetPassActivity.class, reset).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SetupPasswordFragment page = (SetupPasswordFragment) resetActivity.getSupportFragmentManager().findFragmentById(R.id.layout_setup_container);
        // Submitting directly on the setup page skips typing on its pads, and the reset screen
        // must then finish.
        page.onPasswordSubmitted("2580");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resetActivity.isFinishing());

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty loop drains starts recorded while the startup screen opened, so the null check
        // after the wrong password only sees what that entry starts.
        while (startedBy(startup) != null) {
        }
        startup.mUnlockAppView.onPasswordEntered("1111");
        assertNull(startedBy(startup));
        startup.mUnlockAppView.onPasswordEntered("2580");
        assertEquals(startup.getHomeActivityClass().getName(), startedBy(startup).getComponent().getClassName());
    }

    @Test
    public void afterAResetToALongerPasscodeTheUnlockScreenItCameFromTakesIt() {
        ThemeManager2.getInstance().setSecurityMail(PHONE);
        ThemeManager2.getInstance().setLockType(1);
        ThemeManager2.getInstance().setPassword("[1, 2, 3, 4]");
        // The unlock screen is stopped before the reset and restarted after it. On return it must
        // accept the new five-digit passcode in place of the four-cell password it loaded at
        // first.
        ActivityController<StartupActivity> unlock = Robolectric.buildActivity(StartupActivity.class).setup();
        StartupActivity startup = unlock.get();
        unlock.pause().stop();
        ForgotPassActivity forgot = open(new Intent());
        sendCode(forgot);
        typeCode(forgot, code());
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, startedBy(forgot)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SetupPasswordFragment page = (SetupPasswordFragment) reset.getSupportFragmentManager().findFragmentById(R.id.layout_setup_container);
        // When the page starts at index 0, the change-type button is tapped so the passcode pad is
        // the one typed on.
        if (page.getCurrentPageIndex() == 0) {
            LockInput.click(reset.findViewById(R.id.layout_change_pass_type));
        }
        // The passcode is typed, confirmed, then typed again to repeat it, after which the reset
        // screen finishes.
        LockInput.type(page.passCodeFragment.getView(), "12345");
        LockInput.click(page.passCodeFragment.getView().findViewById(R.id.img_passcode_view_confirm));
        LockInput.type(page.passCodeFragment.getView(), "12345");
        assertTrue(reset.isFinishing());

        unlock.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        while (startedBy(startup) != null) {
        }
        startup.mUnlockAppView.onPasswordEntered("[1, 2, 3, 4]");
        assertNull(startedBy(startup));
        // The longer passcode is typed on the restarted screen's passcode view, which must open
        // the home screen.
        LockInput.type(startup.mUnlockAppView.passcodeView, "12345");
        assertEquals(startup.getHomeActivityClass().getName(), startedBy(startup).getComponent().getClassName());
    }

    @Test
    public void aWrongOrEmptyCodeIsRefused() {
        ThemeManager2.getInstance().setSecurityMail(PHONE);
        ForgotPassActivity forgot = open(new Intent());
        sendCode(forgot);

        // Appending a digit makes the code wrong whatever it is. Each refusal must show its own
        // toast and start nothing.
        typeCode(forgot, code() + "1");
        assertEquals(forgot.getString(R.string.reset_code_not_correct), ShadowToast.getTextOfLatestToast());
        typeCode(forgot, "");
        assertEquals(forgot.getString(R.string.enter_reset_code), ShadowToast.getTextOfLatestToast());
        assertNull(startedBy(forgot));
    }

    @Test
    public void withNoContactStoredThePhoneIsAskedFirst() {
        ForgotPassActivity forgot = open(new Intent());
        sendCode(forgot);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry is not stored as the contact. PHONE is then stored, and the code
        // notification carries it as its title.
        LockInput.input(dialog).setText("5551234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("", ThemeManager2.getInstance().getSecurityMail());

        sendCode(forgot);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LockInput.input(dialog).setText(PHONE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PHONE, ThemeManager2.getInstance().getSecurityMail());
        assertEquals(PHONE, sentCode().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void theDiyLockAndTheSecondaryPasswordResetThroughTheirOwnSetup() {
        ThemeManager2.getInstance().setSecurityMail(PHONE);
        // Lock type 2 sends the reset to DiySetupActivity instead of ResetPassActivity.
        ThemeManager2.getInstance().setLockType(2);
        ForgotPassActivity forgot = open(new Intent());
        sendCode(forgot);
        typeCode(forgot, code());
        assertEquals(DiySetupActivity.class.getName(), startedBy(forgot).getComponent().getClassName());

        // With EXTRA_FORGOT_SECONDARY_PASSWORD set, the started reset screen must carry
        // EXTRA_SETUP_SECONDARY_PASSWORD.
        forgot = open(new Intent().putExtra("EXTRA_FORGOT_SECONDARY_PASSWORD", true));
        sendCode(forgot);
        typeCode(forgot, code());
        Intent reset = startedBy(forgot);
        assertEquals(ResetPassActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"));
    }

    @Test
    public void aResetFromTheOverlayTellsTheService() {
        ThemeManager2.getInstance().setSecurityMail(PHONE);
        // When opened from the service, backing out must broadcast a request to show the lock
        // popup again, and a completed reset must broadcast success.
        ForgotPassActivity forgot = open(new Intent().putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true));
        forgot.onBackPressed();
        assertEquals("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP", lastBroadcast());

        forgot = open(new Intent().putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true));
        sendCode(forgot);
        typeCode(forgot, code());
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, startedBy(forgot)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((SetupPasswordFragment) reset.getSupportFragmentManager().findFragmentById(R.id.layout_setup_container)).onPasswordSubmitted("2580");
        assertEquals("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS", lastBroadcast());
    }

    @Test
    public void aDiyResetFromTheOverlayTellsTheServiceToo() {
        ThemeManager2.getInstance().setSecurityMail(PHONE);
        ThemeManager2.getInstance().setLockType(2);
        ForgotPassActivity forgot = open(new Intent().putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true));
        sendCode(forgot);
        typeCode(forgot, code());
        DiySetupActivity setup = Robolectric.buildActivity(DiySetupActivity.class, startedBy(forgot)).setup().get();
        setup.onClickCustomDiy(null);
        GalleryPhotoDiyActivity gallery = Robolectric.buildActivity(GalleryPhotoDiyActivity.class, startedBy(setup)).setup().get();
        // Ten items are added straight to the gallery's selection instead of going through the
        // picker, matching the ten the DIY test needs before confirming.
        for (int i = 0; i < 10; i++) {
            gallery.selectedPhotos.add(new MediaItem(i + 1, "/p" + i + ".png", "image"));
        }
        gallery.launchConfirmPass();
        DiySetupConfirmPassActivity confirm = Robolectric.buildActivity(DiySetupConfirmPassActivity.class, startedBy(gallery)).setup().get();
        // Eight taps on the same cell enter it four times and confirm it four times, so the stored
        // password is "[1, 1, 1, 1]".
        for (int i = 0; i < 8; i++) {
            LockInput.click(confirm.mDiyViewWithIndicator.diyView.findViewById(R.id.img_diy_1));
        }
        LockInput.click(confirm.mBtnConfirm);
        assertEquals("[1, 1, 1, 1]", ThemeManager2.getInstance().getPassword());
        assertEquals("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS", lastBroadcast());
    }

    /**
     * Returns the action of the most recent broadcast; with none sent, the get at index -1 throws.
     */
    String lastBroadcast() {
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getAction();
    }
}
