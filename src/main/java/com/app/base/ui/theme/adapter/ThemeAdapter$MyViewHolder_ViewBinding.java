/*
 * Binds a ThemeAdapter.MyViewHolder to its layout: the constructor finds the check and theme
 * images and stores them on the holder, then attaches a debouncing click listener to the container
 * that calls the holder's onClick. unbind clears the two image fields, removes the listener and
 * drops the container reference.
 */
package com.app.base.ui.theme.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class ThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ThemeAdapter.MyViewHolder target;

  public View containerView;

  public ThemeAdapter$MyViewHolder_ViewBinding(final ThemeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imvSelected = ViewFinder.findRequiredViewAsType(source, R.id.img_item_them_check, "field 'imvSelected'", ImageView.class);
    target.imvTheme = ViewFinder.findRequiredViewAsType(source, R.id.img_theme, "field 'imvTheme'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ThemeAdapter.MyViewHolder target = this.target;
    // Throws if unbind was already called, because target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSelected = null;
    target.imvTheme = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
