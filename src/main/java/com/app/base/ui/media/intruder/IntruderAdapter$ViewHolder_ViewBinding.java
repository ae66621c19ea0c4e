/*
 * Binds an IntruderAdapter.ViewHolder's checkbox and image fields to views looked up by id in the
 * row's root view, and releases them on unbind.
 */
package com.app.base.ui.media.intruder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.utils.R;

import unnamed.ViewFinder;

public class IntruderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntruderAdapter.ViewHolder target;

  public IntruderAdapter$ViewHolder_ViewBinding(IntruderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkbox = ViewFinder.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.imageView = ViewFinder.findRequiredViewAsType(source, com.topdev.applock.fingerprint.R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IntruderAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call nulls target; that null is the only record
    // that the binding is spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.imageView = null;
  }
}
