/*
 * Binds only the background-service button of UnlockAppOnResume2Activity; the activity finds its
 * unlock view itself in initViews. unbind clears that field and the target, and a repeated call
 * throws IllegalStateException.
 */
package com.app.base.ui.unlock_app;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class UnlockAppOnResume2Activity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public UnlockAppOnResume2Activity target;

  public UnlockAppOnResume2Activity_ViewBinding(UnlockAppOnResume2Activity target, View source) {
    super(target, source);

    this.target = target;

    target.btnEnableBackgroundService = ViewFinder.findRequiredViewAsType(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBackgroundService'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UnlockAppOnResume2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so that a second unbind fails at the check above.
    this.target = null;

    target.btnEnableBackgroundService = null;

    super.unbind();
  }
}
