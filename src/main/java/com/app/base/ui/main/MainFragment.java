/*
 * Runs the app-lock home screen: a ViewPager with tabs for all installed apps, locked apps and a
 * private vault (only the vault on legacy devices), plus an options menu for search, sorting and
 * the background-service setting. A LockPresenter built in initViews loads the apps and reports
 * back through the callbacks this fragment overrides, which pass the results on to the two
 * InstalledAppsFragment lists, the vault fragment and the tab titles. The presenter's view is
 * detached in onPause and attached again in onResume, which also rechecks usage access so a
 * pending lock can be applied after the user returns from system settings. Tab positions depend on
 * the device type, so the two index getters must match the page order that setupViewPager builds.
 * Search text is not filtered here; it is posted on the EventBus together with the list it is
 * meant for.
 */
package com.app.base.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseApplication;
import com.app.base.service.AppCheckServices;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.custom.SortAppDialog;
import com.app.base.ui.main.locked.InstalledAppsFragment;
import com.app.base.ui.main.locked.PrivateVaultFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.utils.MyUtils;
import com.google.android.utils.bus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import com.google.android.utils.customview.ViewPagerAdapter;
import com.topdev.applock.fingerprint.R;

import java.util.List;

import unnamed.AppHelper;
import unnamed.AppItem;
import unnamed.AppLockListener;
import unnamed.BackgroundServiceHelper;
import unnamed.DialogAction;
import unnamed.LockPresenter;
import unnamed.LockSettings;
import unnamed.MaterialDialog;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import unnamed.SecurityDialogs;
import unnamed.StartupHelper;
import unnamed.ThemeUtils;

public class MainFragment extends BaseFragment implements AppLockListener, InstalledAppsFragment.ListRefreshListener {
    @BindView(R.id.app_bar)
    public AppBarLayout appBarSlidingTab;
    @BindView(R.id.btn_add)
    public ImageButton btnAdd;
    @BindView(R.id.sliding_tabs)
    public TabLayout slidingTabs;
    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    @BindView(R.id.main_container)
    public View viewRoot;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    /**
     * Created lazily by setupViewPager and reused whenever the pager is rebuilt; many callbacks
     * check it for null because apps can load before it exists.
     */
    public InstalledAppsFragment allAppsFragment;
    /**
     * Set just before the user is sent to usage-access settings; onResume uses it once access is
     * granted and then clears it.
     */
    public boolean awaitingAccessGrant = false;
    public InstalledAppsFragment lockedAppsFragment;
    public LockPresenter lockPresenter;
    public PrivateVaultFragment vaultFragment;
    /**
     * Null until onCreateOptionsMenu runs, which is why onResume checks it before use.
     */
    public MenuItem backgroundServiceItem;
    public MenuItem searchItem;
    public ViewPagerAdapter pagerAdapter;

    /**
     * Positive button of the usage-access dialog; onResume reads the flag to apply the pending
     * background enable after the user comes back.
     */
    private void onUsageAccessGranted(MaterialDialog dialog, DialogAction which) {
        awaitingAccessGrant = true;
        MediaUtils.openUsageAccessSettings(activityRef.get());
    }

    /**
     * Declining drops the app that was waiting for access and redraws the lock state, so that app
     * stays unlocked.
     */
    private void onUsageAccessDenied(MaterialDialog dialog, DialogAction which) {
        lockPresenter.clearPendingApp();
        lockPresenter.updateLockUi();
    }

    /**
     * Confirming the hide-myself warning toggles the lock, turns the hide setting off and enables
     * the startup alias, after which the toast says the icon will be shown again.
     */
    private void onHideSelfConfirmed(AppItem targetApp, MaterialDialog dialog, DialogAction which) {
        lockPresenter.toggleLock(targetApp);
        LockSettings.getInstance().setHideMyselfEnabled(false);
        AppHelper.setStartupAliasEnabled(activityRef.get(), true);
        MessageUtils.showToast(R.string.app_icon_will_be_shown);
    }

