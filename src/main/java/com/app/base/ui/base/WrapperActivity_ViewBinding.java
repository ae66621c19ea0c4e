/*
 * Binder for WrapperActivity that adds the required root view on top of the base activity binding;
 * unbind nulls viewRoot, then lets the base binder clear its own fields, and throws if called
 * twice.
 */
package com.app.base.ui.base;

import android.view.View;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class WrapperActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public WrapperActivity target;

  public WrapperActivity_ViewBinding(WrapperActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewRoot = ViewFinder.findRequiredView(source, R.id.root, "field 'viewRoot'");
  }

  @Override
  public void unbind() {
    WrapperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;

    super.unbind();
  }
}
