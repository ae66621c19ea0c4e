package unnamed;

/**
 * The app's log calls, handed on to blankj's LogUtils (configured by UtilLib.configureLogger).
 */
public class LogUtils {

    public static void log(Object... contents) {
        // Debug level. blankj's LogUtils applies its own configured level and tag.
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void logError(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void logException(Throwable throwable) {
        // Error level, with the throwable's stack trace.
        com.blankj.utilcode.util.LogUtils.e(throwable);
    }
}
