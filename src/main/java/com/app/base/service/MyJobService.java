package com.app.base.service;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.LockSettings;

/**
 * The recurring job that BaseActivity.scheduleJob schedules: it starts the checking service again
 * while the lock is on.
 */
public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // Does nothing while the lock is off or the service is already running.
        if (LockSettings.getInstance().isAppLockEnabled() && !AppCheckServices.isServiceRunning()) {
            AppCheckServices.startCheckService(this);
        }
        // Nothing is left running, so the job is done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // True asks the system to run the job again when it is stopped before it finishes.
        return true;
    }
}
