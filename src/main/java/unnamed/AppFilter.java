package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Which packages the apps list skips, and the phone entry it adds: the telephony package, which
 * has no launcher entry of its own, shown with the dialer's label and icon.
 */
public class AppFilter {
    public static final String PHONE_PACKAGE = "com.android.phone";

    public static boolean isPhoneApp(String packageName) {
        return PHONE_PACKAGE.equals(packageName);
    }

    /**
     * The phone is listed once, as the added entry.
     */
    public static boolean isExcluded(String packageName) {
        // Without this the phone would appear both as scanned and as getPhoneApp's added entry.
        return isPhoneApp(packageName);
    }

    public static AppItem getPhoneApp(PackageManager pm) {
        AppItem item = new AppItem();
        item.setPackageName(PHONE_PACKAGE);
        ResolveInfo dialer = pm.resolveActivity(new Intent(Intent.ACTION_DIAL), 0);
        // The plain "Phone" label and the default icon are used when nothing resolves dialing.
        item.setLabel(dialer != null ? dialer.loadLabel(pm).toString() : "Phone");
        item.setIcon(dialer != null ? dialer.loadIcon(pm) : pm.getDefaultActivityIcon());
        // 2, the same type that apps with the system flag carry.
        item.setType(2);
        return item;
    }
}
