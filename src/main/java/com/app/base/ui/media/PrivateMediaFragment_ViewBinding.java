/*
 * Binds the private media fragment's empty view and vault list into its fields, and sends clicks
 * on the add button to the fragment's onClick. unbind clears both fields and detaches the add
 * button's listener.
 */
package com.app.base.ui.media;

import android.view.View;

import butterknife.Unbinder;

import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class PrivateMediaFragment_ViewBinding implements Unbinder {
  public PrivateMediaFragment target;

  public View addButton;

  public PrivateMediaFragment_ViewBinding(final PrivateMediaFragment target, View source) {
    this.target = target;

    target.emptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.rvPhotoVault = ViewFinder.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvPhotoVault'", EmptyRecyclerView.class);

    // The button is kept in a field only so unbind can later remove its click listener.
    addButton = ViewFinder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    // Clicks that come in quick succession are dropped by the debouncing listener, so a double tap
    // opens the gallery once.
    addButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateMediaFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvPhotoVault = null;

    // The listener is removed before the reference is dropped, so the button stops calling into
    // the fragment.
    addButton.setOnClickListener(null);
    addButton = null;
  }
}
