/*
 * Connects IntruderManagerActivity's view fields and its three bottom-bar buttons to the inflated
 * layout, after the base binding has done its own lookups. Each button gets a
 * DebouncingOnClickListener that forwards to onViewClicked, which branches on the view id. The
 * button views are kept in fields just so unbind can detach their listeners.
 */
package com.app.base.ui.media.intruder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class IntruderManagerActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public IntruderManagerActivity target;

  public View saveToGalleryView;

  public View deleteView;

  public View cancelView;

  public IntruderManagerActivity_ViewBinding(final IntruderManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llBottomNavContainer = ViewFinder.findRequiredViewAsType(source, R.id.ll_bottom_nav_container, "field 'llBottomNavContainer'", LinearLayout.class);
    target.recyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rlViewRoot = ViewFinder.findRequiredViewAsType(source, R.id.rl_view_root, "field 'rlViewRoot'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_save_to_gallery, "method 'onViewClicked'");
    saveToGalleryView = view;
    // Debouncing drops rapid repeat taps, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntruderManagerActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottomNavContainer = null;
    target.recyclerView = null;
    target.rlViewRoot = null;

    // Listeners are detached before the views are dropped, so a late click cannot reach the
    // unbound activity.
    saveToGalleryView.setOnClickListener(null);
    saveToGalleryView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Superclass unbinding runs last, after this class has released its own fields.
    super.unbind();
  }
}
