/*
 * Binder that fills the four view fields of a PatternViewWithIndicator from a source view and
 * nulls them again on unbind. Each lookup is required, so a layout missing one of the ids fails at
 * bind time, and the quoted field name goes into the message.
 */
package com.app.base.themes.custom.pattern;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class PatternViewWithIndicator_ViewBinding implements Unbinder {
  public PatternViewWithIndicator target;

  public PatternViewWithIndicator_ViewBinding(PatternViewWithIndicator target, View source) {
    this.target = target;

    target.mPatternView = ViewFinder.findRequiredViewAsType(source, R.id.pv_pattern_view, "field 'mPatternView'", PatternView.class);
    target.btnForgotPass = ViewFinder.findRequiredViewAsType(source, R.id.btn_forgot_pass, "field 'btnForgotPass'", Button.class);
    target.mAppLocked = ViewFinder.findRequiredViewAsType(source, R.id.imv_app_locked, "field 'mAppLocked'", ImageView.class);
    target.tvGuide = ViewFinder.findRequiredViewAsType(source, R.id.tv_guide_finger_print, "field 'tvGuide'", TextView.class);
  }

  @Override
  public void unbind() {
    PatternViewWithIndicator target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binder holds no reference to the view afterwards.
    this.target = null;

    target.mPatternView = null;
    target.btnForgotPass = null;
    target.mAppLocked = null;
    target.tvGuide = null;
  }
}
