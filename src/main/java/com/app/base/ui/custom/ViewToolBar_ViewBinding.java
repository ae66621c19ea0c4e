/*
 * Binds a ViewToolBar to its layout. The left and right icons are looked up, cast, stored and
 * given debounced click listeners that forward to onClick. The toolbar and the title are looked up
 * by type with no listener. unbind clears these fields and listeners once and throws on a second
 * call. It implements Unbinder directly, so there is no base binding to chain.
 */
package com.app.base.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class ViewToolBar_ViewBinding implements Unbinder {
  public ViewToolBar target;

  /**
   * Only the two clickable views are kept, because only they have listeners that unbind must
   * remove.
   */
  public View imgLeftView;
  public View imgRightView;

  public ViewToolBar_ViewBinding(final ViewToolBar target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = ViewFinder.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = ViewFinder.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups combine the required-view search and the cast in one call, since these views
    // need no listener.
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewToolBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of acting twice.
    this.target = null;

    target.imgLeft = null;
    target.imgRight = null;
    target.toolbar = null;
    target.tvTitle = null;

    // Detaching these listeners keeps the icons from calling onClick on a toolbar whose fields are
    // already null.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
