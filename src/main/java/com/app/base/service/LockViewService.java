/*
 * Shows a full-screen overlay window that asks for a password or fingerprint before a locked app
 * can be used, and stops itself once the user unlocks or leaves. onCreate builds and attaches the
 * overlay, then posts bindViews so the views are wired once the window is up. onStartCommand
 * schedules a fingerprint attempt, which launches AuthFingerPrintActivity and waits for its result
 * on a local broadcast; typed passwords arrive through the PasswordCheckListener callbacks. Both
 * paths can end in unlockSuccess, which records the unlock in LockSettings and stops the service,
 * and onDestroy unregisters the receiver and removes the window.
 */
package com.app.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.app.base.BaseApplication;
import com.app.base.themes.custom.UnlockAppView;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.BackButtonRelativeLayout;
import com.app.base.ui.forgot_password.ForgotPassActivity;
import com.app.base.ui.unlock_app.AuthFingerPrintActivity;
import com.app.base.ui.unlock_app.StartupActivity;
import com.google.android.utils.ads.AdsManager;
import com.google.android.utils.language.LBaseService;
import com.google.android.utils.server.MySetting;
import com.topdev.applock.fingerprint.R;

import unnamed.AppFilter;
import unnamed.AppHelper;
import unnamed.BackgroundServiceHelper;
import unnamed.FingerprintHelper;
import unnamed.FingerprintStatus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LockNotifier;
import unnamed.LockSettings;
import unnamed.LogUtils;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import unnamed.PasswordCheckListener;
import unnamed.ResourceCompat;
import unnamed.SelfieCaptureHelper;
import unnamed.ThemeManager2;
import unnamed.ViewUtils;

public class LockViewService extends LBaseService implements View.OnClickListener, PasswordCheckListener, UnlockAppView.GiftClickListener {

    /**
     * Set to the service itself in onCreate and used for system services, strings, broadcasts and
     * activity starts.
     */
    public Context context;
    public RelativeLayout adsContainer;
    public UnlockAppView unlockAppView;
    public WindowManager windowManager;
    public BackButtonRelativeLayout backButtonLayout;
    /**
     * Filled in by bindViews; enableBackgroundButton is only looked up there when the
     * background-service button is to be shown.
     */
    public View hideAppButton, overlayRootView, openAppLockButton, enableBackgroundButton;
    /**
     * Orientation the current overlay was built for; onConfigurationChanged compares against it to
     * decide whether to rebuild.
     */
    public boolean isPortrait;
    /**
     * Runs the delayed fingerprint start; onDestroy drops what is still pending.
     */
    public Handler fingerprintHandler = new Handler();

    /**
     * Receives AuthFingerPrintActivity results on "com.fingerlock.result.authen"; it is registered
     * only when startFingerprintAuth launches that activity, and unregistered in onDestroy.
     */
    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int errorCode = intent.getIntExtra("errorCode", 0);
                String msg = intent.getStringExtra("errorMessage");
                // Code 133 stops the service without marking an unlock, 442 with message "success"
                // unlocks, and anything else, including 442 with another message such as "fail",
                // shakes the icon and shows the error.
                if (errorCode == 133)
                    stopLockService();
                else if (442 == errorCode && "success".equals(msg)) {
                    // hideAppButton is only set in bindViews, and unlockSuccess calls
                    // setVisibility on it, so a success that arrives before the views are bound is
                    // dropped.
                    if (hideAppButton != null)
                        unlockSuccess();
                } else {
                    if (unlockAppView != null) {
                        unlockAppView.shakeIcon();
                        unlockAppView.onError(errorCode, msg);
                    }
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Started, never bound; a null binder refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = LockViewService.this;
        windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        isPortrait = isPortraitMode();
        setupOverlay();
    }

