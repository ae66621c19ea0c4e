/*
 * setUp stores a pattern password, puts LOCKED on the lock list, resets unlock and popup state and
 * allows overlays. It then creates the checking service and cancels its timer, so tick alone
 * decides when checkTask runs. toFront records a MOVE_TO_FOREGROUND usage event and ticks once.
 * lockRequested drains the started-service queue, looking for LockViewService. showLock starts
 * that service so its overlay can be counted through the window manager shadow. lastEvent is
 * shared across calls within a test.
 */
package com.app.base.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.WindowManager;

import com.app.base.themes.custom.LockInput;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.unlock_app.AuthFingerPrintActivity;
import com.topdev.applock.fingerprint.R;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.LockHelper;
import unnamed.LockSettings;
import unnamed.PasswordSaver;
import unnamed.SettingsStore;
import unnamed.ThemeManager2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The checking service reads usage events; a locked app in front brings the lock overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCheckServicesTest {
    public static final String LOCKED = "com.example.locked";
    /**
     * Neither package is installed; only LOCKED is put on the lock list.
     */
    public static final String OTHER = "com.example.other";

    public Application app;
    public AppCheckServices service;
    /**
     * Last event timestamp handed out, so events stay strictly ordered even when two are made
     * within the same millisecond.
     */
    public long lastEvent;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        PasswordSaver saver = new PasswordSaver();
        saver.setLockStyle(0, 0);
        // This stored pattern matches the cells 0, 1, 2, 5 that the tests draw to unlock.
        saver.savePassword("[0, 1, 2, 5]");
        LockSettings.getInstance().addLockedApp(LOCKED);
        // Resets unlock and popup state, so a previous test's unlock cannot suppress a lock here.
        LockHelper.clearUnlockState();
        AppCheckServices.clearPopupViews();
        ShadowSettings.setCanDrawOverlays(true);
        // Only create is run, not startCommand.
        service = Robolectric.buildService(AppCheckServices.class).create().get();
        // The test drives the 200 ms ticks itself; a tick the timer already began ends first.
        service.checkTimer.cancel();
        // Waits at most 2 s for each thread with the service's name.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("AppCheckServices".equals(thread.getName())) {
                thread.join(2000);
            }
        }
    }

    /**
     * An app came to the front a moment ago (the service reads the last 10 s of wall-clock time).
     */
    public void toFront(String packageName) {
        // Example: lastEvent 5000 and now 5500 give max(5001, 4500) = 5001. The result is always
        // later than the previous event and no older than 1 s.
        lastEvent = Math.max(lastEvent + 1, System.currentTimeMillis() - 1000);
        UsageEvents.Event event = ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setClass(packageName + ".MainActivity")
                .setTimeStamp(lastEvent)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build();
        // The shadow returns these events to the service's usage query.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(event);
        tick();
    }

    public void tick() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // Runs one check synchronously on the test thread.
        service.checkTask.run();
    }

    /**
     * The lock overlay the service asked for since the last call, or null.
     */
    public Intent lockRequested() {
        Intent intent;
        // Each call removes services from the queue, including unrelated ones. A second call
        // returns null unless a new lock was requested in between.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (LockViewService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    public List<android.view.View> overlays() {
        // The shadow lists views added to the window manager and not yet removed, so its size is
        // the number of overlays on screen.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(WindowManager.class));
        return windows.getViews();
    }

    public ServiceController<LockViewService> showLock(Intent request) {
        // Flags 0 and start id 1; idling afterwards lets the work the service posts add its
        // overlay.
        ServiceController<LockViewService> controller = Robolectric.buildService(LockViewService.class, request).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @Test
    public void aLockedAppInFrontIsCoveredUntilTheRightPatternAndNotAskedAgainUntilItLeaves() {
        toFront(LOCKED);
        Intent request = lockRequested();
        assertNotNull(request);
        // The service records which package the lock is for.
        assertEquals(LOCKED, LockSettings.getInstance().getLockedPackage());

        ServiceController<LockViewService> controller = showLock(request);
        LockViewService lock = controller.get();
        assertEquals(1, overlays().size());

        // A wrong pattern leaves the lock service running.
        LockInput.draw(lock.unlockAppView.patternView.mPatternView, 3, 4, 5, 8);
        assertFalse(shadowOf(lock).isStoppedBySelf());

        LockInput.draw(lock.unlockAppView.patternView.mPatternView, 0, 1, 2, 5);
        assertTrue(shadowOf(lock).isStoppedBySelf());
        controller.destroy();
        // Destroying the service removes its overlay.
        assertTrue(overlays().isEmpty());

        // The app stays unlocked while it remains in front, so no new request is made.
        toFront(LOCKED);
        assertNull(lockRequested());

        // Leaving for another app and coming back asks for the pattern again.
        toFront(OTHER);
        toFront(LOCKED);
        assertNotNull(lockRequested());
    }

    @Test
    public void anAppNotOnTheListIsLeftAlone() {
        toFront(OTHER);
        assertNull(lockRequested());
    }

    @Test
    public void anUnlockedAppStaysOpenWithinTheAutoLockTimeOutAndLocksAfterTheScreenGoesOff() {
        // A 60000 ms timeout, so a return within it stays unlocked.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", 60000);
        toFront(LOCKED);
        ServiceController<LockViewService> controller = showLock(lockRequested());
        LockInput.draw(controller.get().unlockAppView.patternView.mPatternView, 0, 1, 2, 5);
        controller.destroy();

        toFront(OTHER);
        toFront(LOCKED);
        assertNull(lockRequested());

        toFront(OTHER);
        // Two minutes exceed the 60 s timeout, so the return locks.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        toFront(LOCKED);
        Intent request = lockRequested();
        assertNotNull(request);

        // "Only when the screen goes off": leaving does not lock, the screen going off and on does.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", -1);
        controller = showLock(request);
        LockInput.draw(controller.get().unlockAppView.patternView.mPatternView, 0, 1, 2, 5);
        controller.destroy();
        toFront(OTHER);
        toFront(LOCKED);
        assertNull(lockRequested());

        // The receiver is called directly with a screen-on broadcast. After that, the same app is
        // locked again.
        service.screenStateReceiver.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        toFront(LOCKED);
        assertNotNull(lockRequested());
    }

    @Test
    public void aMatchingFingerprintOnTheFingerprintScreenLetsTheUserInAndATapOutsideStopsTheSensor() {
        // The sensor is present with one enrolled fingerprint, and fingerprint unlock is turned on
        // in the settings below.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ThemeManager2.getInstance().setFingerprintEnabled(true);
        toFront(LOCKED);
        LockViewService lock = showLock(lockRequested()).get();
        // Runs main-looper tasks due within 200 ms, which is when the fingerprint screen is
        // started.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthFingerPrintActivity.class.getName(), screen.getComponent().getClassName());
        ActivityController<AuthFingerPrintActivity> closed = Robolectric.buildActivity(AuthFingerPrintActivity.class, screen).setup();
        // A tap on the root closes the screen.
        closed.get().findViewById(R.id.view_root).performClick();
        closed.destroy();
        // The shadow throws when no authentication is pending, so this proves the tap stopped the
        // sensor.
        assertThrows(IllegalStateException.class, fingerprints::authenticationSucceeds);

        // Reopens the screen from the same intent, which starts listening again.
        AuthFingerPrintActivity auth = Robolectric.buildActivity(AuthFingerPrintActivity.class, screen).setup().get();
        assertFalse(auth.isFinishing());

        // A match unlocks: the lock service stops itself and the fingerprint screen finishes.
        fingerprints.authenticationSucceeds();
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(lock).isStoppedBySelf());
        assertTrue(auth.isFinishing());
    }

    @Test
    public void theHideGuideFinishedWithOkNoLongerCountsAsShowing() {
        // Started on its own, without the checking service.
        ServiceController<GuideHideMySelfService> guide = Robolectric.buildService(GuideHideMySelfService.class).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        guide.get().okButton.performClick();
        guide.get().okButton.performClick();
        assertTrue(shadowOf(guide.get()).isStoppedBySelf());
        guide.destroy();
        // The default is true, so false proves the flag was written as not showing.
        assertFalse(SettingsStore.getInstance().getBoolean("KEY_GUIDE_SHOWING", true));
    }

    @Test
    public void theScheduledJobTheAlarmAndARemovedTaskStartTheServiceAgain() {
        BaseActivity screen = Robolectric.buildActivity(WrapperActivity.class).setup().get();
        // scheduleJob is called on a built WrapperActivity.
        screen.scheduleJob();
        boolean scheduled = false;
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            scheduled |= MyJobService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue(scheduled);
        // Empties the queue of services started so far, so the next read sees only what the job
        // starts.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // Calls the job body directly instead of waiting for the scheduler.
        Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        new AlarmReceiver().onReceive(app, new Intent());
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Removing the task leaves an alarm set, which is how the service is restarted.
        service.onTaskRemoved(null);
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }
}
