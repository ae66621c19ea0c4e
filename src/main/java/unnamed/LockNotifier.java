package unnamed;

/**
 * Told when the lock overlay lets the user into a locked app.
 */
public class LockNotifier {
    public static void onAppUnlocked(String packageName) {
        // Starts the app's time out from now.
        LockHelper.unlockPackage(packageName);
    }
}
