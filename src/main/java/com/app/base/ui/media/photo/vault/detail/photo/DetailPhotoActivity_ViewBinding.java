/*
 * Connects DetailPhotoActivity's layout to its fields and click handler. Four views are found by
 * id and stored in the activity's fields. Seven buttons are looked up with findViewById and are
 * skipped when absent, which matches @Optional on the click handler. Each button that is found
 * gets a butterknife DebouncingOnClickListener that forwards to the activity's onClick(View),
 * which switches on the view id. The found buttons are kept in fields here so unbind can remove
 * their listeners later.
 */
package com.app.base.ui.media.photo.vault.detail.photo;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DetailPhotoActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public DetailPhotoActivity target;

  /**
   * Holds the trash button only so unbind can detach its listener. It stays null when the layout
   * has no such view. The six fields below work the same way.
   */
  public View viewImgTrash;

  public View viewImgUnlock;

  public View viewImgShare;

  public View viewImgMore;

  public View viewBtnDetail;

  public View viewBtnRotateLeft;

  public View viewBtnRotateRight;

  public DetailPhotoActivity_ViewBinding(final DetailPhotoActivity target, View source) {
    // The superclass binds its own views first, and only then does this class fill the activity's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.bottomTabs = ViewFinder.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
    target.viewMoreActions = ViewFinder.findRequiredView(source, R.id.lnl_more_actions, "field 'viewMoreActions'");
    target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    target.pagerPhotos = ViewFinder.findRequiredViewAsType(source, R.id.pager_photos, "field 'pagerPhotos'", ViewPager.class);
    // A plain lookup is used instead of a required one, so a layout without this button still
    // binds, and null is handled by the check below.
    view = source.findViewById(R.id.img_trash);
    if (view != null) {
      viewImgTrash = view;
      // The debouncing listener drops a click that comes right after another, so a double tap does
      // not start the same action twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.img_unlock);
    if (view != null) {
      viewImgUnlock = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.img_share);
    if (view != null) {
      viewImgShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.img_more);
    if (view != null) {
      viewImgMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_detail);
    if (view != null) {
      viewBtnDetail = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_rotate_left);
    if (view != null) {
      viewBtnRotateLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.btn_rotate_right);
    if (view != null) {
      viewBtnRotateRight = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    DetailPhotoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.bottomTabs = null;
    target.viewMoreActions = null;
    target.viewRoot = null;
    target.pagerPhotos = null;
    // Only buttons that were found at bind time have a listener to remove.
    if (viewImgTrash != null) {
      viewImgTrash.setOnClickListener(null);
      viewImgTrash = null;
    }
    if (viewImgUnlock != null) {
      viewImgUnlock.setOnClickListener(null);
      viewImgUnlock = null;
    }
    if (viewImgShare != null) {
      viewImgShare.setOnClickListener(null);
      viewImgShare = null;
    }
    if (viewImgMore != null) {
      viewImgMore.setOnClickListener(null);
      viewImgMore = null;
    }
    if (viewBtnDetail != null) {
      viewBtnDetail.setOnClickListener(null);
      viewBtnDetail = null;
    }
    if (viewBtnRotateLeft != null) {
      viewBtnRotateLeft.setOnClickListener(null);
      viewBtnRotateLeft = null;
    }
    if (viewBtnRotateRight != null) {
      viewBtnRotateRight.setOnClickListener(null);
      viewBtnRotateRight = null;
    }

    // The superclass clears its bindings last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
