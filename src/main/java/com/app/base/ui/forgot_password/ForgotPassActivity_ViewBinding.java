/*
 * Binds the forgot-password layout's code field and root view into ForgotPassActivity when
 * constructed, and clears them again on unbind.
 */
package com.app.base.ui.forgot_password;

import android.view.View;
import android.widget.EditText;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class ForgotPassActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public ForgotPassActivity target;

  public ForgotPassActivity_ViewBinding(ForgotPassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mEdtCodeToResetPass = ViewFinder.findRequiredViewAsType(source, R.id.edt_code_to_reset_pass, "field 'mEdtCodeToResetPass'", EditText.class);
    target.viewRoot = ViewFinder.findRequiredView(source, R.id.activity_forgot_pass, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    ForgotPassActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCodeToResetPass = null;
    target.viewRoot = null;

    super.unbind();
  }
}
