/*
 * Binds a SubjectThemeAdapter.MyViewHolder to its layout: the check image, preview image and
 * subject label are looked up and stored on the holder, and the container view gets a click
 * listener that forwards to the holder's onClick. unbind nulls those fields and detaches that
 * listener from the container.
 */
package com.app.base.ui.theme.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class SubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SubjectThemeAdapter.MyViewHolder target;

  /**
   * Kept so unbind can remove the click listener it attached, since the holder has no field for
   * this view.
   */
  public View containerView;

  public SubjectThemeAdapter$MyViewHolder_ViewBinding(final SubjectThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imgCheck = ViewFinder.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imgCheck'", ImageView.class);
    target.imgPreview = ViewFinder.findRequiredViewAsType(source, R.id.img_item_theme_preview, "field 'imgPreview'", ImageView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvName'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.view_container, "method 'onClick'");
    containerView = view;
    // ButterKnife's debouncing listener ignores a repeat click until the previous one has been
    // handled, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectThemeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCheck = null;
    target.imgPreview = null;
    target.tvName = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
