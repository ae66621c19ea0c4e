package unnamed;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.paperdb.Paper;

/**
 * Keeps which locked apps the user has unlocked, each with the last time it was seen in front.
 * An unlocked app stays open while it is in front and, after it leaves, for the auto-lock time out
 * (Paper "KEY_AUTO_LOCK_TIME_OUT ": 0 locks at once, -1 keeps it open until the screen goes off).
 */
public class LockHelper {
    /**
     * Times are elapsedRealtime, which keeps counting in sleep and ignores wall-clock changes.
     */
    public static final Map<String, Long> unlockedApps = new ConcurrentHashMap<>();

    public static void unlockPackage(String packageName) {
        // Null or empty names are never stored.
        if (packageName != null && !packageName.isEmpty()) {
            unlockedApps.put(packageName, SystemClock.elapsedRealtime());
        }
    }

    /**
     * Called with the app that is in front or has just left it: the time out counts from now.
     */
    public static void markLastSeen(String packageName) {
        // This only refreshes an app that is already unlocked. It never unlocks one.
        if (packageName != null && unlockedApps.containsKey(packageName)) {
            unlockedApps.put(packageName, SystemClock.elapsedRealtime());
        }
    }

    public static boolean isPackageExcluded(String packageName) {
        Long lastSeen = packageName == null ? null : unlockedApps.get(packageName);
        if (lastSeen == null) {
            return false;
        }
        // The key ends in a space, and writers must use it exactly. Reading a missing value gives
        // 0. With 30000, an app last seen 20 s ago stays open, while one seen 40 s ago locks. 0
        // never excludes, and -1 always does until the map is cleared.
        int timeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        return timeOut == -1 || SystemClock.elapsedRealtime() - lastSeen < timeOut;
    }

    public static void clearUnlockState() {
        // Every app has to be unlocked again after this.
        unlockedApps.clear();
    }

    public static void setAllUnlocked(boolean unlocked) {
        // This is the stored flag, separate from the per-app map above.
        LockSettings.getInstance().setUnlocked(unlocked);
    }
}
