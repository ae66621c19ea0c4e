/*
 * Settings screen for the app lock. On each resume, refreshSettings copies state from
 * LockSettings, SettingsStore and getSettings() onto the switches. Click handlers usually flip a
 * switch, store the new value, and sometimes start or stop AppCheckServices, change device admin,
 * request permissions or open dialogs. Several switches change in the UI first and are then
 * confirmed or put back by a dialog callback. onActivityResult handles the return from changing
 * the password and from enabling device admin.
 */
package com.app.base.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.service.AppCheckServices;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.base.dialog.NoTitleDialogFragment;
import com.app.base.ui.custom.navigationdrawer.NavigationItem;
import com.app.base.ui.media.intruder.IntruderManagerActivity;
import com.app.base.ui.settings.view.HideMySelfGuideDialogFragment;
import com.google.android.utils.MyUtils;
import com.google.android.utils.iap.PremiumManager;
import com.google.android.utils.language.LocaleManager;
import com.google.android.utils.theme.ThemeManager;
import com.topdev.applock.fingerprint.R;

import unnamed.DeviceAdminHelper;
import unnamed.DialogAction;
import unnamed.FingerprintHelper;
import unnamed.FingerprintLockHelper;
import unnamed.FingerprintStatus;
import unnamed.IoScheduler;
import unnamed.MainScheduler;
import unnamed.MaterialDialog;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import io.reactivex.Observable;
import unnamed.PermissionRequest;
import unnamed.ResourceCompat;
import unnamed.SecurityDialogs;
import unnamed.SettingsStore;
import unnamed.AppHelper;
import unnamed.LockSettings;
import unnamed.ThemeUtils;

public class AppSettingsFragment extends BaseFragment {

  /**
   * Passed with mode 4 to WrapperActivity in changePassword; onActivityResult acts on it whatever
   * the result code.
   */
  private static final int REQUEST_CHANGE_PATTERN = 173;
  /**
   * Acted on in onActivityResult only with RESULT_OK, which marks prevent-uninstall as on.
   */
  private static final int REQUEST_ENABLE_DEVICE_ADMIN = 100;

  @BindView (R.id.item_change_email) public NavigationItem itemChangeEmail;
  @BindView (R.id.item_enable_applock) public NavigationItem itemEnableApplock;
  @BindView (R.id.item_ask_locking_new_app) public NavigationItem itemAskLockNewApp;
  @BindView (R.id.item_use_finger_print) public NavigationItem itemUseFingerPrint;
  @BindView (R.id.item_lock_incomming_call) public NavigationItem itemLockIncomingCall;

  @BindView (R.id.item_intruder_selfie) public NavigationItem itemIntruderSelfie;
  @BindView (R.id.item_intruder_manager) public NavigationItem itemIntruderManager;

  @BindView (R.id.item_prevent_uninstall) public NavigationItem itemPreventUninstall;
  @BindView (R.id.item_visible_pattern) public NavigationItem itemVisiblePattern;

  @BindView (R.id.item_hide_myself) public NavigationItem itemHideMyself;
  @BindView (R.id.item_show_system_apps) public NavigationItem itemShowSystemApps;
  @BindView (R.id.item_get_pro_version) public NavigationItem itemGetProVersion;
  @BindView (R.id.item_rate) public NavigationItem itemRate;

  @BindView (R.id.tv_version) public TextView tvVersion;

  public static AppSettingsFragment newInstance() {
    return new AppSettingsFragment();
  }



  @Override
  public int getLayoutId() {
    return R.layout.fragment_app_settings;
  }

  @Override
  public void onResume() {
    super.onResume();
    refreshSettings();
  }

  /**
   * Runs on every resume. Later steps override earlier ones: the prevent-uninstall item is hidden
   * first and may be shown again, and the fingerprint switch may be unchecked after being set.
   */
  public final void refreshSettings() {
    if (PremiumManager.isPremium()) {
      itemGetProVersion.setVisibility(View.GONE);
    }

    String currentMail = getSettings().getSecurityMail();

    // On every refresh the system-apps flag is forced off and its switch hidden.
    LockSettings.getInstance().putBoolean("KEY_SHOW_SYSTEM_APP", false);
    itemShowSystemApps.setVisibility(View.GONE);

    itemChangeEmail.setText2(currentMail);
    itemEnableApplock.setChecked(LockSettings.getInstance().isAppLockEnabled());
    itemAskLockNewApp.setChecked(LockSettings.getInstance().isAskLockNewApp());
    itemUseFingerPrint.setChecked(getSettings().isFingerprintEnabled());
    itemLockIncomingCall.setChecked(LockSettings.getInstance().isLockIncomingCall());
    itemIntruderSelfie.setChecked(SettingsStore.getInstance().getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false));

