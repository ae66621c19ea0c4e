/*
 * Builds, off the main thread, the list of apps that have a launcher entry and hands it to a
 * callback on the main thread. doInBackground runs loadLaunchableApps, which asks the package
 * manager for MAIN/LAUNCHER activities, filters some packages out, fills in each item's APK size
 * and first-install time, and appends a phone entry. onPostExecute then passes the result to the
 * listener, if one was given. The only state the task reads is the context given to its
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppListTask extends AsyncTask<Void, Void, ArrayList<AppItem>> {

    public Context context;
    public AppListCallback listener;

    public interface AppListCallback {
        void onAppsLoaded(ArrayList<AppItem> apps);
    }

    public AppListTask(Context context, AppListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ArrayList<AppItem> doInBackground(Void... voids) {
        return loadLaunchableApps();
    }

    @Override
    public void onPostExecute(ArrayList<AppItem> apps) {
        super.onPostExecute(apps);
        if (listener != null) {
            listener.onAppsLoaded(apps);
        }
    }

    /**
     * Linear scan by package name; an empty list gives false. An item whose getPackageName returns
     * null throws NullPointerException.
     */
    public final boolean containsPackage(List<AppItem> apps, String packageName) {
        for (AppItem app : apps) {
            if (app.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public final ArrayList<AppItem> loadLaunchableApps() {
        ArrayList<AppItem> apps = new ArrayList<>();

        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // The query returns one entry per launcher activity, so an app with two launcher
            // activities is added twice; only Settings is deduplicated below.
            List<ResolveInfo> availableActivities = pm.queryIntentActivities(intent,
                    PackageManager.GET_META_DATA);

            if (!availableActivities.isEmpty()) {
                for (int i = 0; i < availableActivities.size(); i++) {
                    ResolveInfo ri = availableActivities.get(i);

                    try {
                        // Skips one hard-coded package and any package that AppFilter.isExcluded
                        // rejects.
                        if (!"com.topdev.applock.fingerprint".equals(ri.activityInfo.packageName)
                                && !AppFilter.isExcluded(ri.activityInfo.packageName)) {

                            AppItem appItem = AppHelper.createAppInfo(pm, ri);
                            // date and size for the sort choice
                            String apk = ri.activityInfo.applicationInfo.sourceDir;
                            // Size is the APK's length in bytes. A null sourceDir gives 0, and
                            // File.length also returns 0 for a missing file.
                            appItem.setSize(apk == null ? 0 : new File(apk).length());
                            // getPackageInfo throws NameNotFoundException if the package is gone;
                            // the catch below then skips only this activity.
                            appItem.setInstallTime(pm.getPackageInfo(appItem.getPackageName(), 0).firstInstallTime);

                            // Skip duplicate settings
                            if ("com.android.settings".equals(appItem.getPackageName())
                                    && containsPackage(apps, "com.android.settings")) {
                                continue;
                            }
                            apps.add(appItem);
                        }
                    } catch (Exception ex) {
                        // A failure for one activity is logged, and the loop moves on to the next.
                        LogUtils.log(ex.getMessage());
                        ex.printStackTrace();
                    }
                }

                // Added only when the query found at least one activity, and after the loop, so
                // neither the exclusions nor the Settings rule apply to it.
                apps.add(AppFilter.getPhoneApp(pm));
            }
        } catch (Exception ex) {
            // returns whatever was collected so far
        }

        // Any exception outside the per-item block, such as one from the query, leaves a partial
        // or empty list; null is never returned.
        return apps;
    }
}
