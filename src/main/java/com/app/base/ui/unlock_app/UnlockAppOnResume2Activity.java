/*
 * Lock screen for the app that finishes itself on a correct password. onPreCreate may mark the
 * window secure, and initViews wires the unlock view to this activity for password, gift and
 * selfie events and requests the overlay permission. Each resume stops LockViewService if it is
 * running, starts fingerprint and may show the background-service button. onPause resets
 * fingerprint and clears the resumed flag, which onUnlocked checks before opening home. Back moves
 * the whole task to the background instead of closing the lock.
 */
package com.app.base.ui.unlock_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import butterknife.BindView;

import com.app.base.service.AppCheckServices;
import com.app.base.service.LockViewService;
import com.app.base.themes.custom.UnlockAppView;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.forgot_password.ForgotPassActivity;
import com.app.base.ui.main.MainActivity;
import com.app.base.ui.main.MainHomeActivity;
import com.google.android.utils.MyUtils;
import com.google.android.utils.R;
import com.google.android.utils.ads.FullAdListener;

import unnamed.AdListenerHelper;
import unnamed.AppHelper;
import unnamed.BackgroundServiceHelper;
import unnamed.LockSettings;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import unnamed.OverlayPermissionHelper;
import unnamed.PasswordCheckListener;
import unnamed.ResourceCompat;
import unnamed.SelfieCaptureHelper;
import unnamed.SettingsStore;
import unnamed.ServiceUtils;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;

