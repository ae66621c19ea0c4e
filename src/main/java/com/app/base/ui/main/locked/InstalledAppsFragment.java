/*
 * Shows one tab of apps, either installed or locked, chosen by the page type passed to newInstance
 * and read back in onCreate. The apps come from the application instance in three lists:
 * sensitive, third-party and system. rebuildList flattens them into allItems as a header entry
 * followed by that section's sorted, filtered apps. allItems is the list the adapter holds, so
 * every rebuild clears and refills it in place, and a notify call then redraws. Search text
 * arrives through EventBus, hides apps that don't match and triggers a rebuild. App taps become
 * selections for AppSelectListener once app lock is on.
 */
package com.app.base.ui.main.locked;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.app.base.BaseApplication;
import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.app.base.ui.main.MainActivity;
import com.app.base.ui.main.MainFragment;
import com.google.android.utils.bus.MessageEvent;
import com.topdev.applock.fingerprint.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.AppItem;
import unnamed.AppSelectListener;
import unnamed.DialogAction;
import unnamed.GroupInfo;
import unnamed.LockSettings;
import unnamed.MaterialDialog;
import unnamed.SecurityDialogs;
import unnamed.SortSettings;
import unnamed.StringChecker;

public class InstalledAppsFragment extends BaseFragment implements InstalledAppsAdapter.AppActionListener {

    public interface ListRefreshListener {
        void onRefreshRequested();
    }

    //region fields
    public InstalledAppsAdapter adapter;
    @BindView(R.id.empty_view)
    public EmptyView emptyView;
    public LinearLayoutManager layoutManager;
    @BindView(R.id.rv_all_apps)
    public EmptyRecyclerView rvAllApps;

    /**
     * Stored with accents removed, the form filterItems expects.
     */
    public String lastQuery;
    public String pageType;
    /**
     * This must stay the instance handed to the adapter in initViews. Assigning a new list
     * afterwards would leave the adapter showing the old one.
     */
    public ArrayList<AppItem> allItems = new ArrayList<>();

    /**
     * The three groups are created once in initViews and reused by every rebuild. Each section's
     * expanded flag and count therefore persist across reloads, searches and toggles.
     */
    public GroupInfo sensitiveAppsGroup;
    public GroupInfo systemAppsGroup;
    public GroupInfo thirdPartyAppsGroup;

    /**
     * Holds every app entry added by the last full reload, without headers. filterItems walks this
     * list to set hidden flags.
     */
    public ArrayList<AppItem> selectedItems = new ArrayList<>();
    public AppSelectListener appSelectListener;
    public ListRefreshListener refreshListener;

    /**
     * Runs from a Handler post, so the check happens after the current main-thread message, by
     * which time notifyDataSetChanged has been called.
     */
    private void scheduleEmptyCheck() {
        updateEmptyView();
    }

    //endregion

