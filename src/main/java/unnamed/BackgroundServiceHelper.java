package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.base.BaseApplication;
import com.app.base.service.AppCheckServices;

/**
 * Some makers stop background services unless the app is allowed to run in the background on their
 * own settings screen. This finds that screen on the device and opens it.
 */
public class BackgroundServiceHelper {
    /**
     * Pairs of package and activity class. The first one that resolves wins, so the order sets
     * priority.
     */
    public static final String[][] SCREENS = {
            {"com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"},
            {"com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"},
            {"com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"},
            {"com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"},
            {"com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"},
            {"com.asus.mobilemanager", "com.asus.mobilemanager.entry.FunctionActivity"}};

    public static Intent findSettingsIntent(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String[] screen : SCREENS) {
            Intent intent = new Intent().setComponent(new ComponentName(screen[0], screen[1]));
            // null means this maker's screen is not on the device.
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent;
            }
        }
        // null when none of the listed screens is installed.
        return null;
    }

    public static boolean isAvailable() {
        // Uses the application instance, so it can be asked without a screen at hand.
        return findSettingsIntent(BaseApplication.getInstance()) != null;
    }

    /**
     * @return whether the maker's screen was opened
     */
    public static boolean openBackgroundSettings(Context context) {
        Intent intent = findSettingsIntent(context);
        if (intent == null) {
            return false;
        }
        try {
            // NEW_TASK because the context passed in may not be an activity.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Usage access has just been granted: the checking service can work now.
     */
    public static void applyPendingEnable(Context context) {
        // A null context, or app lock turned off, starts nothing.
        if (context != null && LockSettings.getInstance().isAppLockEnabled()) {
            AppCheckServices.startCheckService(context);
        }
    }
}
