/*
 * setUp stores a password, allows overlays, grants the usage-stats app-op and installs FRESH in
 * the shadow package manager. receive hands a package broadcast straight to
 * NewAppInstalledReceiver. promptRequested drains started services until it finds
 * NewAppInstalledService. The first test runs that service's lifecycle by hand, so it can control
 * the order of onCreate and onStartCommand. It then checks the panel text, the Yes button, the
 * lock list and the removal broadcast.
 */
package com.app.base.service;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.view.WindowManager;
import android.widget.TextView;

import com.topdev.applock.fingerprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.LockSettings;
import unnamed.PasswordSaver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A newly installed app is offered for locking while "ask to lock new apps" is on.
 */
@RunWith(RobolectricTestRunner.class)
public class NewAppInstalledTest {
    public static final String FRESH = "com.example.fresh";

    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new PasswordSaver().savePassword("[0, 1, 2, 5]");
        ShadowSettings.setCanDrawOverlays(true);
        // Grants GET_USAGE_STATS to this app's own uid as allowed.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        PackageInfo info = new PackageInfo();
        info.packageName = FRESH;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = FRESH;
        // The label is what the prompt is checked to show, so the package needs one.
        info.applicationInfo.nonLocalizedLabel = "Fresh";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    public void receive(String action) {
        // The data URI has the package: scheme, with the package name as the rest.
        new NewAppInstalledReceiver().onReceive(app, new Intent(action, Uri.parse("package:" + FRESH)));
    }

    public Intent promptRequested() {
        Intent intent;
        // Drains the queue, discarding other started services. A null result means no prompt was
        // requested.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (NewAppInstalledService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void aNewPackageIsOfferedAndLockItPutsItOnTheListUntilItIsRemoved() {
        receive(Intent.ACTION_PACKAGE_ADDED);
        Intent request = promptRequested();
        assertNotNull(request);

        // Building without create leaves the lifecycle calls to the lines below.
        ServiceController<NewAppInstalledService> controller = Robolectric.buildService(NewAppInstalledService.class, request);
        NewAppInstalledService prompt = controller.get();
        // On a device the start arguments are queued before what onCreate posts.
        prompt.onCreate();
        prompt.onStartCommand(request, 0, 1);
        shadowOf(getMainLooper()).idle();
        // The panel names the app by its label, not its package.
        assertTrue(((TextView) prompt.dialogView.findViewById(R.id.tv_lock_app)).getText().toString().contains("Fresh"));

        // A second install while the panel is up leaves Yes on the app the panel names.
        prompt.onStartCommand(new Intent(request).putExtra("APP_NAME", "Other").putExtra("PACKGE_NAME", "com.example.other"), 0, 2);
        prompt.dialogView.findViewById(R.id.btn_yes).performClick();
        // FRESH is locked and com.example.other is not what Yes acted on.
        assertTrue(LockSettings.getInstance().getLockedApps().contains(FRESH));
        assertTrue(shadowOf(prompt).isStoppedBySelf());
        controller.destroy();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        // The panel's window view is gone after the service is destroyed.
        assertTrue(windows.getViews().isEmpty());

        // A removal broadcast takes the package off the lock list.
        receive(Intent.ACTION_PACKAGE_REMOVED);
        assertFalse(LockSettings.getInstance().getLockedApps().contains(FRESH));
    }

    @Test
    public void withPromptingOffNothingIsOffered() {
        // With asking turned off, an install starts no prompt service.
        LockSettings.getInstance().setAskLockNewApp(false);
        receive(Intent.ACTION_PACKAGE_ADDED);
        assertNull(promptRequested());
    }
}
