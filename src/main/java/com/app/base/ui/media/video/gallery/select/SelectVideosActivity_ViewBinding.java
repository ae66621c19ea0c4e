/*
 * Connects SelectVideosActivity to its inflated layout. The constructor stores the root view and
 * the RecyclerView into the activity and puts a click listener on the OK button, keeping the
 * button so that unbind can reach it. unbind undoes all of this and may run only once.
 */
package com.app.base.ui.media.video.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class SelectVideosActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public SelectVideosActivity target;

  public View viewBtnOk;

  public SelectVideosActivity_ViewBinding(SelectVideosActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.rvVideos = ViewFinder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectVideosActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewRoot = null;
    target.rvVideos = null;

    // The anonymous listener captured target, so removing it stops the button from keeping the
    // activity reachable.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    super.unbind();
  }
}
