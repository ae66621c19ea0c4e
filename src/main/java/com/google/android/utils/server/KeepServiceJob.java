/*
 * Schedules a recurring job that fetches the remote settings on each run.
 */
package com.google.android.utils.server;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import unnamed.JobRequest;
import unnamed.JobScheduleManager;
import unnamed.JobTriggers;
import unnamed.PlayServicesDriver;
import unnamed.RetryStrategies;

/**
 * The recurring job that loads the remote settings.
 */
public class KeepServiceJob extends JobService {

    public static void schedule(Context context) {
        JobScheduleManager jobManager = new JobScheduleManager(new PlayServicesDriver(context));
        // Replacing any job under the same tag lets schedule run at every start without stacking
        // copies; each run falls between 3600 and 7200 seconds, one to two hours, after the last.
        jobManager.schedule(jobManager.newJobBuilder()
                .setService(KeepServiceJob.class)
                .setTag("KeepServiceJob")
                .setRecurring(true)
                .setReplaceCurrent(true)
                .setLifetime(JobRequest.LIFETIME_FOREVER)
                .setTrigger(JobTriggers.executionWindow(3600, 7200))
                .setRetryStrategy(RetryStrategies.DEFAULT)
                .build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        BaseRestClient.fetchRemoteConfig();
        // False marks the work done on return, so the system may release the job then.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks for no reschedule when the job is stopped early.
        return false;
    }
}
