package unnamed;

import android.app.job.JobService;

/**
 * Part of the STAND-IN for the job dispatcher library the code names (not served): a job to
 * schedule, built by JobScheduleManager.newJobBuilder().
 */
public class JobRequest {

    public static final int LIFETIME_FOREVER = 2;

    public final Class<? extends JobService> service;
    public final String tag;
    public final boolean recurring;
    public final boolean replaceCurrent;
    public final int lifetime;
    public final JobTriggers trigger;
    public final RetryStrategies retryStrategy;

    private JobRequest(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        replaceCurrent = builder.replaceCurrent;
        lifetime = builder.lifetime;
        trigger = builder.trigger;
        retryStrategy = builder.retryStrategy;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime;
        private JobTriggers trigger = JobTriggers.executionWindow(0, 0);
        private RetryStrategies retryStrategy = RetryStrategies.DEFAULT;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTriggers trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategies retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public JobRequest build() {
            return new JobRequest(this);
        }
    }
}
