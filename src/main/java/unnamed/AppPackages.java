package unnamed;

/**
 * Packages of apps the lock list gives a hint for.
 */
public class AppPackages {
    public static final String MESSAGING = "com.google.android.apps.messaging";
    public static final String CHAT = "com.tencent.mm";
    public static final String GALLERY = "com.google.android.apps.photos";
}
