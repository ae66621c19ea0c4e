/*
 * Builds the main screen's navigation drawer, which shows lock, privacy and app options as switch
 * rows and acts on taps. initViews reads LockSettings and SettingsStore to set the rows' states,
 * and onViewClicked sends each tap to a toggle or dialog method. Toggles that need runtime
 * permissions or a confirmation write their setting only inside the permission or dialog callback.
 * Taps on email, password, rate, share and more apps go to NavigationPresenter, which answers
 * through the NavigationCallback methods implemented here. mainActivity and presenter are first
 * set in initViews, so that method must run before any click or callback reaches this view.
 */
package com.app.base.ui.custom.navigationdrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import com.app.base.service.AppCheckServices;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.base.dialog.NoTitleDialogFragment;
import com.app.base.ui.custom.BaseCustomView;
import com.app.base.ui.main.MainActivity;
import com.app.base.ui.media.intruder.IntruderManagerActivity;
import com.app.base.ui.settings.view.HideMySelfGuideDialogFragment;
import com.google.android.utils.MyUtils;
import com.google.android.utils.iap.PremiumManager;
import com.google.android.utils.language.LocaleManager;
import com.google.android.utils.theme.ThemeManager;
import com.topdev.applock.fingerprint.R;

import unnamed.MessageUtils;
import unnamed.ResourceCompat;
import unnamed.IoScheduler;
import unnamed.SecurityDialogs;
import unnamed.FingerprintStatus;
import unnamed.MainScheduler;
import unnamed.SettingsStore;
import unnamed.ThemeUtils;
import unnamed.DialogAction;
import unnamed.MediaUtils;
import unnamed.MaterialDialog;
import unnamed.FingerprintHelper;
import unnamed.ItemListener;
import unnamed.PermissionRequest;
import unnamed.NavigationPresenter;
import unnamed.DeviceAdminHelper;
import unnamed.NavigationCallback;
import unnamed.AppHelper;
import unnamed.FingerprintLockHelper;
import unnamed.LockSettings;
import unnamed.VersionHelper;

public class MyNavigationView extends BaseCustomView implements NavigationCallback {
    @BindView(R.id.item_ads)
    public NavigationItem itemAds;
    @BindView(R.id.item_change_email)
    public NavigationItem itemChangeEmail;
    @BindView(R.id.item_change_pass)
    public NavigationItem itemChangePass;
    @BindView(R.id.item_enable_applock)
    public NavigationItem itemEnableApplock;
    @BindView(R.id.item_private_photo)
    public NavigationItem itemPrivatePhoto;
    @BindView(R.id.item_private_video)
    public NavigationItem itemPrivateVideo;
    @BindView(R.id.item_rate)
    public NavigationItem itemRate;
    @BindView(R.id.item_share)
    public NavigationItem itemShare;
    @BindView(R.id.item_get_pro_version)
    public NavigationItem itemGetProVersion;
    @BindView(R.id.item_ask_locking_new_app)
    public NavigationItem itemAskLockNewApp;
    @BindView(R.id.item_hide_myself)
    public NavigationItem itemHideMyself;
    @BindView(R.id.item_intruder_selfie)
    public NavigationItem itemIntruderSelfie;
    @BindView(R.id.item_intruder_manager)
    public NavigationItem itemIntruderManager;
    @BindView(R.id.item_auto_lock_time_out)
    public NavigationItem itemAutoLockTimeOut;
    @BindView(R.id.item_show_system_apps)
    public NavigationItem itemShowSystemApps;
    @BindView(R.id.item_use_finger_print)
    public NavigationItem itemUseFingerPrint;
    @BindView(R.id.item_visible_pattern)
    public NavigationItem itemVisiblePattern;
    @BindView(R.id.item_lock_incomming_call)
    public NavigationItem itemLockIncomingCall;
    @BindView(R.id.item_prevent_uninstall)
    public NavigationItem itemPreventUninstall;
    @BindView(R.id.item_themes)
    public NavigationItem itemThemes;
    @BindView(com.google.android.utils.R.id.scrollView)
    public ScrollView scrollView;
    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * A new presenter is created and attached on every initViews call, so refresh() replaces it.
     */
    public NavigationPresenter presenter;
    public ItemListener securityListener;
    /**
     * This is the hosting Context cast to MainActivity in initViews. It is used for settings,
     * dialogs, intents and refreshing the main fragment.
     */
    public MainActivity mainActivity;

