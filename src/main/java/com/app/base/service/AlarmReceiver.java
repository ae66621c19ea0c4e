package com.app.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.LockSettings;

/**
 * The repeating alarm that BaseActivity.scheduleAlarm sets where no job scheduler runs: each alarm
 * starts the checking service again while the lock is on.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing while the lock is off or the service is already running, so repeated alarms
        // never start it twice.
        if (LockSettings.getInstance().isAppLockEnabled() && !AppCheckServices.isServiceRunning()) {
            AppCheckServices.startCheckService(context);
        }
    }
}
