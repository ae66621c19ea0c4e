/*
 * Shows the vault's private photo or video albums in a fragment, chosen by the isVideo flag in its
 * arguments. initViews builds the presenter, model and adapter over the mItems list, and presenter
 * callbacks fill or empty that list. Each resume asks for storage permission and, if granted,
 * loads videos or photos. The add button opens GalleryMediaActivity with the matching TYPE, and
 * tapping an album opens the matching vault detail screen.
 */
package com.app.base.ui.media;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.media.photo.vault.detail.DetailAlbumMediaInVaultActivity;
import com.app.base.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.MediaFolder;
import unnamed.MessageUtils;
import unnamed.PermissionRequest;
import unnamed.GalleryModel;
import unnamed.PrivateMediaPresenter;
import unnamed.PrivateMediaView;

public class PrivateMediaFragment extends BaseFragment
    implements ViewToolBar.ToolBarListener, GalleryMediaAdapter.AlbumClickListener, PrivateMediaView {
  @BindView(R.id.rv_vault)
  public EmptyRecyclerView rvPhotoVault;
  @BindView(R.id.empty_view)
  public EmptyView emptyView;

  public GalleryModel mModel;
  public PrivateMediaPresenter mPresenter;
  public ArrayList<MediaFolder> mItems;
  public GalleryMediaAdapter mAdapter;
  public boolean isVideo = false;

  /**
   * The flag is stored in the arguments bundle so it comes back when the fragment is recreated.
   * initViews reads it back, and a fragment made without arguments fails there.
   */
  public static PrivateMediaFragment newInstance(boolean isVideo) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isVideo", isVideo);
    PrivateMediaFragment fragment = new PrivateMediaFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_private_media;
  }

  @Override
  public void initViews(Bundle screenState) {
    // The flag must be read before anything uses it, since onAddClick, onMediaClick, onNoMedia and
    // the permission result all branch on it.
    isVideo = getArguments().getBoolean("isVideo");
    mPresenter = new PrivateMediaPresenter();
    mPresenter.attachView(this);
    // The model and adapter are both built from the activity held in activityRef.
    mModel = new GalleryModel(activityRef.get());
    mPresenter.setModel(mModel);
    mItems = new ArrayList<>();
    mAdapter = new GalleryMediaAdapter(activityRef.get(), mItems);
    mAdapter.setListener(this);
    rvPhotoVault.setAdapter(mAdapter);
    rvPhotoVault.setEmptyView(emptyView);
  }

  @OnClick(R.id.btn_add)
  public void onClick(View view) {
    // The button click is routed to the presenter rather than starting the screen directly. The
    // onAddClick override below is the view method that actually opens the gallery.
    mPresenter.onAddClick();
  }

  @Override
  public void onAddClick() {
    Intent intent = new Intent(activityRef.get(), GalleryMediaActivity.class);
    // These TYPE values are the strings GalleryMediaActivity compares against. GET_GALLERY_VIDEO
    // selects video albums there, and any other value selects photos.
    if (isVideo) {
      intent.putExtra("TYPE", "GET_GALLERY_VIDEO");
    } else {
      intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
    }
    startActivity(intent);
  }

  @Override
  public boolean isActive() {
    // Reports whether the fragment is currently added to an activity.
    return isAdded();
  }

  @Override
  public void onBackClick() {
    activityRef.get().onBackPressed();
  }

  @Override
  public void onRightClick() {

  }

  @Override
  public void onMediaClick(MediaFolder album) {
    // The extra keys "video_album" and "photo_album" are the same ones GalleryMediaActivity uses
    // for its selection screens.
    if (isVideo) {
      Intent intent = new Intent(activityRef.get(), DetailAlbumVideoInVaultActivity.class);
      intent.putExtra("video_album", album);
      startActivity(intent);
    } else {
      Intent intent = new Intent(activityRef.get(), DetailAlbumMediaInVaultActivity.class);
      intent.putExtra("photo_album", album);
      startActivity(intent);
    }
  }

  @Override
  public void onMediaLoaded(ArrayList<MediaFolder> items) {
    mItems.clear();
    mItems.addAll(items);
    mAdapter.notifyDataSetChanged();
  }

  /**
   * Unlike GalleryMediaActivity, a denial here only shows a toast and the fragment stays open with
   * its current list.
   */
  public final void onStoragePermissionResult(Boolean isGranted) {
    if (isGranted) {
      if (isVideo) {
        mPresenter.loadVideos();
      } else {
        mPresenter.loadPhotos();
      }
    } else {
      MessageUtils.showToast(R.string.msg_alert_not_grant_storage_permissions);
    }
  }

  @SuppressLint("CheckResult")
  public final void requestStoragePermission() {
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
  public void onDestroyView() {
    super.onDestroyView();
    // The adapter's listener is cleared and the presenter released when the view is torn down.
    // onResume requests permission and loads again the next time the fragment resumes.
    mAdapter.setListener(null);
    mPresenter.release();
  }

  @Override
  public void onNoMedia() {
    mItems.clear();
    mAdapter.notifyDataSetChanged();
    // The empty text joins the photo or video title string, the literal " \"+\" " and a second
    // string. For video it reads title_no_video_yet_1, then "+" in quotes, then
    // title_no_media_yet_2.
    emptyView.setTextTop(getString(isVideo ? R.string.title_no_video_yet_1 : R.string.title_no_photo_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Storage permission is requested, and media reloaded, on every resume.
    requestStoragePermission();
  }
}
