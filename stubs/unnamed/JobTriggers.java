package unnamed;

/**
 * Part of the STAND-IN for the job dispatcher library the code names (not served): when a job may
 * run, as a window in seconds from now (or, for a recurring job, at most every windowEnd seconds).
 */
public class JobTriggers {

    public final int windowStart;
    public final int windowEnd;

    private JobTriggers(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static JobTriggers executionWindow(int windowStart, int windowEnd) {
        return new JobTriggers(windowStart, windowEnd);
    }
}
