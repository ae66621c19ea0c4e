/*
 * Puts the five child views of a PasscodeViewWithIndicator from the inflated layout into its
 * public fields, and clears them on unbind; no click handling is bound here.
 */
package com.app.base.themes.custom.passcode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class PasscodeViewWithIndicator_ViewBinding implements Unbinder {
  public PasscodeViewWithIndicator target;

  public PasscodeViewWithIndicator_ViewBinding(PasscodeViewWithIndicator target, View source) {
    this.target = target;

    // The lookups run against source, the inflated view. The keypad and status view filled here
    // are used by the parent's initViews right after binding.
    target.mPasscodeView = ViewFinder.findRequiredViewAsType(source, R.id.passcode_view_passcode_view_with_indicator,
        "field 'mPasscodeView'", PasscodeView.class);
    target.mPasscodeStatus = ViewFinder.findRequiredViewAsType(source, R.id.passcode_status_view,
        "field 'mPasscodeStatus'", PasscodeStatusView.class);
    target.btnForgot = ViewFinder.findRequiredViewAsType(source, R.id.btn_forgot_pass, "field 'btnForgot'",
        Button.class);
    target.tvGuide = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_finger_print, "field 'tvGuide'",
        TextView.class);
    target.imvAppLocked = ViewFinder.findRequiredViewAsType(source, R.id.imv_app_locked, "field 'imvAppLocked'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    PasscodeViewWithIndicator target = this.target;
    // Guards against a second unbind: target is set to null below, so a repeated call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any method of the view that touches these fields meets null references.
    target.mPasscodeView = null;
    target.mPasscodeStatus = null;
    target.btnForgot = null;
    target.tvGuide = null;
    target.imvAppLocked = null;
  }
}
