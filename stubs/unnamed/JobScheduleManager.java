package unnamed;

/**
 * Part of the STAND-IN for the job dispatcher library the code names (not served): builds jobs and
 * schedules them through its driver.
 */
public class JobScheduleManager {

    private final PlayServicesDriver driver;

    public JobScheduleManager(PlayServicesDriver driver) {
        this.driver = driver;
    }

    public JobRequest.Builder newJobBuilder() {
        return new JobRequest.Builder();
    }

    public int schedule(JobRequest job) {
        return driver.schedule(job);
    }
}
