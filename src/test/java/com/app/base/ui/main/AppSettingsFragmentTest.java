/*
 * Robolectric test that opens the settings tab in WrapperActivity, type 2, over stored settings.
 * It checks that the switches show those settings and that the ask-for-new-apps switch registers
 * the package receiver. It also checks that turning the lock off stops AppCheckServices, shows the
 * launcher alias again and clears hide-myself. The settings and alias state are set before the
 * activity is built, so the fragment reads them on creation. refreshSettings then reloads the
 * switches after the changes.
 */
package com.app.base.ui.main;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.app.base.service.AppCheckServices;
import com.app.base.service.NewAppInstalledReceiver;
import com.app.base.ui.base.WrapperActivity;
import com.topdev.applock.fingerprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import unnamed.LockSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.app.base.themes.custom.LockInput.click;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsFragmentTest {

    @Test
    public void theSettingsTabTakesEffectAndShowsWhatIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        LockSettings settings = LockSettings.getInstance();
        settings.setAppLockEnabled(true);
        settings.setHideMyselfEnabled(true);
        settings.setAskLockNewApp(false);
        // The alias is disabled to match hide-myself being on, so the later ENABLED check shows
        // that turning the lock off enabled it again.
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, "com.app.base.StartupActivityAlias"),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        WrapperActivity activity = Robolectric.buildActivity(WrapperActivity.class, new Intent().putExtra("type", 2)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppSettingsFragment fragment = (AppSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment.itemEnableApplock.isSwitchChecked());
        assertTrue(fragment.itemHideMyself.isSwitchChecked());

        click(fragment.itemAskLockNewApp);
        assertTrue(settings.isAskLockNewApp());
        // The loop ORs the checks, so one NewAppInstalledReceiver among the registered receivers
        // is enough.
        boolean registered = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            registered |= w.getBroadcastReceiver() instanceof NewAppInstalledReceiver;
        }
        assertTrue(registered);

        // Tapping the checked lock switch opens a confirm dialog. Its negative button is clicked
        // and the looper idled so the change takes effect before the checks.
        click(fragment.itemEnableApplock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isAppLockEnabled());
        // On this screen, turning the lock off is seen as a stopService on AppCheckServices.
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(
                new ComponentName(app, "com.app.base.StartupActivityAlias")));

        // The ask switch stays on after the reload, so turning the lock off does not clear it.
        fragment.refreshSettings();
        assertFalse(fragment.itemEnableApplock.isSwitchChecked());
        assertFalse(fragment.itemHideMyself.isSwitchChecked());
        assertTrue(fragment.itemAskLockNewApp.isSwitchChecked());
    }
}
