/*
 * Binds the gallery activity's root view, empty view, album list and confirm button into its
 * fields, on top of the bindings made by the base activity binding class.
 */
package com.app.base.ui.media;

import android.view.View;

import com.app.base.ui.custom.CustomButton;
import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class GalleryMediaActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public GalleryMediaActivity target;

  public GalleryMediaActivity_ViewBinding(GalleryMediaActivity target, View source) {
    // The base class binds its own fields first. This class then keeps its own target reference
    // for the subclass fields.
    super(target, source);

    this.target = target;

    target.emptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvGallery = ViewFinder.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", EmptyRecyclerView.class);
    target.mBtnConfirm = ViewFinder.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'", CustomButton.class);
  }

  @Override
  public void unbind() {
    GalleryMediaActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.viewRoot = null;
    target.rvGallery = null;
    target.mBtnConfirm = null;

    // The subclass fields are cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