    /**
     * Cancelling changes nothing and only redraws the lock state.
     */
    private void onHideSelfDenied(MaterialDialog dialog, DialogAction which) {
        lockPresenter.updateLockUi();
    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void initViews(Bundle state) {
        // The presenter must exist before setupTabs, because setupViewPager registers it as the
        // selection listener on both app lists; loadApps starts the load that ends in
        // onAppsLoaded.
        lockPresenter = new LockPresenter(activityRef.get());
        lockPresenter.attachView(this);
        lockPresenter.loadApps();
        StartupHelper.init();
        setupTabs();
    }

    /**
     * The lock change for this app happens only in the confirm callback; cancelling leaves it as
     * it was.
     */
    @Override
    public void onHideSelfRequested(AppItem targetApp) {
        SecurityDialogs.showConfirmDialogWithCancel(
                activityRef.get(),
                R.string.warning_unlock_app_hide_my_self,
                (dialog, action) -> onHideSelfConfirmed(targetApp, dialog, action),
                (dialog, action) -> onHideSelfDenied(dialog, action)
        );
    }

    @Override
    public void onAppLockChanged(AppItem targetApp) {
        // The message is chosen from the item's new state, e.g. locking an app labelled "Camera"
        // shows the msg_lock_this_app text followed by " Camera".
        String statusMessage = getString(targetApp.isLocked() ? R.string.msg_lock_this_app : R.string.msg_unlock_this_app);
        if (allAppsFragment != null) {
            allAppsFragment.refreshItem(targetApp);
            // The locked list, its empty view and the locked-count tab title are refreshed only
            // when both list fragments exist.
            if (lockedAppsFragment != null) {
                lockedAppsFragment.refreshList();
                onRefreshRequested();
                lockedAppsFragment.updateEmptyView();
            }
        }
        MessageUtils.showToast(statusMessage + " " + targetApp.getLabel());
    }

    /**
     * Hides the loading text, then reloads the locked list only once its recycler is ready; any
     * exception during the reload shows the restart-app dialog instead of crashing.
     */
    public void refreshLockedTab() {
        tvLoading.setVisibility(View.GONE);
        try {
            if (lockedAppsFragment != null && lockedAppsFragment.isRecyclerReady()) {
                lockedAppsFragment.reloadApps();
                onRefreshRequested();
            }
        } catch (Exception ignored) {
            ((BaseActivity) activityRef.get()).showRestartAppDialog();
        }
    }

    public void expandAppBar() {
        // The second argument turns off the expand animation.
        appBarSlidingTab.setExpanded(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with codes 2322 or 2323 from request 3456 set the vault to load thumbnails again;
        // request 173 restarts the app check service whatever the result.
        if (requestCode == 3456) {
            if (resultCode == 2322 || resultCode == 2323) {
                vaultFragment.setLoadThumbnails(true);
            }
        } else if (requestCode == 173) {
            // Popup views are cleared only on non-legacy devices, but the service is restarted in
            // both cases.
            if (!ThemeUtils.isLegacyDevice()) {
                AppCheckServices.clearPopupViews();
            }
            ((BaseActivity) activityRef.get()).startAppCheckService();
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                AppHelper.setPreventUninstall(true);
            }
        }
    }

    /**
     * On legacy devices only the vault tab exists, at index 0, so the locked-apps index points at
     * no real page there; elsewhere the order is all apps, locked apps, vault.
     */
    public int getVaultTabIndex() {
        return ThemeUtils.isLegacyDevice() ? 0 : 2;
    }

    public final int getLockedAppsTabIndex() {
        // On a legacy device the pager holds one page, so index 2 never matches the current item
        // and isLockedAppsTabSelected is false there.
        return ThemeUtils.isLegacyDevice() ? 2 : 1;
    }

    public void setupTabs() {
        // Legacy devices hide both the loading text and the app bar; elsewhere the loading text
        // stays visible until the application reports that the apps are loaded.
        if (ThemeUtils.isLegacyDevice()) {
            MediaUtils.setVisibility(View.GONE, tvLoading, appBarSlidingTab);
        } else {
            tvLoading.setVisibility(BaseApplication.getInstance().isAppsLoaded() ? View.GONE : View.VISIBLE);
        }
        setupViewPager();
        // Set after setupViewPager because it reads the pager's current item; the add button is
        // shown only on the vault tab.
        btnAdd.setVisibility(isVaultTabSelected() ? View.VISIBLE : View.GONE);
        slidingTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Takes the tab labels from the adapter's page titles, so later setPageTitle calls appear
        // only after notifyDataSetChanged.
        slidingTabs.setupWithViewPager(mViewPager);
    }

    public boolean isLockedAppsTabSelected() {
        return mViewPager.getCurrentItem() == getLockedAppsTabIndex();
    }

    public boolean isVaultTabSelected() {
        return mViewPager.getCurrentItem() == getVaultTabIndex();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // Assumes the first item of menu_main is the background-service entry; it is shown only
        // while that service is available and not yet enabled.
        backgroundServiceItem = menu.getItem(0);
        backgroundServiceItem.setVisible(BackgroundServiceHelper.isAvailable() && !LockSettings.getInstance().isBackgroundServiceEnabled());
        searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // On the vault tab the query goes to the all-apps list, because only the locked
                // tab is tested; a query of "  Mail " is posted as "mail".
                InstalledAppsFragment list = isLockedAppsTabSelected() ? lockedAppsFragment : allAppsFragment;
                EventBus.getDefault().post(new MessageEvent(query.toLowerCase().trim(), list));
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        // Detached here and attached again in onResume.
        lockPresenter.detachView();
        // Stops any app load still running, then redraws the tab strip.
        lockPresenter.cancelLoading();
        reloadTabs();
        super.onPause();
    }

    @OnClick(R.id.btn_add)
    public void addToVault() {
        // Outside the vault tab the press only hides the button and adds nothing.
        btnAdd.startAnimation(AppHelper.fadeAnimation);
        if (isVaultTabSelected()) {
            vaultFragment.addToVault();
        } else {
            btnAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same steps as onResume, but without the awaitingAccessGrant handling; the pending
     * app is locked only once usage access exists.
     */
    public void refreshLockState() {
        if (MyUtils.hasUsageAccess(activityRef.get())) {
            lockPresenter.lockPendingApp();
        }
        lockPresenter.refreshStatus();
        lockPresenter.updateLockUi();
    }

    /**
     * Called after sort settings are saved; an exception, such as a NullPointerException when a
     * list fragment does not exist yet, is printed and ignored.
     */
    public void refreshAppLists() {
        try {
            allAppsFragment.refreshList();
            lockedAppsFragment.refreshList();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRefreshRequested() {
        // Requires allAppsFragment to exist; the count comes from the all-apps list, not from the
        // locked list.
        int lockedCount = allAppsFragment.countLocked();
        // With 3 locked apps and the count setting on, the title becomes the locked-apps title
        // plus " (3)"; with 0 locked apps or the setting off it is the plain title.
        if (lockedCount == 0 || !LockSettings.getInstance().isCountVisible()) {
            pagerAdapter.setPageTitle(getLockedAppsTabIndex(), getString(R.string.title_locked_apps));
        } else {
            pagerAdapter.setPageTitle(getLockedAppsTabIndex(), getString(R.string.title_locked_apps) + " (" + lockedCount + ")");
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUsageAccessDialog() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activityRef.get());
        builder.content(R.string.msg_confirm_enable_use_access_data);
        builder.positiveText(R.string.action_allow);
        builder.onPositive((dialog, which) -> onUsageAccessGranted(dialog, which));
        builder.negativeText(android.R.string.cancel);
        builder.onNegative((dialog, which) -> onUsageAccessDenied(dialog, which));

        // Not cancelable, so the dialog closes only through allow or cancel, and each of these
        // runs its own handler.
        builder.cancelable(false);
        showDialog(builder.show());
    }

    public final void setupViewPager() {
        // Each of the three fragments is created once and kept, but listeners are set again and a
        // new adapter is made on every call.
        if (allAppsFragment == null) {
            allAppsFragment = InstalledAppsFragment.newInstance("INSTALLED_APPS_TAB");
        }
        allAppsFragment.setAppSelectListener(lockPresenter);

        if (lockedAppsFragment == null) {
            lockedAppsFragment = InstalledAppsFragment.newInstance("LOCKED_APPS_TAB");
        }
        lockedAppsFragment.setAppSelectListener(lockPresenter);
        lockedAppsFragment.setRefreshListener(this);

        if (vaultFragment == null) {
            vaultFragment = PrivateVaultFragment.newInstance("GET_PRIVATE_VIDEO_AND_PHOTO");
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        // legacy devices only get the vault tab
        if (!ThemeUtils.isLegacyDevice()) {
            pagerAdapter.addFragment(allAppsFragment, getString(R.string.title_all_apps).toUpperCase());
            pagerAdapter.addFragment(lockedAppsFragment, getString(R.string.title_locked_apps).toUpperCase());
        }

        // The vault is always the last page, which getVaultTabIndex and getLockedAppsTabIndex
        // depend on.
        pagerAdapter.addFragment(vaultFragment, getString(R.string.tab_vault).toUpperCase());

        // The new adapter replaces any previous one; the page listener below updates the add
        // button and the selected tab's list on every page change.
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Exceptions from the child fragments while switching pages are ignored so
                    // that swiping is not interrupted.
                    btnAdd.setVisibility(position == getVaultTabIndex() ? View.VISIBLE : View.GONE);
                    if (isVaultTabSelected()) {
                        vaultFragment.updateEmptyState();
                    } else if (isLockedAppsTabSelected()) {
                        // An empty locked list only updates its empty view; a non-empty one is
                        // refreshed to pick up lock changes made on the all-apps tab.
                        if (lockedAppsFragment.isListEmpty()) {
                            lockedAppsFragment.updateEmptyView();
                        } else {
                            lockedAppsFragment.refreshList();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_enable_device) {
            BackgroundServiceHelper.openBackgroundSettings(activityRef.get());
            // Hiding the item and storing the enabled setting keep both this item and the
            // activity's toolbar button hidden on later resumes.
            backgroundServiceItem.setVisible(false);
            LockSettings.getInstance().setBackgroundServiceEnabled(true);
            return true;
        } else if (id == R.id.action_gift) {
            MyUtils.showFullAd(activityRef.get(), 3, null);
            return true;
        } else if (id == R.id.action_sort) {
            SortAppDialog dialog = new SortAppDialog();
            // The sort dialog saves the chosen settings before both lists are refreshed, so the
            // refresh uses the new order.
            dialog.listener = settings -> {
                settings.save();
                refreshAppLists();
            };
            dialog.show(getChildFragmentManager(), "SortAppDialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAppsLoaded(List<AppItem> list, boolean isLoaded) {
        // Stores the loaded list on the application object before any tab is reloaded from it.
        tvLoading.setVisibility(View.GONE);
        BaseApplication.getInstance().setAppList(list);
        // When the presenter reports isLoaded and the application already has its apps, only a
        // wait toast is shown; otherwise the tabs are redrawn. An exception here shows the restart
        // dialog and ends the method.
        if (isLoaded) {
            try {
                if (BaseApplication.getInstance().isAppsLoaded()) {
                    MessageUtils.showToast(R.string.status_please_waiting);
                } else {
                    reloadTabs();
                }
            } catch (Exception ex) {
                ((BaseActivity) activityRef.get()).showRestartAppDialog();
                return;
            }
        } else {
            reloadTabs();
        }
        // Each path that does not return early calls refreshLockedTab exactly once; the all-apps
        // list is reloaded only when its recycler is ready.
        if (allAppsFragment != null && allAppsFragment.isRecyclerReady()) {
            allAppsFragment.reloadApps();
            if (!isLockedAppsTabSelected()) {
                refreshLockedTab();
                return;
            }
        }
        refreshLockedTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        lockPresenter.attachView(this);
        // If access is still missing, the flag stays set, so a later resume with access granted
        // still applies the pending enable.
        if (MyUtils.hasUsageAccess(activityRef.get())) {
            lockPresenter.lockPendingApp();
            if (awaitingAccessGrant) {
                BackgroundServiceHelper.applyPendingEnable(activityRef.get());
                awaitingAccessGrant = false;
            }
        }
        // Runs on every resume, whether or not access was granted, so lock icons match the
        // presenter's current state.
        lockPresenter.refreshStatus();
        lockPresenter.updateLockUi();
        if (backgroundServiceItem != null) {
            // Recomputed with the same test as in onCreateOptionsMenu, since the setting can
            // change while the fragment is paused.
            backgroundServiceItem.setVisible(BackgroundServiceHelper.isAvailable() && !LockSettings.getInstance().isBackgroundServiceEnabled());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Back closes an open search first, which clears the query and shows every app again.
     */
    public boolean handleBackPressed() {
        if (searchItem != null && searchItem.isActionViewExpanded()) {
            searchItem.collapseActionView();
            return true;
        }
        return false;
    }

    /**
     * Redraws the tab strip, whose titles carry the locked count.
     */
    public void reloadTabs() {
        // The adapter is null until setupViewPager has run.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
