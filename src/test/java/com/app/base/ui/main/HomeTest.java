/*
 * Robolectric tests of MainActivity's app list. They cover locking and unlocking from a row or its
 * action dialog, the locked tab and its count, searching from the toolbar, a sort choice that
 * survives reopening, and the usage-access prompt before the first lock. Setup grants usage
 * access, runs AsyncTasks inline and installs three launcher apps with different install times.
 * That way list loads finish on idle and orders by date are known. The row helpers lay out the
 * list and read the visible app rows, which every test uses to see what the list shows.
 */
package com.app.base.ui.main;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.ui.custom.ClickAppActionDialog;
import com.app.base.ui.custom.SortAppDialog;
import com.app.base.ui.main.locked.InstalledAppsAdapter;
import com.app.base.ui.main.locked.InstalledAppsFragment;
import com.topdev.applock.fingerprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import unnamed.LockSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Context context;

    @Before
    public void setUp() {
        // AsyncTasks run on the calling thread, so loads started by the screens complete within
        // the test's own calls and idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
        // Usage access is allowed here so locking works at once; the usage-access test switches it
        // to MODE_ERRORED.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Install times 3000, 1000 and 2000 make the date order Notes, Zebra, Camera from newest,
        // while the name order is Camera, Notes, Zebra.
        install("com.example.notes", "Notes", 3000);
        install("com.example.camera", "Camera", 1000);
        install("com.example.zebra", "Zebra", 2000);
    }

    /**
     * Each package gets an activity with a MAIN and LAUNCHER filter, so queries for launchable
     * apps find it under its label.
     */
    void install(String pkg, String label, long installTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The app rows the list shows, in order, as their holders. */
    static List<InstalledAppsAdapter.AppViewHolder> rows(InstalledAppsFragment list) {
        // The list is laid out at 1080 by 20000 pixels so every row gets a holder. Only app
        // holders whose container is visible are kept, so other holder types and hidden rows are
        // left out.
        RecyclerView rv = list.rvAllApps;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<InstalledAppsAdapter.AppViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
            if (holder instanceof InstalledAppsAdapter.AppViewHolder
                    && ((InstalledAppsAdapter.AppViewHolder) holder).cvContainer.getVisibility() == View.VISIBLE) {
                rows.add((InstalledAppsAdapter.AppViewHolder) holder);
            }
        }
        return rows;
    }

    static List<String> shown(InstalledAppsFragment list) {
        List<String> labels = new ArrayList<>();
        for (InstalledAppsAdapter.AppViewHolder row : rows(list)) {
            labels.add(row.tvName.getText().toString());
        }
        return labels;
    }

    /**
     * Throws instead of returning null, so a missing row fails with the label in the message.
     */
    static InstalledAppsAdapter.AppViewHolder row(InstalledAppsFragment list, String label) {
        for (InstalledAppsAdapter.AppViewHolder row : rows(list)) {
            if (label.contentEquals(row.tvName.getText())) {
                return row;
            }
        }
        throw new AssertionError(label + " not shown");
    }

    @Test
    public void anAppLockedFromItsRowIsInTheLockedTabAndUnlockingFromItsDialogRemovesIt() {
        MainFragment home = open().mainFragment;
        // The list also shows Phone besides the three installed apps; sets are compared because
        // order is not under test here.
        assertEquals(new HashSet<>(Arrays.asList("Phone", "Notes", "Camera", "Zebra")), new HashSet<>(shown(home.allAppsFragment)));
        assertEquals(Arrays.asList(), shown(home.lockedAppsFragment));

        row(home.allAppsFragment, "Notes").imvLock.performClick();
        idle();
        assertEquals(Arrays.asList("com.example.notes"), LockSettings.getInstance().getLockedApps());
        assertEquals(Arrays.asList("Notes"), shown(home.lockedAppsFragment));
        // The locked tab's title carries the locked count in parentheses, here " (1)".
        assertEquals(context.getString(R.string.title_locked_apps) + " (1)", home.pagerAdapter.getPageTitle(1));

        // Tapping a locked row opens the action dialog with an unlock button. Tapping it must
        // empty both the locked list and the locked tab.
        row(home.allAppsFragment, "Notes").cvContainer.performClick();
        idle();
        ClickAppActionDialog dialog = (ClickAppActionDialog) home.getActivity().getSupportFragmentManager()
                .findFragmentByTag("ClickAppActionDialog");
        assertEquals(context.getString(R.string.action_unlock), dialog.btnLockUnlock.getText().toString());
        dialog.btnLockUnlock.performClick();
        idle();
        assertTrue(LockSettings.getInstance().getLockedApps().isEmpty());
        assertEquals(Arrays.asList(), shown(home.lockedAppsFragment));
    }

    @Test
    public void aQueryFromTheMenuShowsOnlyMatchingApps() {
        MainActivity activity = open();
        MenuItem search = activity.mToolbar.getMenu().findItem(R.id.action_search);
        search.expandActionView();
        SearchView field = (SearchView) search.getActionView();

        // The uppercase "CAM" still matches Camera, so the filter ignores case.
        field.setQuery("CAM", false);
        idle();
        assertEquals(Arrays.asList("Camera"), shown(activity.mainFragment.allAppsFragment));

        // Back collapses the search view, and all four rows return.
        activity.onBackPressed();
        idle();
        assertFalse(search.isActionViewExpanded());
        assertEquals(4, shown(activity.mainFragment.allAppsFragment).size());
    }

    @Test
    public void aSortChoiceOrdersTheListAndIsKept() {
        MainActivity activity = open();
        activity.mToolbar.getMenu().performIdentifierAction(R.id.action_sort, 0);
        idle();
        SortAppDialog dialog = (SortAppDialog) activity.mainFragment.getChildFragmentManager().findFragmentByTag("SortAppDialog");
        // Date with descending puts newest first: Notes at 3000, Zebra at 2000, Camera at 1000,
        // with Phone staying on top.
        dialog.ckTVDate.performClick();
        idle();
        dialog.ckTVDescending.performClick();
        idle();
        dialog.btnOk.performClick();
        idle();
        assertEquals(Arrays.asList("Phone", "Notes", "Zebra", "Camera"), shown(activity.mainFragment.allAppsFragment));

        // A freshly opened activity shows the same order, so the choice is stored.
        assertEquals(Arrays.asList("Phone", "Notes", "Zebra", "Camera"), shown(open().mainFragment.allAppsFragment));
    }

    @Test
    public void theFirstLockWithoutUsageAccessAsksForItAndLocksOnReturnWithIt() {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // With usage access denied, the first lock tap must lock nothing and raise the dialog
        // asking for access.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainFragment home = controller.get().mainFragment;

        row(home.allAppsFragment, "Zebra").imvLock.performClick();
        idle();
        assertTrue(LockSettings.getInstance().getLockedApps().isEmpty());
        home.dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // After access is granted, cycling the activity back to resumed must apply the lock that
        // was tapped before, on Zebra.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(Arrays.asList("com.example.zebra"), LockSettings.getInstance().getLockedApps());
        assertEquals(Arrays.asList("Zebra"), shown(home.lockedAppsFragment));
    }
}
