package unnamed;

import com.app.base.BaseApplication;

/**
 * Work done once per process when the home screen first opens.
 */
public class StartupHelper {
    /**
     * Static, so it resets only when the process is restarted.
     */
    public static boolean started;

    /**
     * Registers the receiver that locks newly installed apps (when that option is on), which
     * otherwise only the drawer's switch registers.
     */
    public static void init() {
        if (!started) {
            started = true;
            // Must stay behind the flag, or every call would register another receiver.
            AppHelper.registerPackageReceiver(BaseApplication.getInstance());
        }
    }
}
