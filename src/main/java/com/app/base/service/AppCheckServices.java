/*
 * Runs a background service that checks every 200 ms which app is in the foreground and, when that
 * app is in the locked list, starts LockViewService over it. The timer task loads the locked list
 * from LockSettings, and checkCurrentApp classifies the foreground package as ignore, locked or
 * unlocked. The task then shows the popup or stops the lock view. The unlocked package stored in
 * LockSettings is shared state: it keeps one visit to a locked app from raising the popup on every
 * tick, and it is cleared on an unlocked result and on screen-on. The service keeps a foreground
 * notification, returns START_STICKY, and schedules its own restart when its task is removed or
 * the clock changes.
 */
package com.app.base.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.app.base.ui.unlock_app.AuthFingerPrintActivity;
import com.app.base.ui.unlock_app.StartupActivity;
import com.google.android.utils.MyUtils;
import com.google.android.utils.language.LBaseService;
import com.topdev.applock.fingerprint.R;

import io.paperdb.Paper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppHelper;
import unnamed.LockHelper;
import unnamed.LockSettings;
import unnamed.LogUtils;
import unnamed.PermissionRequest;
import unnamed.ResourceCompat;
import unnamed.SettingsStore;
import unnamed.ServiceUtils;
import unnamed.ThemeUtils;

public class AppCheckServices extends LBaseService {
    /**
     * Result codes returned by checkCurrentApp and checkAppSafely, and switched on by checkTask.
     */
    private static final int PACKAGE_ACTION_FOREGROUND_IGNORE = 90;
    private static final int PACKAGE_ACTION_FOREGROUND_LOCKED = 91;
    private static final int PACKAGE_ACTION_FOREGROUND_UNLOCKED = 92;

    /**
     * Popup layouts are cached in static fields so each is inflated once and reused across calls;
     * both are inflated with the application context rather than the service, and both are set
     * back to null in onDestroy.
     */
    @SuppressLint("StaticFieldLeak")
    public static View popupPortraitView;
    @SuppressLint("StaticFieldLeak")
    public static View popupLandscapeView;
    public Timer checkTimer;
    public ActivityManager activityManager;
    /**
     * Package from the last tick that had a foreground event; a change from it is passed to
     * LockHelper.markLastSeen, and it is also passed there when a tick finds no event.
     */
    public String lastForegroundPackage;
    /**
     * Reloaded from LockSettings on each tick before the check, so edits to the locked list take
     * effect within about 200 ms.
     */
    public List<String> lockedPackages;
    public ScreenStateReceiver screenStateReceiver;
    public Context appContext = null;

