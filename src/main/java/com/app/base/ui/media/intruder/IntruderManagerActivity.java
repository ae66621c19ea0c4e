package com.app.base.ui.media.intruder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.google.android.utils.R;

import java.util.Vector;

import unnamed.AppDialog;
import unnamed.DialogButton;
import unnamed.IntruderUtils;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.PermissionRequest;
import unnamed.SecurityDialogs;
import unnamed.ToolBarBackListener;

/**
 * Lists intruder photos and offers delete and save for a multi-selection; the bottom bar is
 * visible only while something is selected.
 */
public class IntruderManagerActivity extends BaseActivity implements IntruderAdapter.OnSelectionListener {

    @BindView
    public LinearLayout llBottomNavContainer;
    @BindView
    public RecyclerView recyclerView;
    @BindView
    public RelativeLayout rlViewRoot;

    public IntruderAdapter adapter;

    public MediaFolder album = new MediaFolder();
    public Vector<MediaItem> items = new Vector<>();

    @Override
    public void setupContent(Bundle savedInstanceState) {
        adapter = new IntruderAdapter();
        recyclerView.setAdapter(adapter);

        final ViewToolBar viewToolBar = new ViewToolBar(this, rlViewRoot);
        viewToolBar.setTitleRes(com.topdev.applock.fingerprint.R.string.intruder_manager);
        viewToolBar.setListener(new ToolBarBackListener(this));

        // The album loads only after storage permission is granted; denial closes the screen.
        PermissionRequest permissionRequest = PermissionRequest.create("STORAGE");
        permissionRequest.setCallback(new PermissionRequest.Callback() {
            @Override
            public void onGranted() {
                IntruderManagerActivity.this.onStoragePermissionResult(true);
            }

            @Override
            public void onDenied() {
                IntruderManagerActivity.this.onStoragePermissionResult(false);
            }
        });
        permissionRequest.request();

        // Set after the permission request, so selection callbacks start once the adapter is
        // wired.
        adapter.setListener(this);
    }

    @Override
    public int getLayoutResId() {
        return com.topdev.applock.fingerprint.R.layout.activity_intruder_manager;
    }

    private void onDeleteResult(Boolean success) throws Exception {
        // The list is reloaded whatever the result, which also clears the selection through
        // setItems.
        loadAlbum();
    }

    public void onBackClicked() {
        this.goBack();
    }

    private void goBack() {
        onBackPressed();
    }

    private void onDiscardConfirmed(AppDialog dialog, DialogButton which) {
        finish();
    }

    private void onDeleteConfirmed(AppDialog dialog, DialogButton which) {
        deleteSelected();
    }

    private void onSaveConfirmed(AppDialog dialog, DialogButton which) {
        saveSelectedToGallery();
    }

    private void onSaveDone(Boolean success) throws Exception {
        // Clearing the selection also hides the bottom bar through onSelectionChanged.
        adapter.clearSelection();
        hideLoading();
        MessageUtils.show(R.string.abc_success);
    }

    private void onAlbumLoaded(MediaFolder album) throws Exception {
        this.album = album;
        // Kept in step with the adapter's list so selected positions index the same items.
        items = album.getItems();
        adapter.setItems(items);
    }

    public final void clearSelection() {
        adapter.clearSelection();
    }

    public final void confirmDelete() {
        SecurityDialogs.showConfirmDialog(this, com.topdev.applock.fingerprint.R.string.confirm_delete_intruder_image, this::onDeleteConfirmed);
    }

    public final void confirmSaveToGallery() {
        SecurityDialogs.showConfirmDialog(this, com.topdev.applock.fingerprint.R.string.confirm_save_intruder_images_to_gallery, this::onSaveConfirmed);
    }

    public void saveSelectedToGallery() {
        showLoading(com.topdev.applock.fingerprint.R.string.saving);
        IntruderUtils.saveToGallery(getSelectedItems(), this::onSaveDone);
    }

    public void loadAlbum() {
        IntruderUtils.loadAlbum(this::onAlbumLoaded);
    }

    @Override
    public void onItemClick(int position) {
        Intent fullrangeIntent = new Intent(this, ViewIntruderImageActivity.class);
        fullrangeIntent.putExtra("indexFocus", position);
        // The whole album is passed along with the index so the viewer can page through it.
        fullrangeIntent.putExtra("photo_album", album);
        startActivityForResult(fullrangeIntent, 0);
    }

    @Override
    public void onSelectionChanged() {
        llBottomNavContainer.setVisibility(adapter.hasSelection() ? View.VISIBLE : View.GONE);
    }

    public void deleteSelected() {
        IntruderUtils.deleteItems(this, getSelectedItems(), this::onDeleteResult);
    }

    /**
     * Maps positions back to items in set iteration order; a position beyond the list would throw.
     */
    public final Vector<MediaItem> getSelectedItems() {
        Vector<MediaItem> selected = new Vector<>();
        for (int position : adapter.getSelectedPositions()) {
            selected.add(items.get(position));
        }

        return selected;
    }

    public final void onStoragePermissionResult(Boolean granted) {
        if (granted) {
            loadAlbum();
        } else {
            MessageUtils.show(com.topdev.applock.fingerprint.R.string.msg_alert_not_grant_storage_permissions);
            finish();
        }
    }

    // The viewer may have changed the album, so it is reloaded on return.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadAlbum();
    }

    @Override
    public void onBackPressed() {
        // With a selection active, back asks before leaving; confirming finishes the activity
        // instead of just clearing the selection.
        if (!getSelectedItems().isEmpty()) {
            dismissDialog();

            AppDialog.Builder builder = new AppDialog.Builder(this);
            builder.setMessage(com.topdev.applock.fingerprint.R.string.msg_discard_selected);
            builder.setPositiveText(android.R.string.ok);
            builder.setPositiveCallback(this::onDiscardConfirmed);
            builder.setNegativeText(android.R.string.no);
            // Not cancelable, so the user must choose one of the two buttons.
            builder.setCancelable(false);

            showDialog(builder.build());
        } else {
            super.onBackPressed();
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.topdev.applock.fingerprint.R.id.tv_cancel:
                clearSelection();
                break;
            case com.topdev.applock.fingerprint.R.id.tv_delete:
                confirmDelete();
                break;
            case com.topdev.applock.fingerprint.R.id.tv_save_to_gallery:
                confirmSaveToGallery();
                break;
        }
    }
}
