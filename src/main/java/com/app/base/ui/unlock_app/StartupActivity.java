/*
 * Entry screen that decides where a launch goes and, when the app itself is locked, asks for the
 * password before the home screen. initViews copies the bundled database if needed, runs app
 * initialization and calls routeToNextScreen. If lock is enabled, setupUnlockView wires the unlock
 * view, and then checkLockPermissions either asks for the overlay permission or starts the job and
 * the app-check service. The flags pendingPermissionCheck, resumed and restoredFromState carry
 * state between these calls and the lifecycle methods. A correct password or an unlock event
 * stores the unlocked flag in SettingsStore before home is opened.
 */
package com.app.base.ui.unlock_app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;

import com.app.base.service.AppCheckServices;
import com.app.base.themes.custom.UnlockAppView;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.forgot_password.ForgotPassActivity;
import com.app.base.ui.setup.SetupActivity;
import com.app.base.ui.setup.splash.SplashActivity;
import com.google.android.utils.MyUtils;
import com.google.android.utils.R;
import com.google.android.utils.ads.FullAdListener;

import java.util.concurrent.TimeUnit;

import unnamed.AdListenerHelper;
import unnamed.AppHelper;
import unnamed.AppInitializer;
import unnamed.BackgroundServiceHelper;
import unnamed.LockSettings;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import unnamed.OverlayPermissionHelper;
import unnamed.PasswordCheckListener;
import unnamed.PrebuiltDatabaseHelper;
import unnamed.ResourceCompat;
import unnamed.SelfieCaptureHelper;
import unnamed.SettingsStore;
import unnamed.ThemeUtils;
import unnamed.LogUtils;
import unnamed.ViewUtils;
import unnamed.UnlockState;

