/*
 * Binder that looks up the single required ImageView of a ScaledImageView and nulls it on unbind;
 * a second unbind throws, because the first one clears target.
 */
package com.app.base.themes.custom.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class ScaledImageView_ViewBinding implements Unbinder {
  public ScaledImageView target;

  public ScaledImageView_ViewBinding(ScaledImageView target, View source) {
    this.target = target;

    target.mScaledImv = ViewFinder.findRequiredViewAsType(source, R.id.img_scaled_image_view, "field 'mScaledImv'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScaledImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScaledImv = null;
  }
}
