package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Part of the STAND-IN for the job dispatcher library the code names (not served): hands each job
 * to Android's JobScheduler, which starts its JobService when the trigger allows.
 */
public class PlayServicesDriver {

    private final Context context;

    public PlayServicesDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Returns JobScheduler.RESULT_SUCCESS or RESULT_FAILURE. */
    public int schedule(JobRequest job) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int id = job.tag.hashCode();
        if (!job.replaceCurrent && scheduler.getPendingJob(id) != null) {
            return JobScheduler.RESULT_SUCCESS;
        }
        JobInfo.Builder builder = new JobInfo.Builder(id, new ComponentName(context, job.service))
                .setPersisted(job.lifetime == JobRequest.LIFETIME_FOREVER)
                .setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L, job.retryStrategy.backoffPolicy);
        if (job.recurring) {
            // JobScheduler runs no job more often than every 15 minutes
            builder.setPeriodic(Math.max(job.trigger.windowEnd * 1000L, JobInfo.getMinPeriodMillis()));
        } else {
            builder.setMinimumLatency(job.trigger.windowStart * 1000L).setOverrideDeadline(job.trigger.windowEnd * 1000L);
        }
        return scheduler.schedule(builder.build());
    }
}
