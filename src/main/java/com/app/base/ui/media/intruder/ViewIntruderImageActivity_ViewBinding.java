/*
 * Adds the save-to-gallery TextView lookup on top of DetailPhotoActivity's binding and clears it
 * on unbind, before the superclass releases its own fields.
 */
package com.app.base.ui.media.intruder;

import android.view.View;
import android.widget.TextView;

import com.app.base.ui.media.photo.vault.detail.photo.DetailPhotoActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class ViewIntruderImageActivity_ViewBinding extends DetailPhotoActivity_ViewBinding {
  public ViewIntruderImageActivity target;

  public ViewIntruderImageActivity_ViewBinding(ViewIntruderImageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvSaveToGallery = ViewFinder.findRequiredViewAsType(source, R.id.tv_save_to_gallery, "field 'tvSaveToGallery'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewIntruderImageActivity target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveToGallery = null;

    super.unbind();
  }
}
