package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava's scheduler for blocking work (network, files). */
public class IoScheduler {

    public static Scheduler getScheduler() {
        // RxJava's shared IO pool. runInBackground does its file work here.
        return Schedulers.io();
    }
}
