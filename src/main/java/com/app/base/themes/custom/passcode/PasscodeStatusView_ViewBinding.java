/*
 * Connects a PasscodeStatusView to its two child views by id, and disconnects them again on
 * unbind.
 */
package com.app.base.themes.custom.passcode;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.base.themes.custom.IndicatorView;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class PasscodeStatusView_ViewBinding implements Unbinder {
  public PasscodeStatusView target;

  public PasscodeStatusView_ViewBinding(PasscodeStatusView target, View source) {
    this.target = target;

    // Each lookup searches source for the id and stores the typed view in the target's public
    // field.
    target.mTvState = ViewFinder.findRequiredViewAsType(source, R.id.tv_passcode_status_view_state, "field 'mTvState'", TextView.class);
    target.mIndicatorView = ViewFinder.findRequiredViewAsType(source, R.id.indicator_view_passcode_status, "field 'mIndicatorView'", IndicatorView.class);
  }

  @Override
  public void unbind() {
    PasscodeStatusView target = this.target;
    // A second unbind throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvState = null;
    target.mIndicatorView = null;
  }
}
