package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Tells its listener of an uncaught exception (with the stack trace as text), then hands the
 * exception on to the handler that was there before, which ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public interface OnCrashListener {
        void onCrash(String crashInfo, Throwable throwable);
    }

    private final Thread.UncaughtExceptionHandler previous;
    private OnCrashListener listener;

    private CrashHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void init(OnCrashListener listener) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init reuses the installed CrashHandler, so it never wraps itself as its own
        // previous handler; only the listener changes.
        CrashHandler handler = current instanceof CrashHandler ? (CrashHandler) current : new CrashHandler(current);
        handler.listener = listener;
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // finally: the previous handler runs even if the listener throws.
        try {
            listener.onCrash(trace.toString(), throwable);
        } finally {
            // With no earlier handler, nothing runs after the listener.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        }
    }
}