    /**
     * If attaching the window or setting its flags throws, the service stops itself instead of
     * running with no overlay.
     */
    public final void setupOverlay() {
        overlayRootView = createOverlayView();
        try {
            showOverlay();
            setFullscreenFlags(overlayRootView);

            // Initialize views after layout is attached
            overlayRootView.post(this::initViewsSafely);

        } catch (Exception e) {
            stopLockServiceNow();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the popup-active flag in LockSettings.
        LockSettings.getInstance().setPopupActive(false);
        // Drops the 200 ms fingerprint start if it has not run yet, so AuthFingerPrintActivity is
        // not launched after the overlay is gone.
        fingerprintHandler.removeCallbacksAndMessages(null);
        // Sends finish_now so local listeners on the app action can close along with the overlay.
        sendResultBroadcast("finish_now");
        // LocalBroadcastManager does nothing when the receiver was never registered, as happens
        // when fingerprint was unavailable.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(resultReceiver);
        if (unlockAppView != null) {
            unlockAppView.setIconAppLocked(null);
            unlockAppView.reset();
        }
        if (adsContainer != null) {
            adsContainer.setVisibility(View.GONE);
        }
        removeOverlayView();
        super.onDestroy();
    }

    /**
     * Sends within the process only, on the action the fingerprint failure path also uses.
     */
    public void sendResultBroadcast(String msg) {
        Intent intent = new Intent("com.topdev.applock.fingerprint.action");
        intent.putExtra("errorMessage", msg);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
    }

    public void onDisplayReset() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start command schedules a new fingerprint attempt 200 ms later.
        startFingerprintAuth(isPortrait);
        // The 250 ms delay puts this hide after the finger guide has been set by bindViews, which
        // was posted from onCreate.
        if (intent.hasExtra("EXTRA_MUST_HIDE_FINGERPRINT") && intent.getBooleanExtra("EXTRA_MUST_HIDE_FINGERPRINT", false))
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (unlockAppView != null) {
                        unlockAppView.setFingerGuideVisible(false);
                    }
                }
            }, 250);
        // START_NOT_STICKY: the system does not recreate the lock screen if it kills the service.
        return START_NOT_STICKY;
    }

    @Override
    public void onPasswordCorrect(String password) {
        // Compares the entry with ThemeManager2's getPassword value. TextUtils.equals also counts
        // two nulls as equal.
        if (TextUtils.equals(password, ThemeManager2.getInstance().getPassword())) {
            unlockSuccess();
        } else {
            MessageUtils.showToast(R.string.please_try_again);
        }
    }

    @Override
    public void onPasswordWrong(String message) {
        // An empty or null message falls back to please_try_again; the phone then vibrates for 100
        // ms.
        MessageUtils.showToast(TextUtils.isEmpty(message) ? getString(R.string.please_try_again) : message);
        ViewUtils.vibrate(context, 100);
        unlockAppView.shakeIcon();
    }

    @Override
    public void onForgotPassword() {
        openForgotPassword();
    }

    /**
     * getAppIcon returns null when the icon cannot be loaded, which leaves the view without an
     * icon.
     */
    private void updateAppIcon() {
        unlockAppView.setIconAppLocked(getAppIcon(LockSettings.getInstance()
                .getLockedPackage()));
    }

    /**
     * Orientation is derived from the display size, not from the current Configuration.
     */
    public final boolean isPortraitMode() {
        return getDisplayOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean newIsPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        // Only a real switch rebuilds; other configuration changes keep the current window.
        if (newIsPortrait != isPortrait) {
            isPortrait = newIsPortrait;

            // Rebuild overlay (no finger animation restart here)
            removeOverlayView();
            setupOverlay();
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored.
        if (MediaUtils.isDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.btn_open_my_app_lock:
                openMainApp();
                break;
            case R.id.btn_guide_hide_app:
                startHideService();
                break;
            case R.id.btn_enable_backgroud_service:
                // The button is hidden whatever the result; only when the settings screen was
                // opened is the flag saved and the service stopped 500 ms later.
                boolean isEnableService = BackgroundServiceHelper.openBackgroundSettings(this);
                enableBackgroundButton.setVisibility(View.GONE);
                if (isEnableService) {
                    LockSettings.getInstance().setBackgroundServiceEnabled(true);
                    resetAndStopLater();
                }
                break;
            case R.id.layout_ads_container_popup_unlock:
                // Tapping the ad panel itself hides it.
                hideAdsPopup();
                break;
            default:
                break;
        }
    }

    public final int getDisplayOrientation() {
        try {
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Width at least height counts as landscape, so 1080x1080 is landscape and 1080x2340
            // is portrait.
            return size.x >= size.y ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure to read the display falls back to portrait.
        return Configuration.ORIENTATION_PORTRAIT;
    }

    public final View createOverlayView() {
        // AppCheckServices.getPopupView picks the layout by isPortrait.
        return AppCheckServices.getPopupView(this, isPortrait);
    }

    public void showOverlay() {

        // With no view the service stops; setupOverlay goes on to setFullscreenFlags, whose
        // failure its catch handles.
        if (overlayRootView == null) {
            stopSelf();
            return;
        }

        // Full-screen window of the overlay type on Android O and later, TYPE_PHONE before;
        // without FLAG_NOT_FOCUSABLE it takes focus and key input such as back.
        final WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                                : WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER;
        // addView throws if the window cannot be added; setupOverlay catches that and stops the
        // service.
        windowManager.addView(overlayRootView, layoutParams);
    }

    public final void removeOverlayView() {
        try {
            // removeView throws when the view is not attached, for example after a failed
            // showOverlay; that is swallowed so onDestroy and rebuilds continue.
            if (overlayRootView != null && windowManager != null) {
                windowManager.removeView(overlayRootView);
            }
        } catch (Exception ignored) {
        }
    }

    public final void setFullscreenFlags(View view) {
        // Hides the navigation bar, with sticky immersive mode bringing it back only briefly after
        // a swipe, and lays content out behind system bars.
        int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        view.setSystemUiVisibility(uiFlags);
    }

    public final void startFingerprintAuth(boolean isPortrait) {
        // The 200 ms delay is dropped in onDestroy if still pending; the receiver is registered
        // only on the path that launches the activity.
        fingerprintHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canUseFingerprint()) {
                    // Started with the application context, since the service has no activity of
                    // its own.
                    AuthFingerPrintActivity.start(BaseApplication.getInstance());
                    LocalBroadcastManager.getInstance(context)
                            .registerReceiver(resultReceiver, new IntentFilter("com.fingerlock.result.authen"));
                } else {
                    // Without fingerprint, finish_now is broadcast and the overlay stays for
                    // password entry.
                    sendResultBroadcast("finish_now");
                }
            }
        }, 200);
    }

    public final boolean canUseFingerprint() {
        // True only when the sensor is ready, fingerprint unlock is on, and the locked package
        // is not system Settings with its fingerprint option disabled. getLockedPackage must not
        // return null.
        return !(LockSettings.getInstance().getLockedPackage().equals("com.android.settings") && LockSettings.getInstance().isSettingsFingerprintDisabled()) && FingerprintHelper.getStatus(context) == FingerprintStatus.READY_FOR_USE && ThemeManager2.getInstance().isFingerprintEnabled();
    }

    public final void startHideService() {
        Intent guideIntent = new Intent(LockViewService.this, GuideHideMySelfService.class);
        // ResourceCompat.startService starts GuideHideMySelfService.
        ResourceCompat.startService(this, guideIntent);
    }

    public final void openMainApp() {
        try {
            // NEW_TASK is needed to start an activity from a service; CLEAR_TASK replaces whatever
            // task StartupActivity's stack held.
            Intent mainIntent = new Intent(LockViewService.this, StartupActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(mainIntent);
        } catch (Exception e) {
            MessageUtils.showToast(R.string.please_try_again);
        }
        // Runs even when the start failed, so the lock screen closes 500 ms later either way.
        resetAndStopLater();
    }

    public void refreshAppIcon() {
        if (unlockAppView != null) {
            // Posted so the icon is set on the view's thread after the current layout pass.
            unlockAppView.post(this::updateAppIcon);
        }
    }

    public void bindViews() {
        if (overlayRootView == null) {
            stopSelf();
            return;
        }
        unlockAppView = overlayRootView.findViewById(R.id.uv_popup_unlock_app);
        backButtonLayout = overlayRootView.findViewById(R.id.view_root);
        backButtonLayout.setBackButtonListener(new BackButtonRelativeLayout.BackButtonListener() {

            @Override
            public void onBackButton() {
                // The ignore flag is one-shot: a back press while it is set only clears it; the
                // next back goes to navigateHome.
                if (LockSettings.getInstance().isBackPressIgnored()) {
                    LockSettings.getInstance().setBackPressIgnored(false);
                } else
                    navigateHome();
            }
        });
        adsContainer = overlayRootView.findViewById(R.id.layout_ads_container_popup_unlock);
        adsContainer.setOnClickListener(this);
        // The ad panel stays hidden until onGiftClick shows it.
        adsContainer.setVisibility(View.GONE);
        openAppLockButton = overlayRootView.findViewById(R.id.btn_open_my_app_lock);

        // The background-service button is shown only when the helper reports it available and the
        // setting is still off.
        if (BackgroundServiceHelper.isAvailable() && !LockSettings.getInstance().isBackgroundServiceEnabled()) {
            enableBackgroundButton = overlayRootView.findViewById(R.id.btn_enable_backgroud_service);
            enableBackgroundButton.setVisibility(View.VISIBLE);
            enableBackgroundButton.setOnClickListener(this);
        } else
            MediaUtils.setVisibility(View.GONE, this.enableBackgroundButton);

        hideAppButton = overlayRootView.findViewById(R.id.btn_guide_hide_app);
        // The hide-app guide button follows the LockSettings flag.
        hideAppButton.setVisibility(LockSettings.getInstance().isHideAppGuideEnabled() ? View.VISIBLE : View.GONE);
        hideAppButton.setOnClickListener(this);

        // Renders as the forgot_password string followed by "?".
        unlockAppView.setTextBtnForgotPass(String.format("%s?", context.getString(R.string.forgot_password)));
        unlockAppView.setOnPasswordCheckListener(this);
        unlockAppView.setOnGiftClickListener(this);
        unlockAppView.setOnSelfieCaptureRequest(new SelfieCaptureHelper.CaptureRequestHandler(LockViewService.this));
        unlockAppView.getTextViewBelowGift()
                .setText(R.string.action_remove_ads);
        MediaUtils.setUnderline(unlockAppView.getTextViewBelowGift());
        unlockAppView.getTextViewBelowGift()
                .setOnClickListener(view -> onRemoveAdsClicked(view));
        // The fingerprint guide is shown only when canUseFingerprint holds at bind time.
        updateFingerGuide(canUseFingerprint());
        openAppLockButton.setOnClickListener(this);
        refreshAppIcon();
    }

    /**
     * Any exception from bindViews is logged and the service stops, so a half-wired overlay does
     * not stay up.
     */
    private void initViewsSafely() {
        try {
            bindViews();
        } catch (Exception e) {
            LogUtils.logException(e);
            stopLockServiceNow();
        }
    }

    /**
     * Keeps the overlay for 500 ms while a launched screen opens, then stops and clears the locked
     * package.
     */
    public final void resetAndStopLater() {
        new Handler().postDelayed(() -> stopAndClearLockedPackage(), 500);
    }

    private void stopAndClearLockedPackage() {
        stopLockServiceNow();
        // Clears the stored locked package after the stop request; stopSelf does not destroy the
        // service synchronously, so this still runs.
        LockSettings.getInstance().setLockedPackage("");
    }

    public final void stopLockServiceNow() {
        stopSelf();
    }

    private void onRemoveAdsClicked(View view) {
        if (context instanceof BaseActivity)
            ((BaseActivity) context).disableLock();
    }

    public final void updateFingerGuide(boolean show) {
        if (unlockAppView != null)
            unlockAppView.setFingerGuideVisible(show);
    }

    /**
     * Returns true only when it actually hid a visible panel; INVISIBLE keeps the panel's space in
     * the layout.
     */
    public final boolean hideAdsPopup() {
        if (adsContainer != null && adsContainer.getVisibility() == View.VISIBLE) {
            adsContainer.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    public final void navigateHome() {
        // With the ad panel open, back only closes it; the next back goes to the home screen.
        if (hideAdsPopup())
            return;
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openForgotPassword() {
        Intent forgotPassIntent = new Intent(this, ForgotPassActivity.class);
        forgotPassIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extra tells ForgotPassActivity it was opened from the lock service; the overlay then
        // closes after 500 ms.
        forgotPassIntent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        startActivity(forgotPassIntent);
        resetAndStopLater();
    }

    public void unlockSuccess() {
        // Sets the unlocked flag before notifying and stopping, so the state is recorded before
        // the locked package is reported.
        LockSettings.getInstance().setUnlocked(true);
        LockNotifier.onAppUnlocked(LockSettings.getInstance().getLockedPackage());
        restoreStartupAlias();
        hideAppButton.setVisibility(View.GONE);
        stopLockService();
    }

    public void stopLockService() {
        stopSelf();
    }

    public final void restoreStartupAlias() {
        // One-shot: the pending flag is cleared before the startup alias is re-enabled, so this
        // runs once per pending request.
        if (LockSettings.getInstance().isRestoreStartupPending()) {
            LockSettings.getInstance().setRestoreStartupPending(false);
            AppHelper.setStartupAliasEnabled(this, true);
        }
    }

    public Drawable getAppIcon(String packageName) {
        try {
            // The phone app is looked up through AppFilter; any other package uses the package
            // manager, and any failure yields null.
            return AppFilter.isPhoneApp(packageName) ? AppFilter.getPhoneApp(getPackageManager())
                    .getIcon() : getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onGiftClick() {
        // Shows the ad panel and loads a banner with the ID from MySetting.
        adsContainer.setVisibility(View.VISIBLE);
        AdsManager.showBanner(adsContainer.findViewById(R.id.madView), MySetting.load().getBannerId());
    }

}
