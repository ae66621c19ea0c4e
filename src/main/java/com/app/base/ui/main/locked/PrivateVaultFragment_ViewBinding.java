/*
 * Binds the three views of the private vault fragment layout (empty view, progress bar, vault
 * list) into the fragment's fields on construction, and clears them again in unbind.
 */
package com.app.base.ui.main.locked;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class PrivateVaultFragment_ViewBinding implements Unbinder {
  public PrivateVaultFragment target;

  public PrivateVaultFragment_ViewBinding(PrivateVaultFragment target, View source) {
    this.target = target;

    target.emptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.mProgressBar = ViewFinder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.rvVault = ViewFinder.findRequiredViewAsType(source, R.id.rv_vault, "field 'rvVault'", EmptyRecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivateVaultFragment target = this.target;
    // The target reference is nulled before the fields, so a second unbind call finds it null and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.mProgressBar = null;
    target.rvVault = null;
  }
}
