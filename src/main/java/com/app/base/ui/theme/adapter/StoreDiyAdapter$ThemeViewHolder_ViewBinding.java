/*
 * Wires a StoreDiyAdapter.ThemeViewHolder to its item layout: the constructor looks up the preview
 * and check image views in the source view and stores them on the holder, and unbind clears those
 * fields so the holder no longer keeps the views.
 */
package com.app.base.ui.theme.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class StoreDiyAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  public StoreDiyAdapter.ThemeViewHolder target;

  public StoreDiyAdapter$ThemeViewHolder_ViewBinding(StoreDiyAdapter.ThemeViewHolder target,
      View source) {
    this.target = target;

    target.previewImage = ViewFinder.findRequiredViewAsType(source, R.id.img_item_theme_preview, "field 'previewImage'", ImageView.class);
    target.checkImage = ViewFinder.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'checkImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    StoreDiyAdapter.ThemeViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImage = null;
    target.checkImage = null;
  }
}