    /**
     * A manual clock or time zone change schedules a restart one second later and stops this
     * service, so a fresh instance starts through the alarm.
     */
    public BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction()) ||
                    Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                scheduleRestart();
                AppCheckServices.this.stopSelf();
            }
        }
    };

    /**
     * Returns the cached view for the requested orientation and inflates it only on first use,
     * like inflatePopupViews but for one orientation.
     */
    public static View getPopupView(Context context, boolean portrait) {
        if (portrait) {
            if (popupPortraitView == null) {
                popupPortraitView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_unlock, null);
            }
            return popupPortraitView;
        } else {
            if (popupLandscapeView == null) {
                popupLandscapeView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_unlock_lanscape, null);
            }
            return popupLandscapeView;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Clearing the unlocked package at start means the first locked app seen after a start or
        // restart raises the popup again.
        LockSettings.getInstance().setUnlockedPackage("");
        checkTimer = new Timer("AppCheckServices");
        // The first check runs after 200 ms and then every 200 ms on the Timer's own thread, not
        // the main thread; the receivers and the notification are set up after polling has begun.
        checkTimer.schedule(checkTask, 200, 200);
        registerResetReceiver();
        registerScreenReceiver();
        registerTimeReceiver();
        startForegroundNotification();
    }

    public final void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(timeChangeReceiver, filter);
    }

    public final void registerResetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        filter.addAction("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        // Registered as not exported, so the reset and popup-request broadcasts reach
        // resetPassReceiver only from within this app.
        ContextCompat.registerReceiver(this, resetPassReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        screenStateReceiver = new ScreenStateReceiver();
        registerReceiver(screenStateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel stops future ticks; a tick that is already running can still finish.
        checkTimer.cancel();
        checkTimer = null;
        unregisterReceiver(resetPassReceiver);
        if (screenStateReceiver != null) {
            unregisterReceiver(screenStateReceiver);
        }
        unregisterReceiver(timeChangeReceiver);
        stopLockViewService();
        // Dropping the static views lets them be collected and forces fresh inflation on the next
        // start.
        popupPortraitView = null;
        popupLandscapeView = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On O and later startForeground is called on every start command, before any branch below
        // can stop the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        // A sticky restart delivers a null intent; then, and for an intent without an action, the
        // lock-enabled flag decides between staying in the foreground and stopping.
        if (intent == null || intent.getAction() == null) {
            if (LockSettings.getInstance().isAppLockEnabled()) {
                if (ThemeUtils.isActive() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundNotification();
                }
            } else {
                stopForegroundService();
            }
        } else {
            String action = intent.getAction();
            // Any other action leaves the service as it is.
            switch (action) {
                case "ACTION_START_FOREGROUND_SERVICE":
                    if (!LockSettings.getInstance().isAppLockEnabled()) {
                        stopForegroundService();
                    } else {
                        startForegroundNotification();
                    }
                    break;

                case "ACTION_STOP_FOREGROUND_SERVICE":
                    stopForegroundService();
                    break;
            }
        }
        // Runs on every start command, but only views that are still null get inflated.
        inflatePopupViews(this);
        // START_STICKY asks the system to recreate the service after it is killed, which arrives
        // here with a null intent.
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task schedules a restart one second later through the alarm in
        // scheduleRestart.
        scheduleRestart();
        super.onTaskRemoved(rootIntent);
    }

    public static boolean isServiceRunning() {
        return ServiceUtils.isServiceRunning(AppCheckServices.class);
    }

    public static void inflatePopupViews(Context context) {
        if (popupPortraitView == null) {
            popupPortraitView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_unlock, null);
        }
        if (popupLandscapeView == null) {
            popupLandscapeView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.popup_unlock_lanscape, null);
        }
    }

    public static void clearPopupViews() {
        popupPortraitView = null;
        popupLandscapeView = null;
    }

    public static void setPopupShowing(Context context, boolean popupShowing) {
        LockSettings.getInstance().setPopupActive(popupShowing);
    }

    /**
     * Does nothing while ThemeUtils.isLegacyDevice() is true.
     */
    public static void startCheckService(Context context) {
        if (!ThemeUtils.isLegacyDevice()) {
            Intent intent = new Intent(context, AppCheckServices.class);
            // With the foreground action set, onStartCommand takes its action switch; without it,
            // the intent has no action and takes the null-action branch.
            if (ThemeUtils.isActive() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction("ACTION_START_FOREGROUND_SERVICE");
            }
            ResourceCompat.startServiceCompat(context, intent);
        }
    }

    public final void stopForegroundService() {
        // Removes the notification and stops the service; the timer and receivers are released in
        // onDestroy.
        stopForeground(true);
        stopSelf();
    }

    public void scheduleRestart() {
        AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Request code 1001 and FLAG_ONE_SHOT give one start intent per alarm; AlarmManager.set
        // replaces an earlier alarm with an equal PendingIntent, so repeated calls leave a single
        // pending restart.
        PendingIntent pi = PendingIntent.getService(getApplicationContext(), 1001,
                new Intent(getApplicationContext(), AppCheckServices.class),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // ELAPSED_REALTIME_WAKEUP counts from boot and wakes the device, so the one-second delay
        // does not depend on the wall clock change that timeChangeReceiver reacts to.
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000, pi);
    }

    public final void startForegroundNotification() {
        // Custom layout for the notification, whose open button launches StartupActivity.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.item_notification_foreground);
        // Mở ứng dụng
        Bitmap newOpenAppBitmap = AppHelper.drawableToBitmap(AppHelper.getScaledDrawable(appContext,
                R.drawable.ic_open_my_app, 24), 1.5f);
        remoteViews.setImageViewBitmap(R.id.open_app, newOpenAppBitmap);

        Intent openAppIntent = new Intent(this, StartupActivity.class);
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(this, 0, openAppIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.open_app, openAppPendingIntent);
        Notification.Builder builder = new Notification.Builder(this)
                .setSound(null)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                .setContent(remoteViews);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists adds no second channel, so calling
            // this on every start command is allowed.
            NotificationChannel channel = new NotificationChannel("app_lock_checking",
                    "AppLock Checking Service", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            builder.setChannelId("app_lock_checking");
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        // Notification id 142 is reused on each call, so repeated calls update the same foreground
        // notification.
        startForeground(142, builder.build());
    }

    public void stopLockViewService() {
        // Stops LockViewService only if it is running; onDestroy, resetPassReceiver, checkTask and
        // showLockPopup all share this.
        if (ServiceUtils.isServiceRunning(LockViewService.class)) {
            Intent stopIntent = new Intent(AppCheckServices.this.appContext, LockViewService.class);
            stopService(stopIntent);
        }
    }

    public BroadcastReceiver resetPassReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A successful password reset removes the lock view; a popup request shows it for
            // lockedForegroundPackage as last set by isInLockedList.
            if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS")) {
                stopLockViewService();
            } else if (TextUtils.equals(intent.getAction(), "INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP")) {
                showLockPopup();
            }
        }
    };

    public TimerTask checkTask = new TimerTask() {
        @Override
        public void run() {
            // If LockSettings is not available on this timer thread, the tick is skipped.
            if (LockSettings.getInstance() == null) {
                return;
            }
            // While app lock is disabled a tick does nothing, so the lock view is neither started
            // nor stopped.
            if (LockSettings.getInstance().isAppLockEnabled()) {
                lockedPackages = LockSettings.getInstance().getLockedApps();
                int result = checkAppSafely();
                switch (result) {
                    // Example: locked app A comes to the front; the first tick shows the popup and
                    // stores A, later ticks match A and skip, moving to an unlocked app clears the
                    // store, and returning to A shows the popup again.
                    case PACKAGE_ACTION_FOREGROUND_LOCKED:
                        // The popup is shown only when the matched package does not match
                        // getUnlockedPackage(). That package is then stored as the unlocked
                        // package.
                        if (!lockedForegroundPackage.matches(LockSettings.getInstance().getUnlockedPackage())) {
                            showLockPopup();
                            LockSettings.getInstance().setUnlockedPackage(lockedForegroundPackage);
                        }
                        break;

                    case PACKAGE_ACTION_FOREGROUND_IGNORE:
                        break;

                    // Stops the lock view and clears the stored package, so the next locked app
                    // raises the popup.
                    case PACKAGE_ACTION_FOREGROUND_UNLOCKED:
                        stopLockViewService();
                        LockSettings.getInstance().setUnlockedPackage("");
                        break;

                }
            }
        }
    };

    /**
     * Lay ten package cua app dang o foreground
     *
     * @param context {@link Context}
     */
    public String getForegroundPackage(Context context, ActivityManager manager) {
        // Before Lollipop the package comes straight from the top activity of the single running
        // task requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
            if (runningTasks != null && !runningTasks.isEmpty()) {
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
                ComponentName componentInfo = runningTaskInfo.topActivity;
                return componentInfo.getPackageName();
            }
        } else {
            String packageName = "";
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            // From Lollipop on, packageName is overwritten by each MOVE_TO_FOREGROUND event in the
            // last 10 seconds, so the latest one wins; for example, A at -8 s and B at -3 s return
            // B. Events from AuthFingerPrintActivity are skipped, so the fingerprint screen never
            // replaces the app it covers. If nothing moved to the foreground in the window, the
            // result is empty.
            long time = System.currentTimeMillis();
            // One Event object is filled in turn for each event instead of allocating one per
            // event.
            UsageEvents.Event event = new UsageEvents.Event();
            UsageEvents usageEvents = usageStatsManager.queryEvents(time - 10000L, time);
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                        && !event.getClassName().endsWith(AuthFingerPrintActivity.class.getSimpleName())) {
                    packageName = event.getPackageName();
                }
            }
            if (!TextUtils.isEmpty(packageName)) {
                return packageName;
            }
        }
        // An empty string means no package was found, and checkCurrentApp ignores the tick.
        return "";
    }


    /**
     * The checks run in order: an empty result and skipped packages return before
     * lastForegroundPackage is updated, and so does the app's own package, so none of them becomes
     * the last seen package.
     */
    public final int checkCurrentApp() {
        String packageName = getForegroundPackage(this, activityManager);
        // No foreground event in the window. If a password exists, the last seen package is passed
        // to markLastSeen, and the tick is ignored.
        if (packageName.isEmpty()) {
            if (LockSettings.getInstance().hasPassword()) {
                LockHelper.markLastSeen(lastForegroundPackage);
            }
            return PACKAGE_ACTION_FOREGROUND_IGNORE;
        }
        if (shouldSkipPackage(packageName)) {
            return PACKAGE_ACTION_FOREGROUND_IGNORE;
        }
        // The app's own package counts as unlocked, which stops any lock view and clears the
        // stored package while the app itself is in front.
        if ("com.topdev.applock.fingerprint".equals(packageName)) {
            return PACKAGE_ACTION_FOREGROUND_UNLOCKED;
        }
        // The installer resets state through resetForInstaller and then goes through the same
        // locked check as any other package.
        if ("com.google.android.packageinstaller".equals(packageName)) {
            LockSettings.getInstance().resetForInstaller();
        }
        // The previous package goes to markLastSeen only when the foreground changed and a password
        // is set.
        if (!packageName.equals(lastForegroundPackage) && LockSettings.getInstance().hasPassword()) {
            LockHelper.markLastSeen(lastForegroundPackage);
        }
        // Recorded before the locked check, so both a locked and an unlocked result update it.
        lastForegroundPackage = packageName;
        if (!isInLockedList(packageName)) {
            return PACKAGE_ACTION_FOREGROUND_UNLOCKED;
        }
        return PACKAGE_ACTION_FOREGROUND_LOCKED;
    }

    /**
     * Any exception from the check becomes IGNORE; an uncaught exception in a TimerTask would end
     * the Timer thread and stop all further checks.
     */
    public int checkAppSafely() {
        try {
            return checkCurrentApp();
        } catch (Exception e) {
            return PACKAGE_ACTION_FOREGROUND_IGNORE;
        }
    }

    /**
     * Settings is skipped only while isSettingsProtected() is true; for any other package the
     * popup flag is cleared as a side effect before the check goes on.
     */
    public final boolean shouldSkipPackage(String packageName) {
        if ("com.android.settings".equals(packageName) && LockSettings.getInstance().isSettingsProtected()) {
            return true;
        }
        setPopupShowing(appContext, false);
        return false;
    }

    /**
     * On a match, sets lockedForegroundPackage, which checkTask and showLockPopup read later.
     * Excluded packages never match. A non-match sets lock active and passes the package to
     * markLastSeen.
     */
    public final boolean isInLockedList(String packageName) {
        // lockedPackages is null until the first tick loads it; the loop condition treats null as
        // an empty list.
        boolean isLocked = false;
        if (!LockHelper.isPackageExcluded(packageName)) {
            for (int index = 0; lockedPackages != null && index < lockedPackages.size(); index++) {
                if (packageName.equals(lockedPackages.get(index))) {
                    lockedForegroundPackage = lockedPackages.get(index);
                    isLocked = true;
                    break;
                }
            }
        }
        if (!isLocked) {
            LockSettings.getInstance().setLockActive(true);
            LockHelper.markLastSeen(packageName);
        }
        return isLocked;
    }

    /**
     * Starts empty and keeps its old value when later checks find no match, so a popup request by
     * broadcast uses the most recently matched package.
     */
    public String lockedForegroundPackage = "";

    /**
     * Any running lock view is stopped before a new one starts, so at most one is started from
     * here. A new view starts only when MyUtils.canDrawOverlays() is true.
     */
    public void showLockPopup() {
        // Lock-active state and the package are written to LockSettings before the old view is
        // stopped and a new one is started.
        LockSettings.getInstance().setLockActive(false);
        LockSettings.getInstance().setLockedPackage(lockedForegroundPackage);
        stopLockViewService();
        if (MyUtils.canDrawOverlays()) {
            Intent intent = new Intent(AppCheckServices.this.appContext, LockViewService.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResourceCompat.startService(AppCheckServices.this.appContext, intent);
        }
    }

    /**
     * On each screen broadcast, records the call state, uses it to decide whether screen-on resets
     * unlock state, and passes the screen state to CallReceiver.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        /**
         * Written by onReceive and read by it on later broadcasts; volatile makes the latest
         * values visible to other threads.
         */
        public volatile boolean inCall = false;
        public volatile boolean ringing = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            LogUtils.log(action);
            if (!TextUtils.isEmpty(action)) {
                // Without READ_PHONE_STATE both flags keep their last values, which start as
                // false, so screen-on then runs handleAutoLock every time.
                if (PermissionRequest.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    TelephonyManager telManager = (TelephonyManager) context.getSystemService(TELEPHONY_SERVICE);
                    if (telManager != null) {
                        int state = telManager.getCallState();
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                inCall = false;
                                ringing = false;
                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                inCall = true;
                                ringing = false;
                                break;
                            // Only ringing is set here; inCall is left as it was, so a call
                            // waiting during an active call still counts as in call.
                            case TelephonyManager.CALL_STATE_RINGING:
                                ringing = true;
                                break;
                        }
                    }
                }
                // Screen-on during a ringing or active call leaves unlock state as it is.
                if (action.equals(Intent.ACTION_SCREEN_ON) || action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                    if (!inCall && !ringing) {
                        handleAutoLock();
                    }
                }
                if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                    CallReceiver.screenOff = false;
                    CallReceiver.resumeCall(context);
                }
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    CallReceiver.screenOff = true;
                }
            }
        }

        public final void handleAutoLock() {
            // A timeout of -1 makes each screen-on clear the global unlocked flag and LockHelper's
            // unlock state; when no value is stored, 0 is read and only the unlocked package is
            // cleared.
            int autoLockTime = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
            if (autoLockTime == -1) {
                SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", false);
                LockHelper.clearUnlockState();
                LockHelper.setAllUnlocked(false);
            }
            // Clearing the unlocked package on each screen-on means a locked app still in front
            // raises the popup again on the next tick.
            LockSettings.getInstance().setUnlockedPackage("");
        }
    }
}
