/*
 * Binds the album row's cover image, video marker, name and count views into the view holder, and
 * routes clicks on the row container to the holder's onClick. unbind clears those fields and
 * detaches the click listener.
 */
package com.app.base.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class GalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public GalleryMediaAdapter.ViewHolder target;

  public View clickView;

  public GalleryMediaAdapter$ViewHolder_ViewBinding(final GalleryMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.img = ViewFinder.findRequiredViewAsType(source, R.id.imv_gallery, "field 'img'", ImageView.class);
    target.ivHasVideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_has_video, "field 'ivHasVideo'", ImageView.class);
    target.tvAlbum = ViewFinder.findRequiredViewAsType(source, R.id.tv_albums, "field 'tvAlbum'", TextView.class);
    target.tvCount = ViewFinder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);

    // The container view is kept in a field so unbind can remove the listener that was attached to
    // it.
    clickView = ViewFinder.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive in quick succession, so
    // a rapid double tap calls onClick once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GalleryMediaAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.ivHasVideo = null;
    target.tvAlbum = null;
    target.tvCount = null;

    // The listener is removed before the reference is dropped, so the row view no longer calls
    // into the released holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
