/*
 * Shows the main screen: a bottom navigation bar over five root pages that createFragment builds
 * and a FragmentNavigator hosts in the content container, starting at position 2, the app-lock
 * list. Choosing a navigation item sets the toolbar title and navigates to its page; choosing the
 * same item again refreshes that page. The navigator's page and attach callbacks show the up arrow
 * whenever the current page is not a root page. Back takes two presses within 2000 ms: the second
 * shows a full-screen ad and the activity finishes when that ad ends.
 */
package com.app.base.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.service.AppCheckServices;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.media.PrivateMediaFragment;
import com.app.base.ui.theme.ThemeStoreFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.utils.MyUtils;
import com.google.android.utils.ads.FullAdListener;
import com.topdev.applock.fingerprint.R;

import unnamed.AdListenerHelper;
import unnamed.BackgroundServiceHelper;
import unnamed.DefaultNavigatorCallbacks;
import unnamed.FragmentNavigator;
import unnamed.LockSettings;
import unnamed.MessageUtils;
import unnamed.NavigatorConfig;
import unnamed.ResourceCompat;
import unnamed.ThemeUtils;

public class MainHomeActivity extends BaseActivity implements FragmentNavigator.PageListener, FragmentNavigator.AttachListener,
        BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {
    @BindView(R.id.btn_enable_backgroud_service)
    public ImageButton btnEnableBkgService;
    @BindView(R.id.bottom_navigation_view)
    public BottomNavigationView bottomNavBar;
    /**
     * Built in initViews; the callbacks below read it, so they assume initViews has already run.
     */
    public FragmentNavigator navigator;
    /**
     * Time of the last back press; 0 until the first, so the first press only shows the hint.
     */
    public long lastBackPressTime;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public void onPageChanged(Fragment appFragment, int index) {
        if (getSupportActionBar() != null) {
            // The up arrow is shown only while the navigator is not on a root page;
            // onFragmentAttached repeats this check.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!navigator.isRootPage());
        }
    }

    // one root fragment per bottom navigation tab
    @Override
    public Fragment createFragment(int pos) {
        // Positions match the navigateTo calls in onNavigationItemSelected; any other position
        // throws IllegalArgumentException.
        switch (pos) {
            case 0:
                return PrivateMediaFragment.newInstance(false);
            case 1:
                return PrivateMediaFragment.newInstance(true);
            case 2:
                return MainFragment.newInstance();
            case 3:
                return ThemeStoreFragment.newInstance();
            case 4:
                return AppSettingsFragment.newInstance();
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The title changes even for an item id that matches no case below, while the page stays
        // the same; returning true keeps the item shown as selected.
        mToolbar.setTitle(item.getTitle());
        switch (item.getItemId()) {
            case R.id.btn_applications:
                navigator.navigateTo(2);
                break;
            case R.id.btn_private_photo:
                navigator.navigateTo(0);
                break;
            case R.id.btn_private_video:
                navigator.navigateTo(1);
                break;
            case R.id.btn_settings:
                navigator.navigateTo(4);
                break;
            case R.id.btn_themes:
                navigator.navigateTo(3);
                break;
        }
        return true;
    }

    @OnClick(R.id.btn_enable_backgroud_service)
    public void enableBackgroundService() {
        // Same three steps as the fragment's enable-device menu action, so both the button and the
        // menu item stay hidden afterwards.
        BackgroundServiceHelper.openBackgroundSettings(this);
        btnEnableBkgService.setVisibility(View.GONE);
        LockSettings.getInstance().setBackgroundServiceEnabled(true);
    }

    public void handleIntentAction() {
        // Calling equals on the constant also handles an intent that has no action extra.
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {
            WrapperActivity.startWrapper(this, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; on non-legacy devices request 173 clears the popup views and
        // starts AppCheckServices again.
        if (requestCode == 173 && !ThemeUtils.isLegacyDevice()) {
            AppCheckServices.clearPopupViews();
            ResourceCompat.startServiceCompat(this, new Intent(this, AppCheckServices.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The two-press logic runs only when showExitDialog returns false.
        if (!MyUtils.showExitDialog(this, false)) {
            // The first press always gives the toast because the time starts at 0; a press at
            // 10000 ms followed by one at 11500 ms shows the ad, while a second press at 12500 ms
            // shows the toast again.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                MyUtils.showFullAd(this, 1, new FullAdListener() {
                    @Override
                    public void onAdShown() {
                        // Inside the anonymous class, this is the FullAdListener, not the
                        // activity.
                        AdListenerHelper.onAdShown(this);
                    }

                    @Override
                    public void onAdFinished(int errorCode) {
                        // Only the finished callback ends the activity; the other callbacks pass
                        // the event on to AdListenerHelper.
                        finish();
                    }

                    @Override
                    public void onAdClicked() {
                        AdListenerHelper.onAdClicked(this);
                    }

                    @Override
                    public void onAdDismissed() {
                        AdListenerHelper.onAdDismissed(this);
                    }

                    @Override
                    public void onAdFailed() {
                        AdListenerHelper.onAdFailed(this);
                    }
                });
            } else {
                MessageUtils.showToast(R.string.abc_back_to_close_app);
            }

            // Updated after every press in both branches, so each press starts a new 2000 ms
            // window.
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        navigator.refreshCurrentPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same test as the fragment's menu item, so the button reappears only while the
        // setting is still off.
        btnEnableBkgService.setVisibility(BackgroundServiceHelper.isAvailable() && !LockSettings.getInstance().isBackgroundServiceEnabled() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.item_scan)
    public void showAppsPage(View v) {
        // Selecting the item programmatically runs onNavigationItemSelected, which navigates to
        // position 2.
        bottomNavBar.setSelectedItemId(R.id.btn_applications);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The toolbar must be the action bar before getSupportActionBar is used here or in the
        // navigator callbacks.
        setSupportActionBar(mToolbar);
        handleIntentAction();
        navigator = new FragmentNavigator(getSupportFragmentManager(), com.google.android.utils.R.id.content);
        navigator.setPageListener(this);
        navigator.setAttachListener(this);
        navigator.setAnimated(true);
        navigator.setStartPosition(2);
        navigator.setConfig(new NavigatorConfig(new DefaultNavigatorCallbacks() {

        }));
        // The listeners and config are set before restoreState so that they are in place if a page
        // is restored.
        navigator.restoreState(0, savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        bottomNavBar.setOnNavigationItemSelectedListener(this);
        bottomNavBar.setOnNavigationItemReselectedListener(this);
        // This runs last because it triggers onNavigationItemSelected, which needs the navigator;
        // the title set just after replaces the item's title.
        bottomNavBar.setSelectedItemId(R.id.btn_applications);
        getSupportActionBar().setTitle(R.string.title_all_apps);
    }

    @Override
    public int getOffscreenLimit() {
        // Equals the five positions that createFragment handles.
        return 5;
    }

    @Override
    public void onFragmentAttached(Fragment appFragment, FragmentNavigator.Transition transition) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(!navigator.isRootPage());
        }
    }
}