public class UnlockAppOnResume2Activity extends BaseActivity
        implements PasswordCheckListener,
        UnlockAppView.GiftClickListener {

    /**
     * Looked up in initViews by findUnlockView rather than bound; onPause checks it for null, but
     * the other callbacks do not.
     */
    public UnlockAppView unlockView;
    public Animation shakeAnimation;

    public CountDownTimer idleTimer;
    /**
     * True between onResume and onPause; onUnlocked opens home only while it is true.
     */
    public boolean resumed;

    @BindView(com.topdev.applock.fingerprint.R.id.btn_enable_backgroud_service) public ImageButton btnEnableBackgroundService;

    private boolean needsSecureWindow() {
        return ThemeUtils.isLegacyDevice() || ThemeUtils.isFlagSet();
    }

    private void setSecureWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override public boolean onPreCreate(Bundle bundle) {
        // FLAG_SECURE is set before delegating to the base class; it keeps the window out of
        // screenshots and the recents preview, and either condition in needsSecureWindow turns it
        // on.
        if (needsSecureWindow()) {
            setSecureWindow();
        }
        return super.onPreCreate(bundle);
    }

    @Override public int getLayoutId() {
        return com.topdev.applock.fingerprint.R.layout.activity_unlock_app_on_resume2;
    }

    @Override public void initViews(Bundle savedInstanceState) {
        LockSettings.getInstance();
        unlockView = findUnlockView();
        unlockView.setIconAppLocked(ResourceCompat.getDrawable(this, com.topdev.applock.fingerprint.R.drawable.app_icon));
        unlockView.setOnPasswordCheckListener(this);
        unlockView.setOnGiftClickListener(this);
        unlockView.setOnSelfieCaptureRequest(new SelfieCaptureHelper.Request(this));
        // Unlike StartupActivity, the promotion button starts INVISIBLE here.
        unlockView.setVisibilityPromotionAdsBtn(View.INVISIBLE);
        unlockView.getTextViewBelowGift().setVisibility(View.INVISIBLE);
        unlockView.getTextViewBelowGift().setText(getString(com.topdev.applock.fingerprint.R.string.action_remove_ads));
        MediaUtils.setUnderline(unlockView.getTextViewBelowGift());
        unlockView.getTextViewBelowGift().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                disableLock();
            }
        });

        // The overlay permission dialog is requested every time this screen is created.
        OverlayPermissionHelper.showOverlayPermissionDialog(this);
        btnEnableBackgroundService.setVisibility(View.GONE);
        btnEnableBackgroundService.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                BackgroundServiceHelper.openBackgroundSettings(UnlockAppOnResume2Activity.this);
                btnEnableBackgroundService.setVisibility(View.GONE);
                LockSettings.getInstance().setBackgroundServiceEnabled(true);
            }
        });
    }

    /**
     * Takes the clicked view so it can play the shared fade animation on it before opening the
     * forgot-password screen.
     */
    public void OnClickForgotPassword(View view) {
        view.startAnimation(AppHelper.fadeAnimation);
        startActivity(new Intent(this, ForgotPassActivity.class));
    }

    @Override public Class<? extends Activity> getHomeActivityClass() {
        // When isFlagUnset is true, MainHomeActivity is used; otherwise MainActivity.
        if (ThemeUtils.isFlagUnset()) {
            return MainHomeActivity.class;
        } else {
            return MainActivity.class;
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts home as the root of a fresh task, which removes this lock
     * screen and anything under it in that task.
     */
    @Override public void startActivityNewTask(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        startActivity(intent);
    }

    public final void cancelTimer() {
        if (idleTimer != null) {
            idleTimer.cancel();
            idleTimer = null;
        }
    }
    @Override public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    public final void stopLockService() {
        // Runs on each resume; stopService is called only when the service is reported as running.
        if (ServiceUtils.isServiceRunning(LockViewService.class)) {
            stopService(new Intent(this, LockViewService.class));
        }
    }

    public Animation getShakeAnimation(){
        if (shakeAnimation == null){
            shakeAnimation = AnimationUtils.loadAnimation(this, com.topdev.applock.fingerprint.R.anim.shake);
        }
        return shakeAnimation;
    }

    public UnlockAppView findUnlockView() {
        return findViewById(com.topdev.applock.fingerprint.R.id.view_unlock_app);
    }

    public final void goToMainScreen() {
        startActivityNewTask(getHomeActivityClass());
    }


    @Override public void onPasswordCorrect(String password) {
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        // A correct password only finishes this screen; unlike onUnlocked, it never opens home.
        finish();
    }

    @Override public void onPasswordWrong(String message) {
        MessageUtils.showToast(TextUtils.isEmpty(message) ? getString(com.topdev.applock.fingerprint.R.string.please_try_again) : message);
        ViewUtils.vibrate(this, 100L);
        // Animation errors are ignored so that onPasswordReset below still runs.
        try {
            unlockView.getIconAppLocked().startAnimation(getShakeAnimation());
        } catch (Exception e) {

        }
        // Called after every wrong attempt, after the toast, vibration and shake.
        unlockView.onPasswordReset();
    }

    @Override public void onBackPressed() {
        // With true, moveTaskToBack hides the task even when this activity is not its root, so
        // back cannot dismiss the lock.
        moveTaskToBack(true);
    }

    @Override public void onPause() {
        super.onPause();
        resumed = false;
        // The null check covers a pause that comes before initViews has found the view.
        if (unlockView != null) {
            unlockView.resetFingerPrint();
        }
    }

    /**
     * Back in front after another screen, such as a reset from "Forgot password": the saved
     * password or lock type may have changed.
     */
    @Override public void onRestart() {
        super.onRestart();
        unlockView.reloadTheme();
    }

    @Override public void onResume() {
        super.onResume();
        stopLockService();
        resumed = true;
        if (isFingerprintReady()) {
            unlockView.initFingerPrint();
        }

        if (!BackgroundServiceHelper.isAvailable()) {
            return;
        }
        // Offer to re-enable the background service
        if (!AppCheckServices.isServiceRunning()
                || !LockSettings.getInstance().isBackgroundServiceEnabled()) {
            btnEnableBackgroundService.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onForgotPassword() {
        startActivity(new Intent(this, ForgotPassActivity.class));
    }

    @Override public void onUnlocked() {
        // Home opens only while resumed, but the unlocked flag is stored either way, after any
        // navigation.
        if (resumed) {
            goToMainScreen();
        }
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
    }

    @Override public void onGiftClick() {
        // Same ad handling as StartupActivity: events go to AdListenerHelper, and a non-zero
        // finish cause shows a failure toast.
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
}
