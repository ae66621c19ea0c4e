/*
 * Binds the selectable media row's cover overlay, thumbnail, video marker and name views into the
 * view holder, and routes clicks on the row container to the holder's onClick. unbind clears those
 * fields and detaches the listener.
 */
package com.app.base.ui.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class SelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SelectMediaAdapter.ViewHolder target;

  public View clickView;

  public SelectMediaAdapter$ViewHolder_ViewBinding(final SelectMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imgCover = ViewFinder.findRequiredViewAsType(source, R.id.imv_cover, "field 'imgCover'", ImageView.class);
    target.imgMedia = ViewFinder.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgMedia'", ImageView.class);
    target.ivVideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_is_video, "field 'ivVideo'", ImageView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);

    // The container is stored so unbind can detach the click listener attached here.
    clickView = ViewFinder.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    // The debouncing listener filters out rapid repeat clicks. This matters here because each
    // click toggles the item's selection, so a double tap would otherwise select and then unselect
    // it.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMediaAdapter.ViewHolder target = this.target;
    // Repeated unbind calls throw, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgMedia = null;
    target.ivVideo = null;
    target.tvName = null;

    // The click listener is cleared first, so the view no longer reaches the released holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
