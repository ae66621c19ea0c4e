/*
 * Connects one vault grid item's views to the ViewHolder's fields and routes its two clickable
 * views. The more button is found, stored as an ImageButton, and sends clicks to openMore. The
 * card container sends clicks to onClick(View). All lookups here are required ones, unlike the
 * optional buttons on the photo screen.
 */
package com.app.base.ui.media.photo.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DetailMediaInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DetailMediaInVaultAdapter.ViewHolder target;

  public View viewOpenMore;

  public View viewContainer;

  public DetailMediaInVaultAdapter$ViewHolder_ViewBinding(final DetailMediaInVaultAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because this one view fills btnOpenMore
    // and also takes a click handler.
    view = ViewFinder.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
    target.btnOpenMore = ViewFinder.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
    viewOpenMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMore();
      }
    });
    target.ckbSelect = ViewFinder.findRequiredViewAsType(source, R.id.ckb_select, "field 'ckbSelect'", AppCompatCheckBox.class);
    target.imvPhoto = ViewFinder.findRequiredViewAsType(source, R.id.imv_photo, "field 'imvPhoto'", ImageView.class);
    target.ivVideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The container is bound only for its click, so it has no field on the holder and is kept here
    // for unbind.
    view = ViewFinder.findRequiredView(source, R.id.cv_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DetailMediaInVaultAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnOpenMore = null;
    target.ckbSelect = null;
    target.imvPhoto = null;
    target.ivVideo = null;
    target.tvName = null;

    // Both references are set unconditionally in the constructor, so they are removed here without
    // null checks.
    viewOpenMore.setOnClickListener(null);
    viewOpenMore = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
