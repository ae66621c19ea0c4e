/*
 * Connects the settings screen's layout to an AppSettingsFragment. The constructor looks up twenty
 * clickable rows and one version label inside the source view. It writes thirteen of the rows and
 * the label into the fragment's fields, and gives every row a click listener that calls one
 * fragment method. Each of the twenty rows is also kept in a field here, so that unbind() can
 * detach its listener later. unbind() must follow a completed constructor and can run only once; a
 * second call throws.
 */
package com.app.base.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.base.ui.custom.navigationdrawer.NavigationItem;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

/**
 * ViewBinding for {@link AppSettingsFragment}.
 * Binds the setting items to their fields and click handlers.
 */
public class AppSettingsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind()
   * is detected.
   */
  public AppSettingsFragment target;

  /**
   * Holds the row behind itemAskLockNewApp so unbind() can remove its listener. The fields down to
   * viewShare do the same for their rows, including the seven rows that have no fragment field.
   */
  public View viewAskLockNewApp;

  public View viewChangeEmail;

  public View viewEnableApplock;

  public View viewGetProVersion;

  public View viewHideMyself;

  public View viewIntruderManager;

  public View viewIntruderSelfie;

  public View viewLockIncomingCall;

  public View viewPreventUninstall;

  public View viewRate;

  public View viewShowSystemApps;

  public View viewUseFingerPrint;

  public View viewVisiblePattern;

  public View viewChangePass;

  public View viewLanguage;

  public View viewChangeTheme;

  public View viewAutoLockTimeOut;

  public View viewMoreApp;

  public View viewReport;

  public View viewShare;

  /**
   * source is the root searched for every id below. target is captured by each anonymous listener,
   * so the listeners keep the fragment reachable until unbind() detaches them.
   */
  public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
    this.target = target;

    // One local is reused for every row. Each block reassigns it before storing it, so blocks can
    // only be moved as whole units.
    View view;
    // The description string names the fragment field and the handler method that depend on this
    // id.
    view = ViewFinder.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'handleSwitchAskingLockNewApp'");
    // castView gives the same view typed as NavigationItem for the fragment field. The untyped
    // View is kept separately in the next line for listener removal.
    target.itemAskLockNewApp = ViewFinder.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", NavigationItem.class);
    viewAskLockNewApp = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs. A fast double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is ignored and the handler takes no arguments, so the handler must read
        // any state it needs from the fragment's own fields.
        target.handleSwitchAskingLockNewApp();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_change_email, "field 'itemChangeEmail' and method 'changeSecurityMail'");
    target.itemChangeEmail = ViewFinder.castView(view, R.id.item_change_email, "field 'itemChangeEmail'", NavigationItem.class);
    viewChangeEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeSecurityMail();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'handleSwitchEnableApplock'");
    target.itemEnableApplock = ViewFinder.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", NavigationItem.class);
    viewEnableApplock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSwitchEnableApplock();
      }
    });
    // getProversion is called exactly as spelled. Renaming that method in the fragment means
    // changing this call too.
    view = ViewFinder.findRequiredView(source, R.id.item_get_pro_version, "field 'itemGetProVersion' and method 'getProversion'");
    target.itemGetProVersion = ViewFinder.castView(view, R.id.item_get_pro_version, "field 'itemGetProVersion'", NavigationItem.class);
    viewGetProVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getProversion();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself' and method 'handleClickHideMyself'");
    target.itemHideMyself = ViewFinder.castView(view, R.id.item_hide_myself, "field 'itemHideMyself'", NavigationItem.class);
    viewHideMyself = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClickHideMyself();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'handleClickIntruderManager'");
    target.itemIntruderManager = ViewFinder.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", NavigationItem.class);
    viewIntruderManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClickIntruderManager();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_intruder_selfie, "field 'itemIntruderSelfie' and method 'handleClickIntruderSelfie'");
    target.itemIntruderSelfie = ViewFinder.castView(view, R.id.item_intruder_selfie, "field 'itemIntruderSelfie'", NavigationItem.class);
    viewIntruderSelfie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClickIntruderSelfie();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'lockInCommingCall'");
    target.itemLockIncomingCall = ViewFinder.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", NavigationItem.class);
    viewLockIncomingCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lockInCommingCall();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'handleClickPreventUninstall'");
    target.itemPreventUninstall = ViewFinder.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", NavigationItem.class);
    viewPreventUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClickPreventUninstall();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'rateApp'");
    target.itemRate = ViewFinder.castView(view, R.id.item_rate, "field 'itemRate'", NavigationItem.class);
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateApp();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'handleShowHideSystemApp'");
    target.itemShowSystemApps = ViewFinder.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", NavigationItem.class);
    viewShowSystemApps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleShowHideSystemApp();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'handleClickFinger'");
    target.itemUseFingerPrint = ViewFinder.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", NavigationItem.class);
    viewUseFingerPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClickFinger();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'visiblePattern'");
    target.itemVisiblePattern = ViewFinder.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", NavigationItem.class);
    viewVisiblePattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.visiblePattern();
      }
    });
    // The version label is only looked up and typed as TextView. It gets no listener and no field
    // here, so unbind() only clears the fragment's reference to it.
    target.tvVersion = ViewFinder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // From this row on, only a click handler is bound: the view is neither cast nor written to the
    // fragment. The chained assignment stores the same view in both the field and the local.
    viewChangePass = view = ViewFinder.findRequiredView(source, R.id.item_change_pass, "method 'changePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    viewLanguage = view = ViewFinder.findRequiredView(source, R.id.item_language, "method 'handleChangeLanguage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleChangeLanguage();
      }
    });
    viewChangeTheme = view = ViewFinder.findRequiredView(source, R.id.item_change_theme, "method 'changeTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTheme();
      }
    });
    viewAutoLockTimeOut = view = ViewFinder.findRequiredView(source, R.id.item_auto_lock_time_out, "method 'handleSetAutoLockTimeOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSetAutoLockTimeOut();
      }
    });
    viewMoreApp = view = ViewFinder.findRequiredView(source, R.id.item_more_app, "method 'moreApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreApp();
      }
    });
    viewReport = view = ViewFinder.findRequiredView(source, R.id.item_report, "method 'report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    viewShare = view = ViewFinder.findRequiredView(source, R.id.item_share, "method 'shareApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareApp();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingsFragment target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so even if a later step throws, a repeated call still
    // reports the bindings as cleared.
    this.target = null;

    // Nulling these fields keeps the fragment from holding the views after the bindings are
    // cleared.
    target.itemAskLockNewApp = null;
    target.itemChangeEmail = null;
    target.itemEnableApplock = null;
    target.itemGetProVersion = null;
    target.itemHideMyself = null;
    target.itemIntruderManager = null;
    target.itemIntruderSelfie = null;
    target.itemLockIncomingCall = null;
    target.itemPreventUninstall = null;
    target.itemRate = null;
    target.itemShowSystemApps = null;
    target.itemUseFingerPrint = null;
    target.itemVisiblePattern = null;
    target.tvVersion = null;

    // Removing each listener drops the anonymous instance that captured target, so these views no
    // longer reach the fragment. This step needs a completed constructor, because any row field
    // still null would throw here.
    viewAskLockNewApp.setOnClickListener(null);
    viewAskLockNewApp = null;
    viewChangeEmail.setOnClickListener(null);
    viewChangeEmail = null;
    viewEnableApplock.setOnClickListener(null);
    viewEnableApplock = null;
    viewGetProVersion.setOnClickListener(null);
    viewGetProVersion = null;
    viewHideMyself.setOnClickListener(null);
    viewHideMyself = null;
    viewIntruderManager.setOnClickListener(null);
    viewIntruderManager = null;
    viewIntruderSelfie.setOnClickListener(null);
    viewIntruderSelfie = null;
    viewLockIncomingCall.setOnClickListener(null);
    viewLockIncomingCall = null;
    viewPreventUninstall.setOnClickListener(null);
    viewPreventUninstall = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewShowSystemApps.setOnClickListener(null);
    viewShowSystemApps = null;
    viewUseFingerPrint.setOnClickListener(null);
    viewUseFingerPrint = null;
    viewVisiblePattern.setOnClickListener(null);
    viewVisiblePattern = null;
    viewChangePass.setOnClickListener(null);
    viewChangePass = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewChangeTheme.setOnClickListener(null);
    viewChangeTheme = null;
    viewAutoLockTimeOut.setOnClickListener(null);
    viewAutoLockTimeOut = null;
    viewMoreApp.setOnClickListener(null);
    viewMoreApp = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
