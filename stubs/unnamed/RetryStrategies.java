package unnamed;

import android.app.job.JobInfo;

/**
 * Part of the STAND-IN for the job dispatcher library the code names (not served): how a failed
 * job is retried, as Android's JobScheduler back-off.
 */
public class RetryStrategies {

    public static final RetryStrategies DEFAULT = new RetryStrategies(JobInfo.BACKOFF_POLICY_EXPONENTIAL, 30);

    public final int backoffPolicy;
    public final int initialBackoffSeconds;

    private RetryStrategies(int backoffPolicy, int initialBackoffSeconds) {
        this.backoffPolicy = backoffPolicy;
        this.initialBackoffSeconds = initialBackoffSeconds;
    }
}