    /**
     * setAppLockEnabled reads this field: if it holds a dialog that is still showing, that dialog
     * is dismissed and the field cleared before the new state is applied.
     */
    public AlertDialog dialog;

    /**
     * Posted 200 ms after app lock is enabled, so the main fragment redraws after the setting and
     * service start have been issued.
     */
    private void refreshMain() {
        mainActivity.updateMainFragment();
    }

    /**
     * Positive action of showAccessDialog. Both dialog arguments are ignored, and the system
     * usage-access settings screen is opened from mainActivity.
     */
    private void onAllowAccessData(MaterialDialog materialDialog, DialogAction dialogAction) {
        MediaUtils.openUsageAccessSettings(mainActivity);
    }

    public MyNavigationView(Context context) {
        super(context);
    }

    public MyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_navigation_view;
    }

    /**
     * Sets up the presenter and copies the stored settings into the rows. The order matters:
     * mainActivity must be assigned before any later step uses it.
     */
    @Override
    public void initViews() {
        // Throws ClassCastException if this view is inflated in any Context other than
        // MainActivity.
        mainActivity = (MainActivity) getContext();
        scrollView.setVerticalScrollBarEnabled(false);
        presenter = new NavigationPresenter();
        // The view is attached before the listener is added, so the presenter has its callback
        // target before any listener work starts.
        presenter.attachView(this);
        securityListener = new ItemListener();
        presenter.addListener(securityListener);
        // The current security mail is shown as the row's second line of text; onEmailChanged
        // updates it later.
        itemChangeEmail.setText2(mainActivity.getSettings().getSecurityMail());
        itemEnableApplock.setChecked(getSettings().isAppLockEnabled());
        updateItemVisibility();
        itemAskLockNewApp.setChecked(getSettings().isAskLockNewApp());
        itemUseFingerPrint.setChecked(mainActivity.getSettings().isFingerprintEnabled());
        itemLockIncomingCall.setChecked(getSettings().isLockIncomingCall());
        refreshHideMyselfState();
        // The show-system-apps preference is reset to false and its row hidden each time the views
        // are initialised, so a previous choice does not carry over.
        getSettings().putBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(GONE);

        // The selfie flag defaults to false when it was never stored.
        // updateIntruderManagerVisibility reads the same key to show or hide the manager row.
        itemIntruderSelfie.setChecked(SettingsStore.getInstance().getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false));
        initPreventUninstall();
        updateIntruderManagerVisibility();
        updateFingerPrintItem();
        updateVisiblePattern();
        // The pro row is only ever hidden here, never made visible again, so a refresh leaves it
        // as it was for non-premium users.
        if (PremiumManager.isPremium()) {
            itemGetProVersion.setVisibility(GONE);
        }
        // The version label is the localized "version" string and the version name joined by
        // spaces.
        tvVersion.setText(AppHelper.joinWithSpaces(mainActivity.getString(com.google.android.utils.R.string.abc_version), VersionHelper.getVersionName()));
    }


    /**
     * The visible-pattern row appears only when the lock type is 0. Its switch always mirrors the
     * stored setting, even while the row is hidden.
     */
    public final void updateVisiblePattern() {
        itemVisiblePattern.setVisibility(mainActivity.getSettings().getLockType() == 0 ? VISIBLE : GONE);
        itemVisiblePattern.setChecked(mainActivity.getSettings().isVisiblePattern());
    }

    /**
     * Fingerprint state is reconciled with the hardware. For example, if status is not
     * READY_FOR_USE and the setting is on, the setting is turned off first; then NOT_SUPPORT hides
     * the row and returns. Any other status shows the row with the (possibly just cleared)
     * setting.
     */
    public final void updateFingerPrintItem() {
        //khong su dung duoc khong bat login by finger nua
        if (FingerprintHelper.getStatus(mainActivity) != FingerprintStatus.READY_FOR_USE) {
            if (mainActivity.getSettings().isFingerprintEnabled()) {
                itemUseFingerPrint.setChecked(false);
                mainActivity.getSettings().setFingerprintEnabled(false);
            }
        }
        //khong support
        if (FingerprintHelper.getStatus(mainActivity) == FingerprintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(GONE);
            return;
        }
        itemUseFingerPrint.setVisibility(VISIBLE);
        itemUseFingerPrint.setChecked(mainActivity.getSettings().isFingerprintEnabled());
    }

    /**
     * On legacy devices the ask-lock-new-app, incoming-call, enable-applock and auto-lock rows are
     * hidden together; otherwise all four are shown.
     */
    public final void updateItemVisibility() {
        int visible = ThemeUtils.isLegacyDevice() ? GONE : VISIBLE;
        MediaUtils.setVisibility(visible,
                itemAskLockNewApp,
                itemLockIncomingCall,
                itemEnableApplock,
                itemAutoLockTimeOut);
    }

    /**
     * Callback from the presenter. The dialog gets mainActivity both as its host and as its third
     * argument, together with the current mail.
     */
    @Override
    public void changeSecurityMail() {
        SecurityDialogs.showChangeSecurityMailDialog(mainActivity, mainActivity.getSettings().getSecurityMail(), mainActivity);
    }

    @Override
    public void changePassword() {
        mainActivity.openThemeStoreDelayed();
    }

    /**
     * Dispatches on the clicked view's id. Ids not listed in the switch do nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_more_app:
                presenter.onMoreAppClicked();
                break;
            case R.id.item_themes:
                mainActivity.openThemeStoreDelayed();
                break;
            case R.id.item_change_theme:
                ThemeManager.showThemePicker(mainActivity, true);
                break;
            case R.id.item_change_pass:
                presenter.onChangePasswordClicked();
                break;
            case R.id.item_enable_applock:
                toggleEnableApplock();
                break;
            case R.id.item_ask_locking_new_app:
                toggleAskLockNewApp();
                break;
            case R.id.item_rate:
                presenter.onRateAppClicked();
                break;
            case R.id.item_share:
                presenter.onShareAppClicked();
                break;
            case R.id.item_report:
                MyUtils.sendFeedback(mainActivity);
                break;
            case R.id.item_change_email:
                presenter.onChangeEmailClicked();
                break;
            case R.id.item_private_photo:
                WrapperActivity.startWrapper(mainActivity, 3);
                break;
            case R.id.item_private_video:
                WrapperActivity.startWrapper(mainActivity, 1);
                break;
            case R.id.item_hide_myself:
                toggleHideMyself();
                break;
            case R.id.item_intruder_selfie:
                toggleIntruderSelfie();
                break;
            case R.id.item_intruder_manager:
                openIntruderManager();
                break;
            case R.id.item_language:
                showLanguageDialog();
                break;
            case R.id.item_lock_incomming_call:
                toggleLockIncomingCall();
                break;
            case R.id.item_auto_lock_time_out:
                showAutoLockDialog();
                break;
            case R.id.item_show_system_apps:
                toggleShowSystemApps();
                break;
            case R.id.item_get_pro_version:
                mainActivity.getPremiumHelper().showPurchaseDialog(false);
                break;
            case R.id.item_ads:
                mainActivity.hideAdsIfNotPremium();
                break;
            case R.id.item_use_finger_print:
                // The fingerprint row passes the inverse of its current switch, so a tap asks for
                // the opposite state and setFingerPrintEnabled decides whether it sticks.
                setFingerPrintEnabled(!itemUseFingerPrint.isSwitchChecked());
                break;
            case R.id.item_visible_pattern:
                // The switch is flipped first and the new switch state is then saved, so the row
                // and the setting stay equal.
                itemVisiblePattern.setChecked(!itemVisiblePattern.isSwitchChecked());
                setVisiblePatternDrawing(itemVisiblePattern.isSwitchChecked());
                break;
            case R.id.item_prevent_uninstall:
                onPreventUninstallClicked();
                break;
        }
    }

    public final void openIntruderManager() {
        mainActivity.startActivity(new Intent(mainActivity, IntruderManagerActivity.class));
    }

    /**
     * The prevent-uninstall row follows the real device-admin state: the active flag read from
     * DeviceAdminHelper is pushed into AppHelper and into the switch.
     */
    public final void initPreventUninstall() {
        itemPreventUninstall.setVisibility(GONE);
        itemPreventUninstall.setVisibility(VISIBLE);
        boolean isAdminActive = DeviceAdminHelper.getInstance().isAdminActive(getContext());
        AppHelper.setPreventUninstall(isAdminActive);
        setPreventUninstallChecked(isAdminActive);
    }

    /**
     * Copies the stored hide-myself flag into the switch, without changing the launcher alias.
     */
    public final void refreshHideMyselfState() {
        setHideMyselfChecked(getSettings().isHideMyselfEnabled());
    }

    public final void showAutoLockDialog() {
        SecurityDialogs.showAutoLockTimeoutDialog(mainActivity);
    }

    private void setVisiblePatternDrawing(boolean visiblePatternDrawing) {
        mainActivity.getSettings().setVisiblePattern(visiblePatternDrawing);
    }

    /**
     * Turning off always saves false. Turning on saves true only when fingerprint is
     * READY_FOR_USE. Otherwise the guide dialog is shown, and the switch still shows on until that
     * dialog's buttons set the final state.
     */
    public final void setFingerPrintEnabled(boolean enable) {
        if (!enable) {
            mainActivity.getSettings().setFingerprintEnabled(false);
        } else {
            if (FingerprintHelper.getStatus(mainActivity) == FingerprintStatus.READY_FOR_USE) {
                mainActivity.getSettings().setFingerprintEnabled(true);
            } else {
                showFingerPrintDialog();
                itemUseFingerPrint.setChecked(enable);
            }
        }
        itemUseFingerPrint.setChecked(enable);
    }

    /**
     * OK in the fingerprint dialog stores the feature as enabled and opens the device fingerprint
     * settings, so the user can enroll a finger.
     */
    private void onFingerprintEnabled(MaterialDialog materialDialog, DialogAction dialogAction) {
        mainActivity.getSettings().setFingerprintEnabled(true);
        FingerprintLockHelper.openFingerprintSettings(mainActivity);
    }

    /**
     * Cancel in the fingerprint dialog clears both the switch and the setting, undoing the
     * optimistic check from setFingerPrintEnabled.
     */
    private void onFingerprintCancelled(MaterialDialog materialDialog, DialogAction dialogAction) {
        itemUseFingerPrint.setChecked(false);
        mainActivity.getSettings().setFingerprintEnabled(false);
    }

    public void showFingerPrintDialog() {

        // Any dialog already shown by the activity is dismissed first, because showDialog
        // tracks only one dialog.
        mainActivity.dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
        builder.title(R.string.action_use_finger_print);
        builder.content(R.string.msg_at_least_one_fingerprint);
        builder.positiveText(android.R.string.ok);
        builder.onPositive((materialDialog, dialogAction) -> {
            onFingerprintEnabled(materialDialog, dialogAction);
        });
        builder.negativeText(android.R.string.cancel);
        builder.onNegative((materialDialog, dialogAction) -> {
            onFingerprintCancelled(materialDialog, dialogAction);
        });
        // Not cancelable, so the dialog can only be closed by OK or Cancel, and one of the two
        // callbacks always settles the fingerprint state.
        builder.cancelable(false);
        // Handing the shown dialog to mainActivity lets a later dismissDialog call close it.
        mainActivity.showDialog(builder.show());
    }

    /**
     * Sends the stop action to AppCheckServices only when ThemeUtils.isFlagSet() is true;
     * otherwise nothing is sent.
     */
    public final void stopAppCheckService() {
        if (ThemeUtils.isFlagSet()) {
            Intent intent = new Intent(mainActivity, AppCheckServices.class);
            intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
            ResourceCompat.startServiceCompat(mainActivity, intent);
        }
    }

    /**
     * Updates the switch only; the device-admin state is changed elsewhere.
     */
    public void setPreventUninstallChecked(boolean checked) {
        itemPreventUninstall.setChecked(checked);
    }

    /**
     * When settings are not locked and the device is not legacy, the checks run in order: app lock
     * on, then the service enabled, then a confirmation that relocks settings before toggling
     * admin. Each failed check stops with a toast or the access dialog. In every other case admin
     * is toggled straight away.
     */
    public final void onPreventUninstallClicked() {
        if (!AppHelper.isSettingsLocked() && !ThemeUtils.isLegacyDevice()) {
            if (!getSettings().isAppLockEnabled()) {
                MessageUtils.showToast(R.string.please_enable_applock_for_use_this_func);
                return;
            }
            if (!AppHelper.isServiceEnabled()) {
                showAccessDialog();
                return;
            }
            SecurityDialogs.showConfirmDialog(mainActivity, R.string.prevent_uninstall_request_lock_settings, (materialDialog, dialogAction) -> {
                onPreventUninstallConfirmed(materialDialog, dialogAction);
            });
            return;
        }
        toggleDeviceAdmin();
    }

    /**
     * Relocks settings before the admin toggle, so after confirmation this path no longer meets
     * the not-locked condition.
     */
    private void onPreventUninstallConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        AppHelper.relockSettings();
        toggleDeviceAdmin();
    }

    /**
     * If admin is inactive, the activity asks for it; if it is active, it is removed and the row
     * cleared through disableAppProtection.
     */
    public final void toggleDeviceAdmin() {
        if (!DeviceAdminHelper.getInstance().isAdminActive(getContext())) {
            mainActivity.showDeviceAdminDialog();
        } else {
            disableAppProtection();
        }
    }

    /**
     * Only enabling needs the PHONE permission. The value read before the request is captured, so
     * the callback flips from that value rather than from a later read.
     */
    @SuppressLint("CheckResult")
    public final void toggleLockIncomingCall() {
        boolean lockIncomingCall = getSettings().isLockIncomingCall();
        if (!lockIncomingCall) {
            // The permission callbacks pass the captured old value on to onLockIncomingCallResult.
            PermissionRequest request = PermissionRequest.of("PHONE");
            request.setCallback(new PermissionRequest.Callback() {
                @Override
                public void onGranted() {
                    onLockIncomingCallResult(lockIncomingCall, true);
                }

                @Override
                public void onDenied() {
                    onLockIncomingCallResult(lockIncomingCall, false);
                }
            });
            request.request();
        } else {
            // Disabling needs no permission: the flag is flipped to false and the switch is read
            // back from settings.
            getSettings().setLockIncomingCall(!lockIncomingCall);
            itemLockIncomingCall.setChecked(getSettings().isLockIncomingCall());
        }
    }

    /**
     * lockIncomingCall is the state before the tap. For example, false with a grant stores true
     * and checks the switch, while a denial only shows a toast. Callers pass literal booleans for
     * isGranted.
     */
    public final void onLockIncomingCallResult(boolean lockIncomingCall, Boolean isGranted) {
        if (isGranted) {
            getSettings().setLockIncomingCall(!lockIncomingCall);
            itemLockIncomingCall.setChecked(getSettings().isLockIncomingCall());
        } else {
            MessageUtils.showToast(R.string.msg_alert_not_grant_permissions);
        }
    }

    public void setHideMyselfChecked(boolean checked) {
        itemHideMyself.setChecked(checked);
    }

    /**
     * Turning off works at once: the switch and flag are cleared and the startup alias is
     * re-enabled, so the icon returns. Turning on needs at least one locked app; for example, an
     * empty locked list gives a toast and nothing changes. Otherwise the change waits for the
     * guide dialog's confirm.
     */
    public final void toggleHideMyself() {
        if (getSettings().isHideMyselfEnabled()) {
            setHideMyselfChecked(false);
            getSettings().setHideMyselfEnabled(false);
            MessageUtils.showToast(R.string.app_icon_will_be_shown);
            AppHelper.setStartupAliasEnabled(mainActivity, true);
            return;
        }
        if (getSettings().getLockedApps().size() == 0) {
            MessageUtils.showToast(R.string.lock_at_least_1_app_to_enable_hide_my_self);
            return;
        }
        HideMySelfGuideDialogFragment fragment = new HideMySelfGuideDialogFragment();
        fragment.setOnConfirmListener(new NoTitleDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming writes the flag and disables the startup alias. Both stay unchanged
                // if the guide dialog is dismissed another way.
                setHideMyselfChecked(true);
                getSettings().setHideMyselfEnabled(true);
                MessageUtils.showToast(R.string.app_icon_will_be_hide_in_a_few_seconds);
                AppHelper.setStartupAliasEnabled(mainActivity, false);
            }
        });
        fragment.show(mainActivity.getSupportFragmentManager(), "");
    }

    /**
     * The flag is written only when the permissions were granted. The guide dialog is posted 250
     * ms later through a Handler made on the calling thread.
     */
    public final void onSelfiePermissionResult(boolean enabled, Boolean isGranted) {
        if (isGranted) {
            SettingsStore.getInstance().putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", enabled);
            itemIntruderSelfie.setChecked(enabled);
            updateIntruderManagerVisibility();
            new Handler().postDelayed(this::showGuide, 250);
        } else {
            MessageUtils.showToast(R.string.msg_alert_not_grant_permissions);
        }
    }

    /**
     * The target is the inverse of the switch. Enabling requests STORAGE and CAMERA, and the
     * callbacks always pass enabled=true. Disabling writes false directly and hides the manager
     * row.
     */
    @SuppressLint("CheckResult")
    public final void toggleIntruderSelfie() {
        boolean enable = !itemIntruderSelfie.isSwitchChecked();
        if (enable) {
            PermissionRequest request = PermissionRequest.of("STORAGE", "CAMERA");
            request.setCallback(new PermissionRequest.Callback() {
                @Override
                public void onGranted() {
                    onSelfiePermissionResult(true, true);
                }

                @Override
                public void onDenied() {
                    onSelfiePermissionResult(true, false);
                }
            });
            request.request();
        } else {
            SettingsStore.getInstance().putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", enable);
            itemIntruderSelfie.setChecked(false);
            updateIntruderManagerVisibility();
        }
    }

    private void showGuide() {
        SecurityDialogs.showCaptureIntruderDialog(mainActivity);
    }

    /**
     * The intruder manager row is shown only while the stored selfie flag is true, with false as
     * the default.
     */
    public final void updateIntruderManagerVisibility() {
        if (SettingsStore.getInstance().getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false)) {
            itemIntruderManager.setVisibility(VISIBLE);
        } else {
            itemIntruderManager.setVisibility(GONE);
        }
    }

    /**
     * Uses the same condition as onPreventUninstallClicked: when settings are not locked and the
     * device is not legacy, an active device admin is removed and the prevent-uninstall row
     * cleared.
     */
    public void refreshPermissionState() {
        if (!AppHelper.isSettingsLocked() && !ThemeUtils.isLegacyDevice()) {
            if (DeviceAdminHelper.getInstance().isAdminActive(getContext())) {
                disableAppProtection();
            }
        }
    }

    /**
     * Flips the switch and stores the new value under the key that initViews resets, then asks the
     * main fragment to redraw with it.
     */
    public final void toggleShowSystemApps() {
        boolean showSystemApps = itemShowSystemApps.isSwitchChecked();
        itemShowSystemApps.setChecked(!showSystemApps);
        getSettings().putBoolean("KEY_SHOW_SYSTEM_APP", !showSystemApps);
        mainActivity.refreshMainFragmentView();
    }

    /**
     * The stored value is set from the inverted switch and then read back into the switch. The
     * package receiver is registered again after each change.
     */
    public final void toggleAskLockNewApp() {
        getSettings().setAskLockNewApp(!itemAskLockNewApp.isSwitchChecked());
        itemAskLockNewApp.setChecked(getSettings().isAskLockNewApp());
        AppHelper.registerPackageReceiver(getContext());
    }

    /**
     * Returns the LockSettings singleton on every call; no copy is held here.
     */
    public final LockSettings getSettings() {
        return LockSettings.getInstance();
    }


    @Override
    public void moreApp() {
        MyUtils.openMoreApps("sample+studio");
    }

    @Override
    public void shareApp() {
        MyUtils.shareApp(mainActivity);
    }

    @Override
    public void rateApp() {
        MyUtils.showRateDialog(mainActivity, R.drawable.app_icon);
    }

    /**
     * Removes device admin, clears the prevent-uninstall flag in AppHelper, and unchecks the row,
     * so all three agree.
     */
    public void disableAppProtection() {
        DeviceAdminHelper.getInstance().removeAdmin(getContext());
        AppHelper.setPreventUninstall(false);
        setPreventUninstallChecked(false);
    }

    /**
     * Runs when "disable" is chosen in the warning. App lock is turned off through the presenter,
     * the check service is stopped and admin protection is removed. If hide myself is on, it is
     * turned off and the launcher alias restored, so the app cannot be left hidden with no lock.
     */
    private void onDisableAppLockConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        presenter.setAppLockEnabled(false);
        itemEnableApplock.setChecked(false);
        stopAppCheckService();
        disableAppProtection();
        if (getSettings().isHideMyselfEnabled()) {
            setHideMyselfChecked(false);
            getSettings().setHideMyselfEnabled(false);
            MessageUtils.showToast(R.string.app_icon_will_be_shown);
            AppHelper.setStartupAliasEnabled(mainActivity, true);
        }
        mainActivity.updateMainFragment();
    }

    /**
     * setAppLockEnabled already showed the switch as off, so keeping the lock puts it back on;
     * settings were never changed.
     */
    private void onDisableAppLockCancelled(MaterialDialog materialDialog, DialogAction dialogAction) {
        itemEnableApplock.setChecked(true);
    }


    /**
     * Any AlertDialog that is still showing is closed first. The switch shows the requested state
     * at once. Disabling only takes effect after the warning is confirmed, and "Keep it" puts the
     * switch back on.
     */
    public void setAppLockEnabled(boolean enable) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        itemEnableApplock.setChecked(enable);
        // The base warning text. An extra line is added when hide myself is on, because disabling
        // will also bring the icon back.
        String message = mainActivity.getString(R.string.msg_disable_app_lock_2);
        if (enable) {
            // Enabling needs no confirmation: the setting is saved, the check service started, and
            // the main fragment refreshed 200 ms later.
            getSettings().setAppLockEnabled(enable);
            AppCheckServices.startCheckService(mainActivity);
            new Handler().postDelayed(this::refreshMain, 200);
        } else {
            if (getSettings().isHideMyselfEnabled()) {
                message += "\n" + mainActivity.getString(R.string.confirm_disable_applock_hide_myself);
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(mainActivity);
            builder.title(R.string.title_warning);
            builder.content(message);
            // Disable is wired to the negative button and "Keep it" to the positive one, so the
            // callbacks are the reverse of the usual OK/Cancel order.
            builder.negativeText(com.google.android.utils.R.string.abc_disable);
            builder.onNegative((materialDialog, dialogAction) -> {
                onDisableAppLockConfirmed(materialDialog, dialogAction);
            });
            builder.positiveText(R.string.action_keep_it);
            builder.onPositive((materialDialog, dialogAction) -> {
                onDisableAppLockCancelled(materialDialog, dialogAction);
            });
            // Not cancelable, so the switch is always settled by one of the two buttons.
            builder.cancelable(false);
            mainActivity.showDialog(builder.show());
        }
    }

    /**
     * Asks for the opposite of the switch's current state.
     */
    public final void toggleEnableApplock() {
        setAppLockEnabled(!itemEnableApplock.isSwitchChecked());
    }

    /**
     * This dialog is shown directly rather than through mainActivity.showDialog. Cancel has no
     * callback and only closes it.
     */
    public final void showAccessDialog() {
        MaterialDialog.Builder builder = SecurityDialogs.createDialogBuilder(getContext());
        builder.title(R.string.title_notice);
        builder.content(R.string.msg_confirm_enable_use_access_data);
        builder.positiveText(R.string.action_allow);
        builder.onPositive((materialDialog, dialogAction) -> {
            onAllowAccessData(materialDialog, dialogAction);
        });
        builder.negativeText(android.R.string.cancel);
        builder.cancelable(false);
        builder.show();
    }

    /**
     * Runs initViews again, which also makes a new presenter and registers the listener again.
     */
    public void refresh() {
        initViews();
    }

    @SuppressLint("CheckResult")
    public final void showLanguageDialog() {
        // Country sources are tried in order: SIM country first, then the web lookup, which runs
        // only if the SIM source ends with no non-empty value. The first non-empty code wins; if
        // both give none, "US" is used. The work runs on the IO scheduler, and the locale is
        // applied on the main scheduler.
        Observable.concat(AppHelper.getSimCountry(getContext()), AppHelper.getCountryCodeFromWeb()).filter(locale -> {
                    return !TextUtils.isEmpty(locale);
                })
                .first("US")
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(locale -> {
                    setLocale(locale);
                }, error -> {
                    onLocaleError(error);
                });
    }

    /**
     * Any error in the lookup chain falls back to the "US" locale; the error itself is ignored.
     */
    private void onLocaleError(Throwable error) throws Exception {
        LocaleManager.setLocale(mainActivity, "US");
    }

    private void setLocale(String locale) throws Exception {
        LocaleManager.setLocale(mainActivity, locale);
    }

    /**
     * Saves the mail through the presenter, then shows a success toast and updates the row's
     * second line of text with the new value.
     */
    public void onEmailChanged(String email) {
        presenter.saveSecurityEmail(email);
        MessageUtils.showToast(com.google.android.utils.R.string.abc_success);
        itemChangeEmail.setText2(email);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE, and applies it to the ads row
     * only.
     */
    public void setVisiblityItemAd(int visibility) {
        itemAds.setVisibility(visibility);
    }
}
