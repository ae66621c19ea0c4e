package com.google.android.utils.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.utils.iap.PremiumManager;
import com.google.android.utils.language.LocaleManager;
import com.google.android.utils.theme.ThemeManager;

import unnamed.MaterialDialog;

/**
 * The AppCompat base of the app's screens: sets the layout from getLayoutId(), binds it through
 * the screen's _ViewBinding, then runs initViews. Holds the one dialog on screen and a loading
 * indicator.
 */
public abstract class LBaseSupportActivity extends AppCompatActivity {
    public MaterialDialog dialog;
    public ProgressDialog loadingDialog;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    /** Starts the app again from its launcher entry, e.g. in a newly chosen language. */
    public void restartApp() {
        AppUtils.relaunchApp(false);
        finish();
    }

    /**
     * Runs before the layout is set; returning false leaves the screen without its layout.
     */
    public boolean onPreCreate(Bundle savedInstanceState) {
        return true;
    }

    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.wrap(base));
    }

    /**
     * Makes a new PremiumManager on every call; none is kept.
     */
    public PremiumManager getPremiumHelper() {
        return new PremiumManager(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so the chosen colours are in the theme before any window or view
        // is made.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        if (onPreCreate(savedInstanceState)) {
            setContentView(getLayoutId());
            // bind(this) finds views in the content view, so it must follow setContentView.
            unbinder = ButterKnife.bind(this);
            initViews(savedInstanceState);
        }
    }

    /**
     * Replaces the dialog on screen with this one and shows it.
     */
    public void showDialog(MaterialDialog newDialog) {
        // The previous dialog is closed first, so at most one is held and shown.
        dismissDialog();
        dialog = newDialog;
        // A dialog that is already showing is taken over without being shown again.
        if (!newDialog.isShowing()) {
            newDialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @SuppressWarnings("deprecation")
    public void showLoading(int messageRes) {
        // A second call replaces the indicator already up instead of stacking another.
        hideLoading();
        // Indeterminate and not cancelable: only hideLoading takes it down.
        loadingDialog = ProgressDialog.show(this, null, getString(messageRes), true, false);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // The indicator goes before the window does, so it never outlives the activity.
        hideLoading();
        super.onDestroy();
        // Null when onPreCreate returned false and nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
