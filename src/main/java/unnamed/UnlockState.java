package unnamed;

import io.paperdb.Paper;

/**
 * Whether the app itself is still unlocked after it has been left: it was unlocked
 * (KEY_APP_IS_UNLOCKED) and was last used (KEY_LAST_TIME_USED_APP) within the auto-lock timeout.
 * Timeout 0 asks again at once; -1 keeps it unlocked until the screen goes off.
 */
public class UnlockState {
    public static boolean isUnlocked() {
        if (!SettingsStore.getInstance().getBoolean("KEY_APP_IS_UNLOCKED", false)) {
            return false;
        }
        // Missing timeout defaults to 0.
        int timeout = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        // -1 skips the time check; only clearing KEY_APP_IS_UNLOCKED locks the app then.
        if (timeout == -1) {
            return true;
        }
        long lastUsed = Paper.book().read("KEY_LAST_TIME_USED_APP", 0L);
        // Timeout 0 or any other value not above 0 gives false. For example timeout 30000 with
        // last use 10000 ms ago gives 10000 < 30000, so the app is still unlocked.
        return timeout > 0 && System.currentTimeMillis() - lastUsed < timeout;
    }
}
