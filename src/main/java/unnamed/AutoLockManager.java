package unnamed;

/**
 * The auto-lock time out settings' hold on the unlocked apps kept by LockHelper.
 */
public class AutoLockManager {
    /**
     * A new time out applies from a fresh start: every unlocked app locks again.
     */
    public static void resetUnlockTimer() {
        LockHelper.clearUnlockState();
    }

    public static void setLockOnScreenOff(boolean lockOnScreenOff) {
        LockHelper.setAllUnlocked(lockOnScreenOff);
    }
}
