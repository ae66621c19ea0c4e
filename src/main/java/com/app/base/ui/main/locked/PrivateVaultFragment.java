/*
 * Lists the albums held in the private vault and opens one for detail when tapped. initViews wires
 * a GalleryMediaAdapter around mediaItems and a VaultManager that reports to this fragment, then
 * asks for storage permission. When permission is granted, a vault load starts and answers through
 * onMediaLoaded with folders or through onNoMedia. onResume asks again and reloads on every return
 * to the screen; a denial there is silent, while a denial in the first request shows a toast. The
 * empty-state check is posted after an empty result and needs a MainFragment parent.
 */
package com.app.base.ui.main.locked;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.app.base.ui.main.MainFragment;
import com.app.base.ui.media.GalleryMediaActivity;
import com.app.base.ui.media.GalleryMediaAdapter;
import com.app.base.ui.media.photo.vault.detail.DetailAlbumMediaInVaultActivity;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.MediaFolder;
import unnamed.MediaLoadListener;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import unnamed.PermissionRequest;
import unnamed.VaultEvent;
import unnamed.VaultManager;

public class PrivateVaultFragment extends BaseFragment
    implements GalleryMediaAdapter.AlbumClickListener, MediaLoadListener {

  //region fields
  @BindView(R.id.empty_view)
  public EmptyView emptyView;
  public GalleryMediaAdapter mediaAdapter;
  /**
   * Shared with the adapter, so each load refills this list in place before notifying.
   */
  public ArrayList<MediaFolder> mediaItems;
  @BindView(R.id.progressbar)
  public ProgressBar mProgressBar;
  @BindView(R.id.rv_vault)
  public EmptyRecyclerView rvVault;
  public VaultManager vault;

  /**
   * This is the action onNoMedia posts through a Handler.
   */
  private void postEmptyCheck() {
    updateEmptyState();
  }
  //endregion

  public static PrivateVaultFragment newInstance(String type) {
    PrivateVaultFragment fragment = new PrivateVaultFragment();
    Bundle bundle = new Bundle();
    bundle.putString("ARG_TYPE", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
    mediaItems = new ArrayList<>();
    mediaAdapter = new GalleryMediaAdapter(getContext(), mediaItems);
    mediaAdapter.setListener(this);
    rvVault.setAdapter(mediaAdapter);
    rvVault.setEmptyView(emptyView);
    vault = new VaultManager(getContext());
    vault.setListener(this);
    requestStoragePermission();
  }

  @Override
  public void onMediaLoaded(Vector<? extends MediaFolder> result) {
    // The result replaces the current albums wholesale, and the progress bar is hidden once data
    // arrives.
    mediaItems.clear();
    mediaItems.addAll(result);
    mediaAdapter.notifyDataSetChanged();
    MediaUtils.setVisibility(View.GONE, mProgressBar);
  }

  @SuppressLint("CheckResult")
  public final void requestStoragePermission() {
    PermissionRequest request = PermissionRequest.of("STORAGE");
    // Both outcomes go to onStoragePermissionResult, which holds the granted and denied behaviour.
    request.setCallback(new PermissionRequest.Callback() {
      @Override
      public void onGranted() {
        onStoragePermissionResult(true);
      }

      @Override
      public void onDenied() {
        onStoragePermissionResult(false);
      }
    });
    request.request();
  }

  public final void onStoragePermissionResult(Boolean granted) {
    if (granted) {
      vault.load("GET_PRIVATE_VIDEO_AND_PHOTO", false);
    } else {
      MessageUtils.showToast(R.string.msg_alert_not_grant_storage_permissions);
    }
  }

  /**
   * The empty-state check reads isVaultTabSelected on the parent, and the cast requires a
   * MainFragment parent.
   */
  public void updateEmptyState() {
    if (mediaItems.isEmpty() && ((MainFragment) getParentFragment()).isVaultTabSelected()) {
      ((MainFragment) getParentFragment()).expandAppBar();
    } else {
      emptyView.getViewCenterAd().setVisibility(View.GONE);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_vault;
  }

  /**
   * Passes the thumbnail-loading switch straight to the adapter, so call it only after initViews
   * has created the adapter.
   */
  public void setLoadThumbnails(boolean loadThumbnails) {
    mediaAdapter.setLoadThumbnails(loadThumbnails);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      getArguments().getString("ARG_TYPE", "GET_PRIVATE_VIDEO_AND_PHOTO");
    }
  }

  public void addToVault() {
    // The Intent uses the activity held in BaseFragment's activityRef as its context.
    Intent intent = new Intent(activityRef.get(), GalleryMediaActivity.class);
    intent.putExtra("TYPE", "GET_GALLERY_PHOTO_AND_VIDEO");
    startActivity(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Passes null; onEvent never reads its argument.
    onEvent(null);
  }

  public void onEvent(VaultEvent event) {
    PermissionRequest request = PermissionRequest.of("STORAGE");
    request.setCallback(new PermissionRequest.Callback() {
      @Override
      public void onGranted() {
        vault.load("GET_PRIVATE_VIDEO_AND_PHOTO", false);
      }

      @Override
      public void onDenied() {

      }
    });
    request.request();
  }

  @Override
  public void onNoMedia() {
    // Clearing and notifying empties the list on screen, so the recycler view can switch to its
    // empty view.
    mediaItems.clear();
    mediaAdapter.notifyDataSetChanged();
    MediaUtils.setVisibility(View.GONE, mProgressBar);
    // The top text joins two strings around a quoted plus sign.
    emptyView.setTextTop(getString(R.string.title_no_media_yet_1) + " \"+\" " + getString(R.string.title_no_media_yet_2));
    // Posted through a Handler so that the check runs after the current main-thread message rather
    // than inside the load callback.
    new Handler().post(() -> postEmptyCheck());
  }

  @Override
  public void onMediaClick(MediaFolder mediaFolder) {
    Intent intent = new Intent(activityRef.get(), DetailAlbumMediaInVaultActivity.class);
    intent.putExtra("photo_album", mediaFolder);
    startActivityForResult(intent, 3456);
  }
}