public class StartupActivity extends BaseActivity
        implements PasswordCheckListener,
        UnlockAppView.GiftClickListener {

    /**
     * Loaded lazily by getShakeAnimation and reused for every wrong attempt.
     */
    public Animation shakeAnimation;

    /**
     * Filled in by StartupActivity_ViewBinding; the bound views are null until binding and again
     * after unbind.
     */
    @BindView(com.topdev.applock.fingerprint.R.id.view_unlock_app) public UnlockAppView mUnlockAppView;
    @BindView(com.topdev.applock.fingerprint.R.id.btn_enable_backgroud_service) public ImageButton enableBackgroundService;
    @BindView(com.topdev.applock.fingerprint.R.id.splash_view) public View splashView;

    @Override public int getLayoutId() {
        return com.topdev.applock.fingerprint.R.layout.activity_startup;
    }

    public boolean isAdEnabled() {
        return false;
    }

    @Override public void initViews(Bundle savedInstanceState) {
        createDatabase();
        // Recorded before routing, because setupUnlockView reads it to skip the splash when the
        // activity is recreated.
        restoredFromState = savedInstanceState != null;
        AppInitializer.init(this);
        routeToNextScreen();
    }

    public void routeToNextScreen() {
        // Three outcomes: with no password, the splash flow opens and the finish at the end closes
        // this screen; with a password but lock off, setup opens and this screen closes; with a
        // password and lock on, this screen stays and returns early.
        if (!AppHelper.hasPassword()) {
            overridePendingTransition(0, 0);
            startActivity(new Intent(this, SplashActivity.class));
        } else {
            if (AppHelper.isLockEnabled()) {
                setupUnlockView();
                checkLockPermissions();
                return;
            } else {
                overridePendingTransition(0, 0);
                startActivity(new Intent(this, SetupActivity.class));
                finish();
                return;
            }
        }
        finish();
    }

    public final void checkLockPermissions() {
        // When isLegacyDevice is true, nothing is checked or started here.
        if (!ThemeUtils.isLegacyDevice()) {
            if (!OverlayPermissionHelper.hasOverlayPermission(this)
                    && LockSettings.getInstance().isAppLockEnabled()) {
                // Set so that onResume runs this check again after the user returns from the
                // permission dialog.
                pendingPermissionCheck = true;
                OverlayPermissionHelper.showOverlayPermissionDialog(this);
            } else {
                // Once the permission is granted, or app lock is off, the job and the service
                // start and the retry flag is cleared.
                scheduleJob();
                startAppCheckService();
                pendingPermissionCheck = false;
            }
        }
    }

    public void createDatabase() {
        // A failure is only logged, so startup continues without the copied database.
        try {
            PrebuiltDatabaseHelper.getInstance(this).ensureDatabaseCopied();
        } catch (Exception e) {
            LogUtils.logError("createDbIfNotExist ecetion");
        }
    }

    public Animation getShakeAnimation() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, com.topdev.applock.fingerprint.R.anim.shake);
        }
        return shakeAnimation;
    }

    public final void resetLockState() {
        // On legacy devices the lock-active, passcode and pattern settings are all turned off each
        // time the unlock view is set up.
        if (ThemeUtils.isLegacyDevice()) {
            LockSettings.getInstance().setLockActive(false);
            LockSettings.getInstance().setPasscodeEnabled(false);
            LockSettings.getInstance().setPatternEnabled(false);
        }
    }

    public void setupUnlockView() {
        // Empties the stored temporary password each time the unlock view is set up.
        getSettings().setTempPassword("");
        resetLockState();
        // The splash is only shown on a fresh start
        if (!restoredFromState) {
            showSplash();
        }

        getBaseApp().prepare();

        mUnlockAppView.setIconAppLocked(ResourceCompat.getDrawable(this, com.topdev.applock.fingerprint.R.drawable.app_icon));
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieCaptureHelper.Request(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.VISIBLE);
        // The remove-ads text is wired to disableLock through onRemoveAdsClicked but starts
        // INVISIBLE.
        mUnlockAppView.getTextViewBelowGift().setVisibility(View.INVISIBLE);
        mUnlockAppView.getTextViewBelowGift().setText(getString(com.topdev.applock.fingerprint.R.string.action_remove_ads));
        MediaUtils.setUnderline(mUnlockAppView.getTextViewBelowGift());
        mUnlockAppView.getTextViewBelowGift().setOnClickListener(this::onRemoveAdsClicked);
        // Cleared here; checkLockPermissions, called right after this method, sets it again if the
        // overlay permission is still missing.
        pendingPermissionCheck = false;

        // Hidden by default; onResume shows it when the background service is not running or is
        // turned off in settings.
        enableBackgroundService.setVisibility(View.GONE);
        enableBackgroundService.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A press opens the system background settings, hides the button and records the
                // service as enabled.
                BackgroundServiceHelper.openBackgroundSettings(StartupActivity.this);
                enableBackgroundService.setVisibility(View.GONE);
                LockSettings.getInstance().setBackgroundServiceEnabled(true);
            }
        });
    }

    @Override public void onPasswordCorrect(String password) {
        // The unlocked flag is stored before any navigation.
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        final String action = getIntent().getStringExtra("action");
        // With action OPEN_NAVIGATION_SCREEN, the action is forwarded to home and this screen
        // finishes; any other action starts home through startActivityNewTask.
        if ("OPEN_NAVIGATION_SCREEN".equals(action)) {
            Intent intent = new Intent(this, getHomeActivityClass());
            intent.putExtra("action", action);
            startActivity(intent);
            finish();
        } else {
            startActivityNewTask(getHomeActivityClass());
        }
    }

    @Override public void onPasswordWrong(String message) {
        // An empty or null message falls back to the generic try-again string.
        MessageUtils.showToast(
                TextUtils.isEmpty(message)
                        ? getString(com.topdev.applock.fingerprint.R.string.please_try_again)
                        : message);
        ViewUtils.vibrate(this, 100L);
        // Caught so that an animation failure does not break wrong-password handling.
        try {
            mUnlockAppView.getIconAppLocked().startAnimation(getShakeAnimation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onUnlocked() {
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        // Home opens only while the screen is in front, but the unlocked flag is stored either
        // way.
        if (resumed) {
            startActivityNewTask(getHomeActivityClass());
        }
    }

    /**
     * True after the overlay permission dialog was shown, so that onResume repeats
     * checkLockPermissions.
     */
    public boolean pendingPermissionCheck;
    /**
     * True from onResume until onStop; onUnlocked reads it before opening home.
     */
    public boolean resumed;
    public boolean restoredFromState;

    /**
     * Back in front after another screen, such as a reset from "Forgot password": the saved
     * password or lock type may have changed.
     */
    @Override public void onRestart() {
        super.onRestart();
        mUnlockAppView.reloadTheme();
    }

    @Override public void onResume() {
        super.onResume();

        if (pendingPermissionCheck) {
            checkLockPermissions();
        }

        resumed = true;
        // Fingerprint starts on each resume and is reset in onStop, so the scanner is tied to the
        // visible period of this screen.
        if (isFingerprintReady()) {
            mUnlockAppView.setOnPasswordCheckListener(this);
            mUnlockAppView.initFingerPrint();
        }

        // Without background-service support, the button is never shown.
        if (!BackgroundServiceHelper.isAvailable()) {
            return;
        }
        // Offer to re-enable the background service
        if (!AppCheckServices.isServiceRunning()
                || !LockSettings.getInstance().isBackgroundServiceEnabled()) {
            enableBackgroundService.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onStop() {
        super.onStop();
        resumed = false;
        if (isFingerprintReady()) {
            mUnlockAppView.resetFingerPrint();
        }
    }

    @Override public void onForgotPassword() {
        startActivity(new Intent(this, ForgotPassActivity.class));
    }

    public void onModuleEvent() {
        onUnlocked();
    }

    public final void showSplash() {
        // An empty click listener makes the splash consume taps, so they do not fall through to
        // views beneath it.
        splashView.setOnClickListener(v -> {
        });
        splashView.setVisibility(View.VISIBLE);
        // After two seconds the splash either opens home, if the app was unlocked in the meantime,
        // or hides to reveal the unlock view.
        splashView.postDelayed(new Runnable() {
            @Override public void run() {
                if (UnlockState.isUnlocked()) {
                    startActivityAndFinish(getHomeActivityClass());
                } else {
                    splashView.setVisibility(View.GONE);
                }
            }
        }, TimeUnit.SECONDS.toMillis(2));
    }

    @Override public void onGiftClick() {
        // Ad events are forwarded to AdListenerHelper; only a non-zero finish cause shows a
        // failure toast.
        MyUtils.showFullAd(this, 3, new FullAdListener() {
            @Override public void onAdFailed() {
                AdListenerHelper.onAdFailed(this);
            }

            @Override public void onAdDismissed() {
                AdListenerHelper.onAdDismissed(this);
            }

            @Override public void onAdFinished(int cause) {
                if (cause != 0) {
                    MessageUtils.showToast(R.string.abc_failed);
                }
            }

            @Override public void onAdShown() {
                AdListenerHelper.onAdShown(this);
            }

            @Override public void onAdClicked() {
                AdListenerHelper.onAdClicked(this);
            }
        });
    }

    /**
     * Bound as a method reference in setupUnlockView; the view argument is not used.
     */
    private void onRemoveAdsClicked(View view) {
        disableLock();
    }
}
