/*
 * Lists the media albums found on device storage and opens a photo or video selection screen for
 * the album the user taps. initViews creates the presenter and model, reads the TYPE extra and
 * wires an adapter over the albums list, which the presenter callbacks onMediaLoaded and onNoMedia
 * later fill or empty. Every onResume asks for storage permission. A grant loads albums for the
 * type and may then prompt for SD card access, while a denial shows a toast and closes the screen.
 * When a selection screen returns RESULT_OK, this activity finishes as well.
 */
package com.app.base.ui.media;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.CustomButton;
import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.media.photo.gallery.select.SelectPhotoActivity;
import com.app.base.ui.media.video.gallery.select.SelectVideosActivity;
import com.blankj.utilcode.util.StringUtils;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.GalleryModel;
import unnamed.GalleryPresenter;
import unnamed.GalleryView;
import unnamed.MediaFolder;
import unnamed.MessageUtils;
import unnamed.PermissionRequest;
import unnamed.SdCardUtils;
import unnamed.DialogAction;
import unnamed.MaterialDialog;

public class GalleryMediaActivity extends BaseActivity
    implements ViewToolBar.ToolBarListener, GalleryView, GalleryMediaAdapter.AlbumClickListener {
  @BindView(R.id.view_root)
  public View viewRoot;
  @BindView(R.id.rv_gallery)
  public EmptyRecyclerView rvGallery;
  @BindView(R.id.empty_view)
  public EmptyView emptyView;
  @BindView(R.id.btn_diy_confirm)
  public CustomButton mBtnConfirm;

  public String type;
  public ViewToolBar toolBar;
  public GalleryModel model;
  public GalleryPresenter presenter;
  public ArrayList<MediaFolder> albums;
  public GalleryMediaAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_gallery;
  }

  /**
   * The dialog and action parameters only match the positive-button callback shape and are not
   * read. The folder picker result comes back with request code 113 and is handed to SdCardUtils
   * in onActivityResult.
   */
  private void openDocumentTree(MaterialDialog dialog, DialogAction which) {
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
    startActivityForResult(intent, 113);
  }

  @Override
  public void onBackClick() {
    onBackPressed();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public final void requestSdcardPermission() {
    // The prompt appears only on API levels above Lollipop, and only when SdCardUtils reports that
    // the device needs SD card access and it has not been granted. Otherwise the method does
    // nothing.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP &&
        SdCardUtils.needsSdCardPermission(this) &&
        !SdCardUtils.hasSdCardPermission(this)) {
      hideLoading();
      MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
      builder.title(R.string.title_notice);
      builder.content(R.string.grant_access_sdcard_permission);
      builder.negativeText(R.string.abc_no_thanks);
      builder.positiveText(android.R.string.yes);
      builder.onPositive((dialog, which) -> {
        openDocumentTree(dialog, which);
      });
      // Non-cancelable, so the dialog can only be closed with one of its two buttons. The negative
      // button has no action attached.
      builder.cancelable(false);
      showDialog(builder.show());
    }
  }

  public final void onStoragePermissionResult(Boolean isGranted) {
    if (isGranted) {
      // Any type other than GET_GALLERY_VIDEO, for example GET_GALLERY_PHOTO, loads photo albums
      // and passes the type through to the presenter.
      if (type.equals("GET_GALLERY_VIDEO")) {
        presenter.loadVideoAlbums();
      } else {
        presenter.loadPhotoAlbums(type);
      }
      // The SD card prompt comes after the load call, so album loading starts whether or not the
      // user later grants SD card access.
      requestSdcardPermission();
    } else {
      MessageUtils.showToast(R.string.msg_alert_not_grant_storage_permissions);
      // Without storage permission there is nothing to list, so the activity closes instead of
      // showing an empty screen.
      finish();
    }
  }

  @SuppressLint("CheckResult")
  public void requestStoragePermission() {
    final PermissionRequest permissionRequest = PermissionRequest.of("STORAGE");
    permissionRequest.setCallback(new PermissionRequest.Callback() {
      @Override
      public void onGranted() {
        onStoragePermissionResult(true);
      }

      @Override
      public void onDenied() {
        onStoragePermissionResult(false);
      }
    });
    permissionRequest.request();
  }

  @Override
  public void onRightClick() {
  }

  @Override
  public void onNoMedia() {
    // The adapter holds this same list, so clearing it and notifying lets rvGallery switch to the
    // empty view set in initViews.
    albums.clear();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 9999/9876: photos or videos were picked; 113: SD card tree access was granted
    if ((requestCode == 9999 || requestCode == 9876) &&
        resultCode == Activity.RESULT_OK) {
      finish();
    } else if (requestCode == 113) {
      SdCardUtils.handleActivityResult(this, requestCode, resultCode, data);
    }
  }

  @Override
  public void initViews(Bundle screenState) {
    // The view is attached to the presenter before the model is set. Both must be in place before
    // onResume triggers a load.
    presenter = new GalleryPresenter();
    presenter.attachView(this);
    model = new GalleryModel(this);
    presenter.setModel(model);
    type = getIntent().getStringExtra("TYPE");

    toolBar = new ViewToolBar(this, viewRoot);
    toolBar.setListener(this);
    toolBar.setTitle(getString(R.string.title_gallery));
    albums = new ArrayList<>();
    // The adapter keeps a reference to the albums list, so later updates change that list in place
    // rather than replacing it.
    adapter = new GalleryMediaAdapter(this, albums);
    adapter.setListener(this);
    rvGallery.setAdapter(adapter);
    rvGallery.setEmptyView(emptyView);
    emptyView.setTextTop(StringUtils.getString(R.string.title_no_media_yet));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The listener references held by the adapter and toolbar are dropped, and the view is
    // detached from the presenter.
    adapter.setListener(null);
    toolBar.setListener(null);
    presenter.detachView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Because this runs on every resume, coming back from a selection screen without RESULT_OK
    // asks again and reloads the albums.
    requestStoragePermission();
  }

  @Override
  public void onMediaClick(MediaFolder album) {
    // Here equals is called on the constant, so a null type simply falls through to the photo
    // branch. The extra key and request code differ for each branch, and onActivityResult accepts
    // either code.
    if ("GET_GALLERY_VIDEO".equals(type)) {
      Intent intent = new Intent(this, SelectVideosActivity.class);
      intent.putExtra("video_album", album);
      startActivityForResult(intent, 9876);
    } else {
      Intent intent = new Intent(this, SelectPhotoActivity.class);
      intent.putExtra("photo_album", album);
      startActivityForResult(intent, 9999);
    }
  }

  @Override
  public void onMediaLoaded(ArrayList<MediaFolder> items) {
    // The list is refilled in place, not reassigned, because the adapter reads from this exact
    // instance.
    albums.clear();
    albums.addAll(items);
    adapter.notifyDataSetChanged();
  }
}
