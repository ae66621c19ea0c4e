package com.app.base.ui.setup;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.setup.view.fragment.fingerprint.FingerPrintFragment;
import com.app.base.ui.setup.view.fragment.grandaccess.GrandAccessFragment;
import com.app.base.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.FingerprintHelper;
import unnamed.FingerprintStatus;
import unnamed.LockSettings;
import unnamed.SettingsStore;

/**
 * The first-run setup, one page at a time: the password (0), usage access and the recovery
 * contact (1), and, where the device has a fingerprint sensor, the fingerprint (2). Then the home
 * screen opens.
 */
public class SetupActivity extends BaseActivity {
    public View btnLanguage;
    /**
     * The index of the page shown, kept across recreation under SETUP_PAGE.
     */
    public int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setup;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        btnLanguage = findViewById(R.id.btn_language);
        if (savedInstanceState != null) {
            // Only the index is restored here. The fragment manager brings back the page fragment
            // itself.
            page = savedInstanceState.getInt("SETUP_PAGE", 0);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A subclass (ChangePassThemeActivity) may have put its own layout without the pages.
        if (savedInstanceState == null && findViewById(R.id.layout_setup_container) != null) {
            showPage(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SETUP_PAGE", page);
    }

    /**
     * The setup sends the user to system settings and back: that does not ask for the password
     * just set.
     */
    @Override
    public boolean isLockRequired() {
        return false;
    }

    public void showPage(int page) {
        this.page = page;
        Fragment fragment;
        if (page == 0) {
            fragment = SetupPasswordFragment.newInstance();
        } else if (page == 1) {
            // Page 1 is told whether a fingerprint page follows.
            fragment = GrandAccessFragment.newInstance(FingerprintHelper.getStatus(this) != FingerprintStatus.NOT_SUPPORT);
        } else {
            fragment = FingerPrintFragment.newInstance();
        }
        // Not added to the back stack. Back moves between pages through onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_setup_container, fragment).commit();
    }

    public void goNextPage() {
        showPage(page + 1);
    }

    public void onSetupFinished() {
        // The lock is turned on and the app marked unlocked before the home screen opens.
        LockSettings.getInstance().setAppLockEnabled(true);
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        startActivityAndFinish(getHomeActivityClass());
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.layout_setup_container);
        // The password page may take Back itself, e.g. to step back from confirming.
        if (current instanceof SetupPasswordFragment && ((SetupPasswordFragment) current).handleBackPress()) {
            return;
        }
        if (page > 0) {
            showPage(page - 1);
        } else {
            super.onBackPressed();
        }
    }
}
