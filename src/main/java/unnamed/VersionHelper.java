package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's own package and version, and other installed packages, through blankj's AppUtils.
 */
public class VersionHelper {

    public static String getPackageName() {
        return AppUtils.getAppPackageName();
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    public static boolean isPackageInstalled(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    public static String getAppName(String packageName) {
        return AppUtils.getAppName(packageName);
    }

    public static void launchApp(String packageName) {
        AppUtils.launchApp(packageName);
    }

    /** Starts the launcher activity again shortly, after this process has ended. */
    public static void restartApp() {
        Context app = Utils.getApp();
        // The query covers only this package. If it has no launcher entry at all, even a disabled
        // one, get(0) below throws.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher entry is disabled while the icon is hidden: its target activity is started.
        ActivityInfo info = app.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS).get(0).activityInfo;
        // An activity-alias resolves under its own name. The class actually started is its
        // targetActivity, and a plain activity uses its own name.
        intent.setClassName(app, info.targetActivity != null ? info.targetActivity : info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces an earlier restart still pending with this intent.
        // FLAG_IMMUTABLE is required on recent Android. The alarm fires 200 ms from now.
        PendingIntent restart = PendingIntent.getActivity(app, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC,
                System.currentTimeMillis() + 200, restart);
    }
}
