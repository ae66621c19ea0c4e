package unnamed;

import java.util.List;

/**
 * The home screen as LockPresenter drives it.
 */
public interface AppLockListener {
    void onAppsLoaded(List<AppItem> list, boolean isLoaded);

    void onAppLockChanged(AppItem targetApp);

    void onHideSelfRequested(AppItem targetApp);

    void showUsageAccessDialog();

    void refreshAppLists();
}
