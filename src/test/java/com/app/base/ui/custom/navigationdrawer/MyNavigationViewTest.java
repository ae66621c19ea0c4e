/*
 * Robolectric tests that drive the navigation drawer of a freshly built MainActivity. Each test
 * checks that a switch or dialog changes something concrete: the stored lock settings, the
 * launcher alias component, the started service, registered receivers, saved preferences or the
 * restarted app's locale. The setup method runs before each test and enables app lock before the
 * activity is built. It stores the application, activity and drawer in fields that every test and
 * helper reads. Helpers hide the launcher icon through the guide dialog, read the alias state,
 * find the guide dialog fragment and count package receivers, so several tests reuse one path for
 * the same steps.
 */
package com.app.base.ui.custom.navigationdrawer;

import android.app.AlarmManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.base.service.AppCheckServices;
import com.app.base.themes.custom.LockInput;
import com.app.base.ui.main.MainActivity;
import com.app.base.ui.settings.view.HideMySelfGuideDialogFragment;
import com.app.base.ui.unlock_app.StartupActivity;
import com.google.android.utils.MyUtils;
import com.google.android.utils.iap.PremiumManager;
import com.topdev.applock.fingerprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import io.paperdb.Paper;
import java.util.Locale;
import unnamed.DeviceAdminHelper;
import unnamed.LockSettings;
import com.app.base.service.NewAppInstalledReceiver;
import unnamed.SecurityDialogs;
import unnamed.ThemeManager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.base.themes.custom.LockInput.click;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNavigationViewTest {
    Application app;
    MainActivity activity;
    MyNavigationView drawer;

    @Before
    public void openDrawer() {
        app = RuntimeEnvironment.getApplication();
        // App lock is enabled before the activity is built so the drawer starts with its lock
        // switch on, which the lock-off test asserts before turning it off.
        LockSettings.getInstance().setAppLockEnabled(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.mMyNavigationView;
    }

    /**
     * The hiding test shows that a tap with nothing locked opens no guide dialog, so a package is
     * locked first. Confirming the dialog's ok button then completes the hide.
     */
    void hideIcon() {
        LockSettings.getInstance().addLockedApp("com.example.mail");
        click(drawer.itemHideMyself);
        click(dialogFragment().getDialog().findViewById(R.id.tv_ok));
    }

    /**
     * A hidden icon shows up as COMPONENT_ENABLED_STATE_DISABLED on the startup alias component,
     * and a shown icon as ENABLED.
     */
    int aliasState() {
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, "com.app.base.StartupActivityAlias"));
    }

    @Test
    public void lockOffStopsTheServiceAndShowsTheIconAgain() {
        hideIcon();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState());

        assertTrue(drawer.itemEnableApplock.isSwitchChecked());
        click(drawer.itemEnableApplock);
        // The latest dialog is the confirmation raised by the switch tap; its negative button is
        // the one that goes on to turn the lock off here.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        assertFalse(LockSettings.getInstance().isAppLockEnabled());
        // Turning the lock off is seen here as a start request to AppCheckServices carrying the
        // stop action, not as a stopService call.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppCheckServices.class.getName(), service.getComponent().getClassName());
        assertEquals("ACTION_STOP_FOREGROUND_SERVICE", service.getAction());
        assertFalse(LockSettings.getInstance().isHideMyselfEnabled());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState());
        // The switch states are read only after refresh, so they are checked against what the
        // drawer reloads from the stored settings.
        drawer.refresh();
        assertFalse(drawer.itemEnableApplock.isSwitchChecked());
        assertFalse(drawer.itemHideMyself.isSwitchChecked());
    }

    /**
     * Returns null when no guide dialog fragment is attached, which the hiding test uses to prove
     * that a tap with no locked app opens nothing.
     */
    HideMySelfGuideDialogFragment dialogFragment() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HideMySelfGuideDialogFragment) {
                return (HideMySelfGuideDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void hidingTheIconNeedsALockedAppAndTurnsBack() {
        // With nothing locked yet, this tap must neither show the guide nor turn the setting on.
        click(drawer.itemHideMyself);
        assertEquals(null, dialogFragment());
        assertFalse(LockSettings.getInstance().isHideMyselfEnabled());

        hideIcon();
        assertTrue(LockSettings.getInstance().isHideMyselfEnabled());
        assertTrue(drawer.itemHideMyself.isSwitchChecked());

        // A second tap on the checked switch turns hiding off directly, with no dialog, and
        // enables the alias again.
        click(drawer.itemHideMyself);
        assertFalse(LockSettings.getInstance().isHideMyselfEnabled());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState());
    }

    /**
     * Counts NewAppInstalledReceiver registrations on the application, so a duplicate registration
     * would show as 2 and a missed unregistration as 1.
     */
    int packageReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof NewAppInstalledReceiver) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void askToLockNewAppsRegistersAndUnregistersThePackageReceiver() {
        LockSettings.getInstance().setAskLockNewApp(false);
        drawer.refresh();
        click(drawer.itemAskLockNewApp);
        assertTrue(LockSettings.getInstance().isAskLockNewApp());
        assertEquals(1, packageReceivers());
        // Turning the option off and then on again must leave exactly one receiver: off
        // unregisters, and on does not stack a second copy.
        click(drawer.itemAskLockNewApp);
        click(drawer.itemAskLockNewApp);
        assertEquals(1, packageReceivers());

        click(drawer.itemAskLockNewApp);
        assertFalse(LockSettings.getInstance().isAskLockNewApp());
        assertEquals(0, packageReceivers());
    }

    @Test
    public void deviceAdminCanBeAskedForOutsideAnActivity() {
        // The application context, not an activity, is passed, and the admin request must still
        // start an ACTION_ADD_DEVICE_ADMIN activity.
        DeviceAdminHelper.getInstance().requestAdmin(app);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void eachTimeoutLabelSavesTheTimeoutItNamesAndIsPreselected() {
        // Each index i of this array is the value the label at list position i must save, and the
        // list must have exactly six rows.
        int[] expected = {0, 5000, 60000, 300000, 900000, -1};
        // Walking from the last label down means each round stores a value different from the
        // round before, so a value left over from the previous round can't pass the read check.
        for (int i = expected.length - 1; i >= 0; i--) {
            click(drawer.itemAutoLockTimeOut);
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(expected.length, list.getCount());
            list.performItemClick(null, i, i);
            // The item click is handled through the main looper, so the looper is idled before the
            // stored value is read.
            shadowOf(Looper.getMainLooper()).idle();
            // The read default of 99 equals none of the expected values, so the assertion fails if
            // nothing was saved.
            assertEquals(expected[i], (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 99));

            // Reopening the dialog directly checks that the row for the stored value, index i,
            // comes up preselected.
            SecurityDialogs.showAutoLockTimeoutDialog(activity);
            assertEquals(i, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void theRecoveryPhoneIsStoredUnderTheKeyTheResetReads() {
        click(drawer.itemChangeEmail);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse("an empty input can't be sent", dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        LockInput.input(dialog).setText("+15551234567");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The phone is read back through getSecurityMail, the same setting the forgot-password
        // tests fill with setSecurityMail, and the drawer's second text line must show it too.
        assertEquals("+15551234567", ThemeManager2.getInstance().getSecurityMail());
        assertEquals("+15551234567", drawer.itemChangeEmail.navText2.getText().toString());
    }

    @Test
    public void getProStaysUnpaid() {
        click(drawer.itemGetProVersion);
        // Even after the dialog's positive button, the free state must hold and the pro item must
        // stay visible.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(PremiumManager.isPremium());
        assertTrue(MyUtils.isFreeVersion());
        assertEquals(View.VISIBLE, drawer.itemGetProVersion.getVisibility());
    }

    @Test
    public void theLanguageOfTheSimCountryIsKeptAndTheAppRestartsInItWithTheIconHidden() throws InterruptedException {
        // The icon is hidden first so the restart is checked to go through StartupActivity while
        // the alias is disabled.
        hideIcon();
        // The SIM country is the only language hint set here, so "fr" must lead to Locale.FRANCE.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("fr");

        click(drawer.findViewById(R.id.item_language));
        // The country is looked up off the main thread.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            // The loop waits at most 100 rounds of 50 ms, about five seconds. Each round idles the
            // main looper so the background lookup's result is delivered. The assert after it
            // fails if the activity never began finishing.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // The restart is an alarm whose pending intent is unwrapped to the intent it was created
        // with, which must target StartupActivity.
        Intent restart = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        // A new MainActivity is built to check that the saved language is applied on the next
        // start, here as fr_FR.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Locale.FRANCE, reopened.getResources().getConfiguration().getLocales().get(0));
    }
}
