/*
 * Connects DetailVideoActivity to its inflated layout. The constructor stores the controller
 * layout, the VideoView, the bottom tabs and the root view into the activity and puts click
 * listeners on five views, keeping each one so that unbind can reach it. unbind reverses this
 * once: it clears the activity's fields, removes and drops each listener, and then calls the base
 * class.
 */
package com.app.base.ui.media.video.vault.detail.video;

import android.view.View;
import android.widget.VideoView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DetailVideoActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public DetailVideoActivity target;

  public View viewImgTrash;

  public View viewImgUnlock;

  public View viewImgShare;

  public View viewImgDetail;

  public View viewContainerVideoView;

  public DetailVideoActivity_ViewBinding(DetailVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mediaControllerLayout = ViewFinder.findRequiredView(source, R.id.media_controller, "field 'mediaControllerLayout'");
    // The VideoView is looked up with its type, so the field receives a VideoView and not a plain
    // View.
    target.videoView = ViewFinder.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.viewBottomTabs = ViewFinder.findRequiredView(source, R.id.bottom_tabs, "field 'viewBottomTabs'");
    target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    view = ViewFinder.findRequiredView(source, R.id.img_trash, "method 'onClick'");
    viewImgTrash = view;
    // Debouncing ignores clicks until the main thread re-enables it, so a quick double tap sends
    // one onClick. All five listeners call the same onClick, which branches on the view id.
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
    view = ViewFinder.findRequiredView(source, R.id.img_share, "method 'onClick'");
    viewImgShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    viewImgDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.container_video_view, "method 'onClick'");
    viewContainerVideoView = view;
    // The video container is clickable too; this is how a tap on the picture reaches
    // toggleControls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DetailVideoActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaControllerLayout = null;
    target.videoView = null;
    target.viewBottomTabs = null;
    target.viewRoot = null;

    // Each listener captured the activity, so removing it stops the view from keeping the activity
    // reachable.
    viewImgTrash.setOnClickListener(null);
    viewImgTrash = null;
    viewImgUnlock.setOnClickListener(null);
    viewImgUnlock = null;
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgDetail.setOnClickListener(null);
    viewImgDetail = null;
    viewContainerVideoView.setOnClickListener(null);
    viewContainerVideoView = null;

    super.unbind();
  }
}
