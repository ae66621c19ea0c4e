/*
 * Hosts the main screen. initViews places a MainFragment in the container, connects a navigation
 * drawer to the toolbar and reads an intent extra that can open the drawer at start. The public
 * methods forward requests to the fragment or the drawer: refreshing lists and lock state, or
 * changing the email, the ad row and protection items. The theme store is opened for result with
 * request code 173, and onActivityResult answers that code by restarting AppCheckServices. Back
 * presses go first to the fragment, then to an exit dialog, then to a two-second double-press
 * rule.
 */
package com.app.base.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.app.base.service.AppCheckServices;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.custom.navigationdrawer.MyNavigationView;
import com.blankj.utilcode.util.FragmentUtils;
import com.google.android.utils.MyUtils;
import com.google.android.utils.ads.FullAdListener;
import com.google.android.utils.base.OnDataTransfer;
import com.google.android.utils.iap.PremiumManager;
import com.topdev.applock.fingerprint.R;

import unnamed.MessageUtils;
import unnamed.ResourceCompat;
import unnamed.StartupHelper;
import unnamed.ThemeUtils;

/**
 * OnDataTransfer<String> lets an email string be pushed in; onDataTransfer hands it to the drawer.
 */
public class MainActivity extends BaseActivity implements OnDataTransfer<String> {
  @BindView(R.id.drawer_layout) public DrawerLayout mDrawerLayout;
  @BindView(R.id.nav_view) public MyNavigationView mMyNavigationView;
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  public ActionBarDrawerToggle drawerToggle;

  /**
   * Time of the last back press; 0 until the first, so the first press only shows the hint.
   */
  public long lastBackPressTime;
  /**
   * Created in initViews. onBackPressed uses it without a null check, so back handling requires
   * initViews to have run.
   */
  public MainFragment mainFragment;

  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * Opens screen 4 of {@link WrapperActivity} for result; the result is handled in
   * {@link #onActivityResult(int, int, Intent)}.
   **/
  private void openThemeStore() {
    WrapperActivity.startWrapperForResult(this, 4, 173);
  }

  @Override public void initViews(Bundle savedInstanceState) {
    setSupportActionBar(mToolbar);
    mainFragment = MainFragment.newInstance();
    FragmentUtils.replace(getSupportFragmentManager(), mainFragment, R.id.container);
    StartupHelper.init();

    if (getWindow() != null) {
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    handleIntentAction();

    drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.open_drawer,
        R.string.close_drawer) {

      @Override public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
      }

      @Override public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The navigation view re-checks permission state every time the drawer opens, so its rows
        // reflect permissions changed while it was closed.
        mMyNavigationView.refreshPermissionState();
      }
    };
    // Register the drawer toggle as a DrawerListener
    mDrawerLayout.addDrawerListener(drawerToggle);
    // Makes the toolbar's drawer indicator match whether the drawer is currently open.
    drawerToggle.syncState();
  }

  /**
   * Opens the navigation drawer when the intent asks for it.
   */
  public void handleIntentAction() {
    Intent intent = getIntent();
    // A missing extra gives null, and the constant-first equals below treats that as no action.
    String action = intent.getStringExtra("action");

    if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
      if (mDrawerLayout != null) {
        mDrawerLayout.openDrawer(Gravity.START, true);
      }
    }

    // The icon dialog is shown on every call, whether or not the action matched.
    MyUtils.showIconDialog(this, R.drawable.app_icon, null);
  }

  @Override public void onDataTransfer(String email) {
    mMyNavigationView.onEmailChanged(email);
  }

  public void enableNavigationItems() {
    if (mMyNavigationView != null) {
      mMyNavigationView.setAppLockEnabled(true);
    }
  }

  // refresh main fragment
  public void updateMainFragment() {
    if (mainFragment != null) {
      mainFragment.refreshLockState();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 173 matches the request code in openThemeStore. resultCode and data are not checked, so the
    // service restarts whether or not a theme was picked; legacy devices skip the restart.
    if (requestCode == 173) {
      if (!ThemeUtils.isLegacyDevice()) {
        AppCheckServices.clearPopupViews();
        Intent mServiceIntent = new Intent(this, AppCheckServices.class);
        ResourceCompat.startService(this, mServiceIntent);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onBackPressed() {
    // The fragment gets the first chance; a true return means it consumed the press.
    if (mainFragment.handleBackPressed()) return;
    // When showExitDialog returns true, the dialog handles the press and the double-press time is
    // not updated.
    if (!MyUtils.showExitDialog(this, false)) {
      // Example: lastBackPressTime starts at 0, so a press at 10,000 ms tests 2,000 > 10,000,
      // shows the toast and records 10,000. A press at 11,500 ms then tests 12,000 > 11,500 and
      // finishes after the ad.
      if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
        MyUtils.showFullAd(this, 1, new FullAdListener() {
          @Override public void onAdFinished(int clickCount) {
            // The activity closes only from the ad's callback; clickCount is not used.
            finish();
          }
        });
      } else {
        MessageUtils.showToast(R.string.abc_back_to_close_app);
      }
      // Set in both branches, so each press starts a new two-second window.
      lastBackPressTime = System.currentTimeMillis();
    }
  }

  public void disableAppProtection() {
    if (mMyNavigationView != null){
      mMyNavigationView.disableAppProtection();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every return to the foreground and, unlike the other drawer methods, has no null
    // check on mMyNavigationView.
    mMyNavigationView.refresh();
  }

  public void refreshMainFragmentView() {
    if (mainFragment != null) {
      mainFragment.refreshAppLists();
    }
  }

  public void setAdVisible(boolean adVisible){
    if (mMyNavigationView != null) {
      // true maps to VISIBLE and false to GONE, so a hidden ad row takes no space in the drawer.
      mMyNavigationView.setVisiblityItemAd(adVisible ? View.VISIBLE : View.GONE);
    }
  }

  public void hideAdsIfNotPremium() {
    if (!PremiumManager.isPremium()){
      setAdVisible(false);
    }
  }

  /**
   * Opens the theme store after a short delay.
   */
  public void openThemeStoreDelayed() {
    Handler handler = new Handler();
    // Posted with a 200 ms delay on the Handler of the calling thread. A method reference is used
    // so openThemeStore can stay private.
    handler.postDelayed(this::openThemeStore, 200);
  }
}