    //region override methods
    public static InstalledAppsFragment newInstance(String pageAppType) {
        InstalledAppsFragment fragment = new InstalledAppsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TYPE_PAGE_APPS", pageAppType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        sensitiveAppsGroup = new GroupInfo(getString(R.string.titile_sensitive_app), 0);
        thirdPartyAppsGroup = new GroupInfo(getString(R.string.third_party_app), 0);
        systemAppsGroup = new GroupInfo(getString(R.string.system_app), 0);

        // A fresh list is created before the adapter, which then shares it; reloadApps fills it.
        allItems = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getContext());
        adapter = new InstalledAppsAdapter(getContext(), allItems, isLockedTab());
        adapter.setListener(this);
        rvAllApps.setLayoutManager(layoutManager);
        rvAllApps.setAdapter(adapter);
        rvAllApps.setEmptyView(emptyView);
        // The no-result text appears only on the installed tab.
        emptyView.setTextNoResultVisible(!isInstalledTab() ? View.GONE : View.VISIBLE);
        reloadApps();
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        if (isLockedTab()) {
            // getRefreshListener casts the parent fragment, so on the locked tab the parent must
            // implement ListRefreshListener.
            getRefreshListener().onRefreshRequested();
        }
    }

    /**
     * Each app that passes shouldShowApp gets its collapse flag for the current tab from the
     * group's expanded state. After sorting, a header entry with the group and its count goes in
     * ahead of the apps. Example: with the group collapsed and 3 apps shown, all 3 are marked
     * collapsed and 4 entries are appended, header first, with count 3. A section with nothing to
     * show adds nothing, not even a header.
     */
    public final void addSensitiveApps(boolean addToSelected) {
        ArrayList<AppItem> list = new ArrayList<>();
        for (AppItem item : getAppInstance().sensitiveApps) {
            if (shouldShowApp(item)) {
                if (isLockedTab()) {
                    item.setCollapsedInLocked(!sensitiveAppsGroup.isExpanded());
                } else {
                    item.setCollapsedInInstalled(!sensitiveAppsGroup.isExpanded());
                }
                list.add(item);
            }
        }
        new SortSettings().sort(list);
        if (list.size() > 0) {
            sensitiveAppsGroup.setCount(list.size());
            // A bare AppItem whose only content is the group serves as the header row.
            AppItem sensitiveApp = new AppItem();
            sensitiveApp.setGroup(sensitiveAppsGroup);
            allItems.add(sensitiveApp);
            allItems.addAll(list);
            if (addToSelected) {
                selectedItems.addAll(list);
            }
        }
    }

    /**
     * Works like addSensitiveApps, but draws on the third-party list and group.
     */
    public final void addThirdPartyApps(boolean addToSelected) {
        ArrayList<AppItem> list = new ArrayList<>();
        for (AppItem item : getAppInstance().thirdPartyApps) {
            if (shouldShowApp(item)) {
                if (this.isLockedTab()) {
                    item.setCollapsedInLocked(!thirdPartyAppsGroup.isExpanded());
                } else {
                    item.setCollapsedInInstalled(!thirdPartyAppsGroup.isExpanded());
                }
                list.add(item);
            }
        }
        new SortSettings().sort(list);
        if (list.size() > 0) {
            thirdPartyAppsGroup.setCount(list.size());
            AppItem thirdPartyApp = new AppItem();
            thirdPartyApp.setGroup(thirdPartyAppsGroup);
            allItems.add(thirdPartyApp);
            allItems.addAll(list);
            if (addToSelected) {
                selectedItems.addAll(list);
            }
        }
    }


    /**
     * Works like addSensitiveApps, but draws on the system list and group.
     */
    public final void addSystemApps(boolean addToSelected) {
        ArrayList<AppItem> list = new ArrayList<>();
        for (AppItem item : getAppInstance().systemApps) {
            if (shouldShowApp(item)) {
                if (isLockedTab()) {
                    item.setCollapsedInLocked(!systemAppsGroup.isExpanded());
                } else {
                    item.setCollapsedInInstalled(!systemAppsGroup.isExpanded());
                }
                list.add(item);
            }
        }
        new SortSettings().sort(list);
        if (list.size() > 0) {
            systemAppsGroup.setCount(list.size());
            AppItem systemApp = new AppItem();
            systemApp.setGroup(systemAppsGroup);
            allItems.add(systemApp);
            allItems.addAll(list);
            if (addToSelected) {
                selectedItems.addAll(list);
            }
        }
    }

    /**
     * A full reload rebuilds the selections from scratch, and when the result is empty it queues
     * the empty-state check.
     */
    public void reloadApps() {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        selectedItems.clear();
        rebuildList(true);
        if (allItems.isEmpty()) {
            new Handler().post(() -> scheduleEmptyCheck());
        }
        adapter.notifyDataSetChanged();

    }

    public boolean isListEmpty() {
        // Both a null list and an empty list count as empty.
        return allItems == null || allItems.isEmpty();
    }

    public boolean isRecyclerReady() {
        return rvAllApps != null;
    }

    public final boolean isInstalledTab() {
        // The constant comes first, so a null page type, as when no arguments were set, simply
        // yields false.
        return "INSTALLED_APPS_TAB".equals(pageType);
    }

    public final boolean isLockedTab() {
        return "LOCKED_APPS_TAB".equals(pageType);
    }

    /**
     * The system's own UI never shows here. The installed tab shows the rest, and the locked tab
     * only locked apps.
     */
    public final boolean shouldShowApp(AppItem item) {
        if (item.isSystemApp()) return false;
        if (isInstalledTab()) return true;
        return item.isLocked();
    }

    @Override
    public void onGroupClick(GroupInfo group) {
        // Toggling and then rebuilding without touching selectedItems re-applies the collapse
        // flags to every listed app. Hidden flags from a search and the current selections stay as
        // they were.
        group.setExpanded(!group.isExpanded());
        rebuildList(false);
        adapter.notifyDataSetChanged();
    }


    public int getFragmentType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_installed_apps;
    }

    @Override
    public void onAppClick(AppItem app) {
        // With app lock off, a dialog that cannot be cancelled stands between the tap and the
        // selection. In this method only the positive button leads on to a selection.
        if (!LockSettings.getInstance().isAppLockEnabled()) {
            MaterialDialog.Builder builder = SecurityDialogs.createDialogBuilder(getContext());
            builder.title(R.string.title_notice);
            builder.content(R.string.msg_enable_app_lock_for_use);
            builder.positiveText(com.google.android.utils.R.string.abc_enable);
            builder.onPositive((dialog, which) -> enableLockAndSelect(app, dialog, which));
            builder.negativeText(android.R.string.no);
            builder.cancelable(false);
            builder.show();
        } else {
            if (appSelectListener != null) {
                appSelectListener.onAppSelected(app);
            }
        }
    }

    /**
     * App lock is switched on before the selection is forwarded, and then the activity's
     * navigation items are enabled. If the host is not a MainActivity, the cast throws and the
     * exception is printed and ignored.
     */
    private void enableLockAndSelect(AppItem app, MaterialDialog dialog, DialogAction which) {
        LockSettings.getInstance().setAppLockEnabled(true);
        if (appSelectListener != null) {
            appSelectListener.onAppSelected(app);
        }
        try {
            ((MainActivity) getActivity()).enableNavigationItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAppOptionSelected(String pack) {
        AppHelper.openApp(getContext(), pack);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments pageType stays null, which makes both tab checks false.
            pageType = getArguments().getString("TYPE_PAGE_APPS");
        }
    }

    /**
     * With addToSelected true, selectedItems restarts from the rebuilt apps. With false it is kept
     * as it is, which search and group toggles rely on. The three calls fix the section order:
     * sensitive, then third-party, then system.
     */
    public final void rebuildList(boolean addToSelected) {
        allItems.clear();
        if (addToSelected) {
            selectedItems.clear();
        }
        addSensitiveApps(addToSelected);
        addThirdPartyApps(addToSelected);
        addSystemApps(addToSelected);
    }


    public void updateEmptyView() {
        try {
            // The parent is cast to MainFragment, and a missing or different parent throws into
            // the catch. With no items while the locked tab is selected, the app bar is expanded.
            // In every other case the empty view's centre ad view is hidden.
            if (allItems.isEmpty() && ((MainFragment) getParentFragment()).isLockedAppsTabSelected()) {
                ((MainFragment) getParentFragment()).expandAppBar();
            } else {
                emptyView.getViewCenterAd().setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int countLocked() {
        int count = 0;
        if (allItems != null) {
            // Every entry of allItems is counted, header placeholders included.
            for (AppItem item : allItems) {
                if (item.isLocked()) {
                    count++;
                }
            }
        }
        return count;
    }

    public final ListRefreshListener getRefreshListener() {
        return (ListRefreshListener) getParentFragment();
    }

    public final BaseApplication getAppInstance() {
        return BaseApplication.getInstance();
    }

    public void refreshItem(AppItem item) {
        if (allItems != null) {
            if (adapter != null) {
                // indexOf returns -1 for an absent item and 0 only for the first header, since any
                // non-empty list starts with one. The redraw therefore runs only for an app row
                // found in the list while on the installed tab.
                if (allItems.indexOf(item) > 0 && isInstalledTab()) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void refreshList() {
        if (adapter != null) {
            // Does nothing until initViews has created the adapter.
            reloadApps();
        }
    }

    public void setAppSelectListener(AppSelectListener appSelectListener) {
        this.appSelectListener = appSelectListener;
    }

    public void setRefreshListener(ListRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The query must already be lowercase and free of accents. Each label is lowercased, trimmed
     * and stripped the same way before the contains test, so "cafe" matches "Café Reader" and an
     * empty query matches every label. Entries with a null label keep their previous hidden flag.
     * The caller notifies the adapter after the rebuild.
     */
    public void filterItems(String query) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getLabel() != null) {
                if (AppHelper.removeAccents(selectedItems.get(i).getLabel().toLowerCase().trim()).contains(query)) {
                    selectedItems.get(i).setHidden(false);
                } else {
                    selectedItems.get(i).setHidden(true);
                }
            }
        }
        rebuildList(false);
    }

    // args[0] carries the search text, args[1] the fragment it is meant for
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Object[] args = event.args;
        if (args[1] == this) {
            String query = String.valueOf(args[0]);
            // Only a query that differs from lastQuery triggers filtering, and only once both
            // lists exist.
            if (!StringChecker.isEqual(query, lastQuery) && selectedItems != null && allItems != null) {
                lastQuery = AppHelper.removeAccents(query);
                filterItems(lastQuery);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops search events from reaching a fragment whose views are being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    //endregion
}
