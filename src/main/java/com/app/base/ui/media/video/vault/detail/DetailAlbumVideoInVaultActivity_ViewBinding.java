/*
 * Connects DetailAlbumVideoInVaultActivity to its inflated layout. The constructor stores the
 * bottom tabs, the RecyclerView and the root view into the activity and puts a click listener on
 * the trash, select-all and unlock buttons, keeping each button so that unbind can reach it.
 * unbind reverses all of this once: it clears the activity's fields, removes and drops the three
 * listeners, and then lets the base class finish.
 */
package com.app.base.ui.media.video.vault.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DetailAlbumVideoInVaultActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public DetailAlbumVideoInVaultActivity target;

  public View viewImgTrash;

  public View viewImgSelectAll;

  public View viewImgUnlock;

  public DetailAlbumVideoInVaultActivity_ViewBinding(DetailAlbumVideoInVaultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bottomTabs = ViewFinder.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    target.rvVideos = ViewFinder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = ViewFinder.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    // Each debouncing listener ignores clicks until the main thread re-enables it, so a burst of
    // taps calls onClick once. All three buttons lead to the same onClick, which tells them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
    viewImgSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
    viewImgUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailAlbumVideoInVaultActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomTabs = null;
    target.rvVideos = null;
    target.viewRoot = null;

    // Each listener captured the activity, so removing them stops the buttons from keeping it
    // reachable.
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgSelectAll.setOnClickListener(null);
    viewImgSelectAll = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;

    super.unbind();
  }
}
