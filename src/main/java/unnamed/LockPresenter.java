package unnamed;

import android.content.Context;

import com.app.base.BaseApplication;
import com.google.android.utils.MyUtils;

/**
 * Loads the apps of the device for the home screen and locks or unlocks the one the user taps.
 */
public class LockPresenter implements AppSelectListener {
    public Context context;
    public AppLockListener view;
    /**
     * Set only while a load is running.
     */
    public AppListTask task;
    /**
     * The first app to lock, waiting for the usage access that the lock needs.
     */
    public AppItem pendingApp;

    public LockPresenter(Context context) {
        this.context = context;
    }

    public void attachView(AppLockListener view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadApps() {
        // The callback clears task so refreshStatus can tell a finished load from a running one.
        task = new AppListTask(context, apps -> {
            task = null;
            // Apps loaded after detachView are dropped.
            if (view != null) {
                view.onAppsLoaded(apps, false);
            }
        });
        task.execute();
    }

    public void cancelLoading() {
        if (task != null) {
            // A cancelled AsyncTask never calls back, so task is cleared here instead.
            task.cancel(true);
            task = null;
        }
    }

    /**
     * Loads the apps again when a pause stopped the first load.
     */
    public void refreshStatus() {
        // Skipped while a load runs or once the app holds the list.
        if (task == null && !BaseApplication.getInstance().isAppsLoaded()) {
            loadApps();
        }
    }

    /**
     * Unlocking the last locked app while the icon is hidden would leave no way back in: the view
     * asks first. Locking the first app without usage access asks for the access first.
     */
    @Override
    public void onAppSelected(AppItem app) {
        LockSettings settings = LockSettings.getInstance();
        if (app.isLocked()) {
            // The tapped app is locked and is the only one, so this unlock would leave nothing
            // locked.
            if (settings.isHideMyselfEnabled() && settings.getLockedApps().size() == 1) {
                view.onHideSelfRequested(app);
                return;
            }
        } else if (settings.getLockedApps().isEmpty() && !MyUtils.hasUsageAccess(context)) {
            // Held until the access screen returns, then used by lockPendingApp or dropped by
            // clearPendingApp.
            pendingApp = app;
            view.showUsageAccessDialog();
            return;
        }
        toggleLock(app);
    }

    public void toggleLock(AppItem app) {
        if (app.isLocked()) {
            LockSettings.getInstance().removeLockedApp(app.getPackageName());
        } else {
            LockSettings.getInstance().addLockedApp(app.getPackageName());
        }
        // Posted after the store write, so listeners read the new list.
        EventLogger.post("APPS_LOCKED_CHANGED");
        if (view != null) {
            view.onAppLockChanged(app);
        }
    }

    /**
     * Usage access is there: the app that waited for it is locked now.
     */
    public void lockPendingApp() {
        if (pendingApp != null) {
            AppItem app = pendingApp;
            // Cleared before toggling, so a second call cannot flip the same app back to unlocked.
            pendingApp = null;
            toggleLock(app);
        }
    }

    public void clearPendingApp() {
        pendingApp = null;
    }

    public void updateLockUi() {
        if (view != null) {
            view.refreshAppLists();
        }
    }
}