    itemPreventUninstall.setVisibility(View.GONE);

    refreshIntruderManagerVisibility();

    refreshPreventUninstall();

    refreshFingerprintItem();

    syncHideMyselfState();

    refreshVisiblePatternItem();
    tvVersion.setText(AppHelper.joinWithSpaces(getString(com.google.android.utils.R.string.abc_version), "2.21.06.22"));
  }

  public final void refreshPreventUninstall() {
    itemPreventUninstall.setVisibility(View.GONE);
    // Shown only when ThemeUtils.isFlagUnset is true. The checked state always follows the live
    // device admin state, so an admin removed outside the app shows as unchecked on the next
    // resume.
    if (ThemeUtils.isFlagUnset()) {
      itemPreventUninstall.setVisibility(View.VISIBLE);
    }

    boolean isAdminActive = getDeviceAdminHelper().isAdminActive(getContext());
    AppHelper.setPreventUninstall(isAdminActive);
    setPreventUninstallChecked(isAdminActive);
  }

  public final DeviceAdminHelper getDeviceAdminHelper() {
    return DeviceAdminHelper.getInstance();
  }

  public final void syncHideMyselfState() {
    setHideMyselfChecked(LockSettings.getInstance().isHideMyselfEnabled());
  }

  public void setHideMyselfChecked(boolean checked) {
    itemHideMyself.setChecked(checked);
  }

  public final void setVisiblePatternEnabled(boolean showPattern) {
    getSettings().setVisiblePattern(showPattern);
  }

  public final void refreshIntruderManagerVisibility() {
    // Shown only while selfie capture is enabled; called again after every change to that setting.
    if (SettingsStore.getInstance().getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false))
      itemIntruderManager.setVisibility(View.VISIBLE);
    else itemIntruderManager.setVisibility(View.GONE);
  }

  public void setPreventUninstallChecked(boolean checked) {
    itemPreventUninstall.setChecked(checked);
  }

  @OnClick
  public void handleSwitchAskingLockNewApp() {
    // The switch's state before the change decides the new value: checked becomes false. The
    // switch is then set from the stored value, and the receiver is registered in both directions.
    LockSettings.getInstance().setAskLockNewApp(!itemAskLockNewApp.isSwitchChecked());
    itemAskLockNewApp.setChecked(LockSettings.getInstance().isAskLockNewApp());
    AppHelper.registerPackageReceiver(getContext());
  }

  @OnClick
  public void handleSwitchEnableApplock() {
    // Passes the opposite of the current state; toggleAppLock changes the switch at once.
    boolean isAppLockEnabled = itemEnableApplock.isSwitchChecked();
    toggleAppLock(!isAppLockEnabled);
  }

  @OnClick
  public void handleClickHideMyself() {
    toggleHideMyself();
  }

  @OnClick
  public void handleClickIntruderManager() {
    startActivity(new Intent(activityRef.get(), IntruderManagerActivity.class));

  }

  @SuppressLint("CheckResult")
  @OnClick
  public void handleClickIntruderSelfie() {
    // Turning capture on needs STORAGE and CAMERA permissions, and the result goes to
    // onSelfiePermissionResult with a new state of true. Turning it off needs no permission.
    if (!itemIntruderSelfie.isSwitchChecked()) {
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
      SettingsStore.getInstance().putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
      itemIntruderSelfie.setChecked(false);
      refreshIntruderManagerVisibility();
    }

  }

  @OnClick
  public void handleClickPreventUninstall() {
    // If settings are already locked, device admin is toggled directly. Otherwise app lock must be
    // on, and AppHelper.isServiceEnabled() must be true, or the usage-access dialog opens instead.
    // Only then does a confirm dialog relock settings and toggle admin.
    if (AppHelper.isSettingsLocked()) {
      toggleDeviceAdmin();
    } else {
      if (!LockSettings.getInstance().isAppLockEnabled()) {
        MessageUtils.showToast(R.string.please_enable_applock_for_use_this_func);
        return;
      }

      if (!AppHelper.isServiceEnabled()) {
        showUsageAccessDialog();
      } else {
        SecurityDialogs.showConfirmDialog(activityRef.get(), R.string.prevent_uninstall_request_lock_settings, this::onPreventUninstallConfirmed);
      }

    }
  }

  private void onPreventUninstallConfirmed(MaterialDialog dialog, DialogAction which) {
    // Settings are relocked before device admin is changed.
    AppHelper.relockSettings();
    toggleDeviceAdmin();
  }

  public final void showUsageAccessDialog() {
    MaterialDialog.Builder builder = SecurityDialogs.createDialogBuilder(getContext());
    builder.title(R.string.title_notice);
    builder.content(R.string.msg_confirm_enable_use_access_data);
    builder.positiveText(R.string.action_allow);
    builder.onPositive(this::openUsageAccessSettings);
    builder.negativeText(android.R.string.cancel);
    // The dialog cannot be dismissed by tapping outside; the user must choose allow or cancel.
    builder.cancelable(false);
    builder.show();
  }

  private void openUsageAccessSettings(MaterialDialog dialog, DialogAction which) {
    MediaUtils.openUsageAccessSettings(activityRef.get());
  }

  public final void toggleDeviceAdmin() {
    boolean isAdminActive = getDeviceAdminHelper().isAdminActive(getContext());
    // An active admin is removed. Otherwise the host's device admin dialog is shown, which needs
    // activityRef to hold a BaseActivity or the cast throws ClassCastException.
    if (isAdminActive) {
      disableAppProtection();
    } else {
      ((BaseActivity) activityRef.get()).showDeviceAdminDialog();
    }
  }

  // for device admin
  public final void disableAppProtection() {
    // Clears the stored flag and the switch after removing admin; disableAppLock also calls it.
    getDeviceAdminHelper().removeAdmin(getContext());

    AppHelper.setPreventUninstall(false);
    setPreventUninstallChecked(false);
  }

  @OnClick
  public void handleClickFinger() {
    boolean isEnabled = itemUseFingerPrint.isSwitchChecked();
    toggleFingerprint(!isEnabled);
  }

  @SuppressLint("CheckResult")
  @OnClick
  public void handleChangeLanguage() {
    // The SIM country is tried first, and the web lookup is subscribed only if the SIM gives no
    // non-empty value. first takes the first non-empty code, or "US" if both complete without one.
    // For example, an empty SIM value and a web value of "DE" give "DE". The work runs on the IO
    // scheduler and the result is delivered on main; any error falls back to "US".
    Observable.concat(AppHelper.getSimCountry(getContext()), AppHelper.getCountryCodeFromWeb())
            .filter(s -> !TextUtils.isEmpty(s))
            .first("US")
            .subscribeOn(IoScheduler.getScheduler())
            .observeOn(MainScheduler.getScheduler())
            .subscribe(this::applyLanguage, this::applyDefaultLanguage);
  }

  private void applyLanguage(String item) throws Exception {
    LocaleManager.setLocale(activityRef.get(), item);
  }

  private void applyDefaultLanguage(Throwable throwable) throws Exception {
    LocaleManager.setLocale(activityRef.get(), "US");
  }

  @OnClick
  public void handleShowHideSystemApp() {
    boolean isShowSystemApps = itemShowSystemApps.isSwitchChecked();
    itemShowSystemApps.setChecked(!isShowSystemApps);
    LockSettings.getInstance().putBoolean("KEY_SHOW_SYSTEM_APP", !isShowSystemApps);
  }

  @SuppressLint("CheckResult")
  @OnClick
  public void lockInCommingCall() {
    // Turning the call lock on needs the PHONE permission; turning it off does not.
    if (!LockSettings.getInstance().isLockIncomingCall()) {
      PermissionRequest request = PermissionRequest.of("PHONE");
      request.setCallback(new PermissionRequest.Callback() {
        @Override
        public void onGranted() {
          // With oldState false, a grant sets the call lock to true.
          onIncomingCallPermissionResult(false, true);
        }

        @Override
        public void onDenied() {
          onIncomingCallPermissionResult(false, false);
        }
      });
      request.request();

    } else {
      LockSettings.getInstance().setLockIncomingCall(false);
      itemLockIncomingCall.setChecked(LockSettings.getInstance().isLockIncomingCall());
    }
  }

  /**
   * When granted, the setting is flipped from oldState and the switch is then read back from the
   * store; a denial only shows a toast.
   */
  public final void onIncomingCallPermissionResult(boolean oldState, Boolean granted) {
    if (granted) {
      LockSettings.getInstance().setLockIncomingCall(!oldState);
      itemLockIncomingCall.setChecked(LockSettings.getInstance().isLockIncomingCall());
    } else {
      MessageUtils.showToast(R.string.msg_alert_not_grant_permissions);
    }
  }

  public final void onSelfiePermissionResult(boolean newState, Boolean granted) {
    if (granted) {
      // newState is stored and mirrored on the switch, and the manager item is shown or hidden to
      // match.
      SettingsStore.getInstance().putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", newState);
      itemIntruderSelfie.setChecked(newState);
      refreshIntruderManagerVisibility();
      // popup camera tip
      new Handler().postDelayed(this::showCameraGuide, 250);
    } else {
      MessageUtils.showToast(R.string.msg_alert_not_grant_permissions);
    }
  }

  private void showCameraGuide() {
    SecurityDialogs.showCaptureIntruderDialog(activityRef.get());
  }

  @OnClick
  public void handleSetAutoLockTimeOut() {
    SecurityDialogs.showAutoLockTimeoutDialog(activityRef.get());
  }

  public final void refreshFingerprintItem() {
    // A stored fingerprint setting is cleared whenever the hardware is not READY_FOR_USE. The item
    // is hidden only for NOT_SUPPORT; other not-ready statuses leave it visible but unchecked.
    if (FingerprintHelper.getStatus(activityRef.get()) != FingerprintStatus.READY_FOR_USE && getSettings().isFingerprintEnabled()) {
      itemUseFingerPrint.setChecked(false);
      getSettings().setFingerprintEnabled(false);
    }

    if (FingerprintHelper.getStatus(activityRef.get()) == FingerprintStatus.NOT_SUPPORT) {
      itemUseFingerPrint.setVisibility(View.GONE);
    } else {
      itemUseFingerPrint.setVisibility(View.VISIBLE);
      itemUseFingerPrint.setChecked(getSettings().isFingerprintEnabled());
    }
  }

  public final void refreshVisiblePatternItem() {
    // Shown only when the lock type is 0, but the checked state is set either way.
    itemVisiblePattern.setVisibility(getSettings().getLockType() == 0 ? View.VISIBLE : View.GONE);
    itemVisiblePattern.setChecked(getSettings().isVisiblePattern());
  }

  public void showFingerprintDialog() {
    // Any dialog already open is dismissed, and showDialog keeps track of the new one. OK enables
    // the setting and opens the system fingerprint settings; Cancel unchecks the switch.
    dismissDialog();
    MaterialDialog.Builder builder = new MaterialDialog.Builder(activityRef.get());
    builder.title(R.string.action_use_finger_print);
    builder.content(R.string.msg_at_least_one_fingerprint);
    builder.positiveText(android.R.string.ok);
    builder.onPositive(this::enableFingerprint);
    builder.negativeText(android.R.string.cancel);
    builder.onNegative(this::disableFingerprintUse);
    builder.cancelable(false);
    showDialog(builder.show());
  }

  private void enableFingerprint(MaterialDialog dialog, DialogAction which) {
    getSettings().setFingerprintEnabled(true);
    FingerprintLockHelper.openFingerprintSettings(activityRef.get());
  }

  private void disableFingerprintUse(MaterialDialog dialog, DialogAction which) {
    itemUseFingerPrint.setChecked(false);
    getSettings().setFingerprintEnabled(false);
  }

  public final void toggleFingerprint(boolean enable) {
    if (!enable) {
      getSettings().setFingerprintEnabled(false);
    } else {
      if (FingerprintHelper.getStatus(activityRef.get()) == FingerprintStatus.READY_FOR_USE) {
        getSettings().setFingerprintEnabled(true);
      } else {
        showFingerprintDialog();
      }
    }
    // The switch is set to the requested state even when the dialog opens; that dialog's Cancel
    // callback unchecks it again.
    itemUseFingerPrint.setChecked(enable);
  }

  public void toggleAppLock(boolean enable) {
    dismissDialog();
    // The switch flips at once. Enabling stores the setting and starts the check service.
    // Disabling waits for the dialog: its negative button disables, and the positive "keep it"
    // button checks the switch again.
    itemEnableApplock.setChecked(enable);
    String msg = getString(R.string.msg_disable_app_lock_2);
    if (enable) {
      LockSettings.getInstance().setAppLockEnabled(enable);
      AppCheckServices.startCheckService(getContext());
    } else {
      MaterialDialog.Builder builder = new MaterialDialog.Builder(activityRef.get());
      builder.title(R.string.title_warning);
      builder.content(msg);
      builder.negativeText(com.google.android.utils.R.string.abc_disable);
      builder.onNegative(this::disableAppLock);
      builder.positiveText(R.string.action_keep_it);
      builder.onPositive(this::restoreAppLockSwitch);
      builder.cancelable(false);
      showDialog(builder.show());
    }
  }

  private void disableAppLock(MaterialDialog dialog, DialogAction which) {
    // Stored first, then the switch, the service, device admin, and finally the hidden icon is
    // shown again if hide-myself was on.
    LockSettings.getInstance().setAppLockEnabled(false);
    itemEnableApplock.setChecked(false);
    getContext().stopService(new Intent(getContext(), AppCheckServices.class));
    disableAppProtection();
    if (LockSettings.getInstance().isHideMyselfEnabled()) {
      toggleHideMyself();
    }
  }

  private void restoreAppLockSwitch(MaterialDialog dialog, DialogAction which) {
    itemEnableApplock.setChecked(true);
  }

  public final void toggleHideMyself() {
    // Showing the icon again happens at once; hiding it needs at least one locked app and a
    // confirmation in the guide dialog.
    if (LockSettings.getInstance().isHideMyselfEnabled()) {
      setHideMyselfChecked(false);
      LockSettings.getInstance().setHideMyselfEnabled(false);
      MessageUtils.showToast(R.string.app_icon_will_be_shown);
      AppHelper.setStartupAliasEnabled(activityRef.get(), true);
    } else {
      if (LockSettings.getInstance().getLockedApps().size() != 0) {
        HideMySelfGuideDialogFragment guideDialog = new HideMySelfGuideDialogFragment();
        guideDialog.setOnConfirmListener(new NoTitleDialogFragment.OnConfirmListener() {
          @Override
          public void onConfirm() {
            setHideMyselfChecked(true);
            LockSettings.getInstance().setHideMyselfEnabled(true);
            MessageUtils.showToast(R.string.app_icon_will_be_hide_in_a_few_seconds);
            AppHelper.setStartupAliasEnabled(activityRef.get(), false);
            guideDialog.dismiss();
          }
        });
        // Shown with an empty tag through the fragment manager; the confirm callback dismisses it.
        guideDialog.show(requireFragmentManager(), "");
      } else {
        MessageUtils.showToast(R.string.lock_at_least_1_app_to_enable_hide_my_self);
      }
    }
  }

  @OnClick
  public void changeTheme() {
    ThemeManager.showThemePicker(activityRef.get(), true);
  }

  @OnClick
  public void visiblePattern(){
    // The switch flips first, and its new state is what gets stored.
    itemVisiblePattern.setChecked(!itemVisiblePattern.isSwitchChecked());
    setVisiblePatternEnabled(itemVisiblePattern.isSwitchChecked());
  }

  @OnClick
  public void changePassword() {
    WrapperActivity.startWrapperFromFragment(AppSettingsFragment.this, 4, REQUEST_CHANGE_PATTERN);
  }

  @OnClick
  public void changeSecurityMail() {
    SecurityDialogs.showChangeSecurityMailDialog(activityRef.get(), getSettings().getSecurityMail(), null);
  }

  @OnClick
  public void getProversion() {
    getPremiumHelper().showPurchaseDialog(false);
  }

  @OnClick
  public void moreApp() {
    MyUtils.openMoreApps("bluefield+studio");
  }

  @OnClick
  public void report() {
    MyUtils.sendFeedback(activityRef.get());
  }

  @OnClick
  public void rateApp() {
    MyUtils.showRateDialog(activityRef.get(), R.drawable.app_icon);
  }

  @OnClick
  public void shareApp() {
    MyUtils.shareApp(activityRef.get());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On devices that are not legacy, the popup views are cleared and the check service restarted
    // after the password change, whatever the result code.
    if (requestCode == REQUEST_CHANGE_PATTERN) {
      if (!ThemeUtils.isLegacyDevice()) {
        AppCheckServices.clearPopupViews();
        ResourceCompat.startService(getContext(), new Intent(getContext(), AppCheckServices.class));
      }
    } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ENABLE_DEVICE_ADMIN) {
      AppHelper.setPreventUninstall(true);
      itemPreventUninstall.setChecked(true);
    }
  }
}
