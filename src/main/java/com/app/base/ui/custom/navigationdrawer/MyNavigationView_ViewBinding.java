/*
 * Wires the navigation drawer's views into a MyNavigationView and routes their clicks to it. The
 * constructor looks up each required view in the source hierarchy and stores most of them in the
 * target's typed fields. It attaches a debouncing click listener that forwards the clicked view to
 * target.onViewClicked. Each view that gets a listener is also kept in a field of this binding.
 * unbind reverses this once: it clears the target's fields, detaches every listener it attached
 * and drops its own references, and a second call fails.
 */
package com.app.base.ui.custom.navigationdrawer;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class MyNavigationView_ViewBinding implements Unbinder {
  /**
   * The bound view; it is non-null from construction until unbind, which sets it to null and uses
   * that null to reject a second call.
   */
  public MyNavigationView target;

  /**
   * This and the View fields below hold each view that was given a click listener, so unbind can
   * detach it later; all of them are null after unbind.
   */
  public View adsItem;

  public View askLockNewAppItem;

  public View autoLockTimeOutItem;

  public View changeEmailItem;

  public View changePassItem;

  public View enableApplockItem;

  public View getProVersionItem;

  public View hideMyselfItem;

  public View intruderManagerItem;

  public View intruderSelfieItem;

  public View lockIncomingCallItem;

  public View preventUninstallItem;

  public View privatePhotoItem;

  public View privateVideoItem;

  public View rateItem;

  public View shareItem;

  public View showSystemAppsItem;

  public View themesItem;

  public View useFingerPrintItem;

  public View visiblePatternItem;

  /**
   * Holds the version TextView, which gets the same click forwarding as the drawer items even
   * though it is not a NavigationItem.
   */
  public View versionText;

  /**
   * This and the next three views have no field on the target; they are looked up only to receive
   * a click listener, so these fields are the only reference unbind has for detaching it.
   */
  public View changeThemeItem;

  public View languageItem;

  public View reportItem;

  public View moreAppItem;

  /**
   * Binds every view in one pass, so source must contain every id looked up below. The description
   * string passed with each lookup names the field and method that id serves. target is final
   * because each anonymous listener captures it to forward clicks.
   */
  public MyNavigationView_ViewBinding(final MyNavigationView target, View source) {
    this.target = target;

    // Reused for every lookup; each block reads it, stores it and attaches the listener before the
    // next lookup overwrites it.
    View view;
    view = ViewFinder.findRequiredView(source, R.id.item_ads, "field 'itemAds' and method 'onViewClicked'");
    // castView checks the found view against NavigationItem before it goes into the target's typed
    // field; the untyped view is also kept in adsItem for unbind.
    target.itemAds = ViewFinder.castView(view, R.id.item_ads, "field 'itemAds'", NavigationItem.class);
    adsItem = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick. Every
    // listener here passes the tapped view itself, so the single onViewClicked handler receives
    // which item was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp' and method 'onViewClicked'");
    target.itemAskLockNewApp = ViewFinder.castView(view, R.id.item_ask_locking_new_app, "field 'itemAskLockNewApp'", NavigationItem.class);
    askLockNewAppItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut' and method 'onViewClicked'");
    target.itemAutoLockTimeOut = ViewFinder.castView(view, R.id.item_auto_lock_time_out, "field 'itemAutoLockTimeOut'", NavigationItem.class);
    autoLockTimeOutItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_change_email, "field 'itemChangeEmail' and method 'onViewClicked'");
    target.itemChangeEmail = ViewFinder.castView(view, R.id.item_change_email, "field 'itemChangeEmail'", NavigationItem.class);
    changeEmailItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_change_pass, "field 'itemChangePass' and method 'onViewClicked'");
    target.itemChangePass = ViewFinder.castView(view, R.id.item_change_pass, "field 'itemChangePass'", NavigationItem.class);
    changePassItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_enable_applock, "field 'itemEnableApplock' and method 'onViewClicked'");
    target.itemEnableApplock = ViewFinder.castView(view, R.id.item_enable_applock, "field 'itemEnableApplock'", NavigationItem.class);
    enableApplockItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_get_pro_version, "field 'itemGetProVersion' and method 'onViewClicked'");
    target.itemGetProVersion = ViewFinder.castView(view, R.id.item_get_pro_version, "field 'itemGetProVersion'", NavigationItem.class);
    getProVersionItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_hide_myself, "field 'itemHideMyself' and method 'onViewClicked'");
    target.itemHideMyself = ViewFinder.castView(view, R.id.item_hide_myself, "field 'itemHideMyself'", NavigationItem.class);
    hideMyselfItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_intruder_manager, "field 'itemIntruderManager' and method 'onViewClicked'");
    target.itemIntruderManager = ViewFinder.castView(view, R.id.item_intruder_manager, "field 'itemIntruderManager'", NavigationItem.class);
    intruderManagerItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_intruder_selfie, "field 'itemIntruderSelfie' and method 'onViewClicked'");
    target.itemIntruderSelfie = ViewFinder.castView(view, R.id.item_intruder_selfie, "field 'itemIntruderSelfie'", NavigationItem.class);
    intruderSelfieItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall' and method 'onViewClicked'");
    target.itemLockIncomingCall = ViewFinder.castView(view, R.id.item_lock_incomming_call, "field 'itemLockIncomingCall'", NavigationItem.class);
    lockIncomingCallItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_prevent_uninstall, "field 'itemPreventUninstall' and method 'onViewClicked'");
    target.itemPreventUninstall = ViewFinder.castView(view, R.id.item_prevent_uninstall, "field 'itemPreventUninstall'", NavigationItem.class);
    preventUninstallItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_private_photo, "field 'itemPrivatePhoto' and method 'onViewClicked'");
    target.itemPrivatePhoto = ViewFinder.castView(view, R.id.item_private_photo, "field 'itemPrivatePhoto'", NavigationItem.class);
    privatePhotoItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_private_video, "field 'itemPrivateVideo' and method 'onViewClicked'");
    target.itemPrivateVideo = ViewFinder.castView(view, R.id.item_private_video, "field 'itemPrivateVideo'", NavigationItem.class);
    privateVideoItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_rate, "field 'itemRate' and method 'onViewClicked'");
    target.itemRate = ViewFinder.castView(view, R.id.item_rate, "field 'itemRate'", NavigationItem.class);
    rateItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
    target.itemShare = ViewFinder.castView(view, R.id.item_share, "field 'itemShare'", NavigationItem.class);
    shareItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_show_system_apps, "field 'itemShowSystemApps' and method 'onViewClicked'");
    target.itemShowSystemApps = ViewFinder.castView(view, R.id.item_show_system_apps, "field 'itemShowSystemApps'", NavigationItem.class);
    showSystemAppsItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_themes, "field 'itemThemes' and method 'onViewClicked'");
    target.itemThemes = ViewFinder.castView(view, R.id.item_themes, "field 'itemThemes'", NavigationItem.class);
    themesItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_use_finger_print, "field 'itemUseFingerPrint' and method 'onViewClicked'");
    target.itemUseFingerPrint = ViewFinder.castView(view, R.id.item_use_finger_print, "field 'itemUseFingerPrint'", NavigationItem.class);
    useFingerPrintItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_visible_pattern, "field 'itemVisiblePattern' and method 'onViewClicked'");
    target.itemVisiblePattern = ViewFinder.castView(view, R.id.item_visible_pattern, "field 'itemVisiblePattern'", NavigationItem.class);
    visiblePatternItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The scroll view is stored but gets no listener, so it has no holder field here and unbind
    // only clears the target's reference. Its id comes from a library R class rather than the
    // app's own.
    target.scrollView = ViewFinder.findRequiredViewAsType(source, com.google.android.utils.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Same lookup, cast and click forwarding as the items, but the view is typed as TextView.
    view = ViewFinder.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = ViewFinder.castView(view, R.id.tv_version, "field 'tvVersion'", TextView.class);
    versionText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Click-only binding: the view is never cast or stored on the target, only kept here so unbind
    // can detach it.
    view = ViewFinder.findRequiredView(source, R.id.item_change_theme, "method 'onViewClicked'");
    changeThemeItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_language, "method 'onViewClicked'");
    languageItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_report, "method 'onViewClicked'");
    reportItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.item_more_app, "method 'onViewClicked'");
    moreAppItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Releases the bindings exactly once; calling it again throws IllegalStateException. After it
   * returns, the target's bound fields are null, so MyNavigationView must not touch them any more.
   */
  @Override
  public void unbind() {
    MyNavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call still fails fast
    // instead of running again.
    this.target = null;

    // Drops the target's references to the views so the view hierarchy is no longer reached
    // through it after unbinding.
    target.itemAds = null;
    target.itemAskLockNewApp = null;
    target.itemAutoLockTimeOut = null;
    target.itemChangeEmail = null;
    target.itemChangePass = null;
    target.itemEnableApplock = null;
    target.itemGetProVersion = null;
    target.itemHideMyself = null;
    target.itemIntruderManager = null;
    target.itemIntruderSelfie = null;
    target.itemLockIncomingCall = null;
    target.itemPreventUninstall = null;
    target.itemPrivatePhoto = null;
    target.itemPrivateVideo = null;
    target.itemRate = null;
    target.itemShare = null;
    target.itemShowSystemApps = null;
    target.itemThemes = null;
    target.itemUseFingerPrint = null;
    target.itemVisiblePattern = null;
    target.scrollView = null;
    target.tvVersion = null;

    // Each listener captured the target, so detaching it stops the view both from calling into the
    // MyNavigationView and from keeping it reachable. The holder field is then cleared.
    adsItem.setOnClickListener(null);
    adsItem = null;
    askLockNewAppItem.setOnClickListener(null);
    askLockNewAppItem = null;
    autoLockTimeOutItem.setOnClickListener(null);
    autoLockTimeOutItem = null;
    changeEmailItem.setOnClickListener(null);
    changeEmailItem = null;
    changePassItem.setOnClickListener(null);
    changePassItem = null;
    enableApplockItem.setOnClickListener(null);
    enableApplockItem = null;
    getProVersionItem.setOnClickListener(null);
    getProVersionItem = null;
    hideMyselfItem.setOnClickListener(null);
    hideMyselfItem = null;
    intruderManagerItem.setOnClickListener(null);
    intruderManagerItem = null;
    intruderSelfieItem.setOnClickListener(null);
    intruderSelfieItem = null;
    lockIncomingCallItem.setOnClickListener(null);
    lockIncomingCallItem = null;
    preventUninstallItem.setOnClickListener(null);
    preventUninstallItem = null;
    privatePhotoItem.setOnClickListener(null);
    privatePhotoItem = null;
    privateVideoItem.setOnClickListener(null);
    privateVideoItem = null;
    rateItem.setOnClickListener(null);
    rateItem = null;
    shareItem.setOnClickListener(null);
    shareItem = null;
    showSystemAppsItem.setOnClickListener(null);
    showSystemAppsItem = null;
    themesItem.setOnClickListener(null);
    themesItem = null;
    useFingerPrintItem.setOnClickListener(null);
    useFingerPrintItem = null;
    visiblePatternItem.setOnClickListener(null);
    visiblePatternItem = null;
    versionText.setOnClickListener(null);
    versionText = null;
    // The four click-only views are detached too, since this binding was the only thing tracking
    // them.
    changeThemeItem.setOnClickListener(null);
    changeThemeItem = null;
    languageItem.setOnClickListener(null);
    languageItem = null;
    reportItem.setOnClickListener(null);
    reportItem = null;
    moreAppItem.setOnClickListener(null);
    moreAppItem = null;
  }
}
