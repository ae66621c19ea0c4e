package unnamed;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** An RxJava scheduler on the app's main thread. */
public class MainScheduler {

    public static Scheduler getScheduler() {
        // Built on each call from the app's main executor, so blankj's Utils must already know the
        // app.
        return Schedulers.from(ContextCompat.getMainExecutor(Utils.getApp()));
    }
}
