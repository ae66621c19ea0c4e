/*
 * Lists captured intruder images and lets the user select several to delete or save to the
 * gallery. A tap opens an image in a viewer. Storage permission is requested at start, and the
 * album is loaded through IntruderUtils only once it is granted; the load callback hands the items
 * to the adapter. The activity keeps the same items vector the adapter shows, so adapter positions
 * map straight to MediaItems. Reloading after a delete or a return from the viewer also clears the
 * selection. Pressing back while rows are selected asks for confirmation before leaving.
 */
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

import unnamed.MaterialDialog;
import unnamed.DialogAction;
import unnamed.IntruderUtils;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.PermissionRequest;
import unnamed.SecurityDialogs;
import unnamed.ToolBarBackListener;

public class IntruderManagerActivity extends BaseActivity implements IntruderAdapter.OnSelectionListener {

    @BindView(com.topdev.applock.fingerprint.R.id.ll_bottom_nav_container)
    public LinearLayout llBottomNavContainer;
    @BindView(com.topdev.applock.fingerprint.R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(com.topdev.applock.fingerprint.R.id.rl_view_root)
    public RelativeLayout rlViewRoot;

    public IntruderAdapter adapter;

    public MediaFolder album = new MediaFolder();
    /**
     * Must be the same vector given to the adapter, because getSelectedItems indexes it with
     * adapter positions.
     */
    public Vector<MediaItem> items = new Vector<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        adapter = new IntruderAdapter();
        recyclerView.setAdapter(adapter);

        final ViewToolBar viewToolBar = new ViewToolBar(this, rlViewRoot);
        viewToolBar.setTitleRes(com.topdev.applock.fingerprint.R.string.intruder_manager);
        viewToolBar.setListener(new ToolBarBackListener(this));

        PermissionRequest permissionRequest = PermissionRequest.of("STORAGE");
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
        // The outcome comes back through onStoragePermissionResult in either callback.
        permissionRequest.request();

        adapter.setListener(this);
    }

    @Override
    public int getLayoutId() {
        return com.topdev.applock.fingerprint.R.layout.activity_intruder_manager;
    }

    private void onDeleteResult(Boolean success) throws Exception {
        // Reloads whatever the outcome, so the list shows the files that are really left. setItems
        // then drops the now-stale selection.
        loadAlbum();
    }

    public void onBackClicked() {
        this.goBack();
    }

    private void goBack() {
        onBackPressed();
    }

    private void onDiscardConfirmed(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    private void onDeleteConfirmed(MaterialDialog dialog, DialogAction which) {
        deleteSelected();
    }

    private void onSaveConfirmed(MaterialDialog dialog, DialogAction which) {
        saveSelectedToGallery();
    }

    private void onSaveDone(Boolean success) throws Exception {
        // Clearing the selection hides the bottom bar through onSelectionChanged and hides each
        // checkbox through notifyDataSetChanged.
        adapter.clearSelection();
        hideLoading();
        MessageUtils.showToast(R.string.abc_success);
    }

    private void onAlbumLoaded(MediaFolder album) throws Exception {
        this.album = album;
        items = album.getItems();
        // setItems clears the old selection before swapping the list in.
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
        Intent intent = new Intent(this, ViewIntruderImageActivity.class);
        intent.putExtra("indexFocus", position);
        // The viewer receives the whole album plus the tapped index under these two extra keys.
        intent.putExtra("photo_album", album);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onSelectionChanged() {
        // The cancel, delete and save actions are shown only while at least one row is selected.
        llBottomNavContainer.setVisibility(adapter.hasSelection() ? View.VISIBLE : View.GONE);
    }

    public void deleteSelected() {
        IntruderUtils.deleteItems(this, getSelectedItems(), this::onDeleteResult);
    }

    /**
     * Maps each selected position to its MediaItem, in the HashSet's iteration order rather than
     * list order. For example, with items [a, b, c] and positions {0, 2}, it returns a and c.
     */
    public final Vector<MediaItem> getSelectedItems() {
        Vector<MediaItem> selected = new Vector<>();
        for (int position : adapter.getSelectedPositions()) {
            selected.add(items.get(position));
        }

        return selected;
    }

    /**
     * Without storage access nothing can be listed, so a denial shows a toast and closes the
     * screen.
     */
    public final void onStoragePermissionResult(Boolean granted) {
        if (granted) {
            loadAlbum();
        } else {
            MessageUtils.showToast(com.topdev.applock.fingerprint.R.string.msg_alert_not_grant_storage_permissions);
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
        // A non-empty selection turns back into a confirm step. OK finishes the activity directly,
        // and cancelable(false) stops the dialog being dismissed by the back key or an outside
        // tap.
        if (!getSelectedItems().isEmpty()) {
            dismissDialog();

            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.content(com.topdev.applock.fingerprint.R.string.msg_discard_selected);
            builder.positiveText(android.R.string.ok);
            builder.onPositive(this::onDiscardConfirmed);
            builder.negativeText(android.R.string.no);
            builder.cancelable(false);

            showDialog(builder.build());
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({com.topdev.applock.fingerprint.R.id.tv_cancel, com.topdev.applock.fingerprint.R.id.tv_delete,
            com.topdev.applock.fingerprint.R.id.tv_save_to_gallery})
    public void onViewClicked(View view) {
        // Matches against the three views wired to this method in the binding; any other id falls
        // through and does nothing.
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
