/*
 * Fills NavigationItem's four child-view fields from its inflated layout and clears them on
 * unbind. Each lookup is required and typed, and unbind works once only.
 */
package com.app.base.ui.custom.navigationdrawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class NavigationItem_ViewBinding implements Unbinder {
  public NavigationItem target;

  public NavigationItem_ViewBinding(NavigationItem target, View source) {
    this.target = target;

    target.navIcon = ViewFinder.findRequiredViewAsType(source, R.id.nav_icon, "field 'navIcon'", ImageView.class);
    target.navSwitch = ViewFinder.findRequiredViewAsType(source, R.id.nav_switch, "field 'navSwitch'", SwitchCompat.class);
    target.navText1 = ViewFinder.findRequiredViewAsType(source, R.id.nav_text1, "field 'navText1'", TextView.class);
    target.navText2 = ViewFinder.findRequiredViewAsType(source, R.id.nav_text2, "field 'navText2'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationItem target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navIcon = null;
    target.navSwitch = null;
    target.navText1 = null;
    target.navText2 = null;
  }
}
