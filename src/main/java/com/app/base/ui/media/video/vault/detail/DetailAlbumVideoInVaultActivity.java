package com.app.base.ui.media.video.vault.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.media.video.vault.detail.video.DetailVideoActivity;
import com.app.base.ui.media.video.vault.detail.view.adapter.DetailVideoInVaultAdapter;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.AlbumVideoPresenter;
import unnamed.DetailAlbumView;
import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.VaultAlbumPresenter;

/**
 * Shows the videos inside one vault album, with a selection mode for deleting, moving out or
 * selecting all.
 */
public class DetailAlbumVideoInVaultActivity extends BaseActivity
        implements ViewToolBar.ToolBarListener, DetailAlbumView,
        DetailVideoInVaultAdapter.OnItemActionListener {

    @BindView
    public View bottomTabs;

    @BindView
    public RecyclerView rvVideos;

    @BindView
    public View viewRoot;

    public ViewToolBar toolBar;
    /**
     * Shared with the adapter; updateVideos changes it in place and never replaces the reference.
     */
    public ArrayList<MediaItem> videos;
    public DetailVideoInVaultAdapter adapter;

    public VaultAlbumPresenter vaultPresenter;
    public AlbumVideoPresenter presenter;
    private void onConfirmDiscard(MaterialDialog dialog, DialogAction which) {
        closeScreen();
    }

    private void onConfirmDelete(MaterialDialog dialog, DialogAction which) {
        vaultPresenter.deleteSelected();
    }

    private void onConfirmMoveOut(MaterialDialog dialog, DialogAction which) {
        vaultPresenter.moveOutSelected();
    }


    @OnClick
    public void onClick(View v) {
        v.startAnimation(AppHelper.fadeAnimation);

        // The ids match the three views bound in the view binding; any other id is ignored.
        switch (v.getId()) {
            case R.id.img_trash:
                vaultPresenter.requestDeleteSelected();
                break;

            case R.id.img_select_all:
                adapter.toggleSelectAll();
                break;

            case R.id.img_unlock:
                vaultPresenter.requestUnlock();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        adapter.setListener(null);
        toolBar.setListener(null);
        // The presenter is released before it is detached, so the cleanup still has its view.
        vaultPresenter.release();
        vaultPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the presenter, which may leave selection mode or ask to discard
        // instead of closing.
        vaultPresenter.onBackPressed();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        // The adapter and the presenter each keep their own selection, so both must be cleared.
        adapter.clearSelection();
        vaultPresenter.clearSelection();
    }

    @Override
    public void onSelectionChanged(boolean isEmpty, ArrayList<MediaItem> photos) {
        vaultPresenter.updateSelection(photos);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        vaultPresenter = new VaultAlbumPresenter();
        vaultPresenter.attachView(this);
        presenter = new AlbumVideoPresenter(this);
        // The album presenter is given to the vault presenter, which sends loading and item work
        // to it.
        vaultPresenter.bindView(presenter);

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);
        toolBar.setRightVisibility(View.VISIBLE);

        videos = new ArrayList<>();
        adapter = new DetailVideoInVaultAdapter(this, videos);
        adapter.setListener(this);
        rvVideos.setAdapter(adapter);

        // Videos are loaded before the intent is handled, and only after the adapter and its list
        // exist.
        vaultPresenter.loadVideos();

        vaultPresenter.handleIntent(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_album_in_vault;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void setTitle(String name) {
        toolBar.setTitle(name);
    }

    @Override
    public void showDiscardConfirm() {
        dismissLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.setMessage(R.string.msg_discard_selected);

        builder.setPositiveText(android.R.string.ok);
        builder.setPositiveCallback((dialog, which) -> onConfirmDiscard(dialog, which));

        builder.setNegativeText(android.R.string.no);

        builder.setCancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showMoveOutConfirm() {
        dismissLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.setTitle(R.string.title_move_out);
        builder.setMessage(R.string.msg_confirm_move_out);

        builder.setPositiveText(android.R.string.yes);
        builder.setPositiveCallback((dialog, which) -> onConfirmMoveOut(dialog, which));

        builder.setNegativeText(android.R.string.no);

        builder.setCancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showDeleteConfirm() {
        dismissLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.setTitle(R.string.title_delete);
        builder.setMessage(R.string.msg_confirm_delete_video_action);

        builder.setPositiveText(com.google.android.utils.R.string.abc_delete);
        builder.setPositiveCallback((dialog, which) -> onConfirmDelete(dialog, which));

        builder.setNegativeText(android.R.string.cancel);

        builder.setCancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showNoSelection() {
        MessageUtils.showMessage(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void updateVideos(ArrayList<MediaItem> videos) {
        this.videos.clear();
        this.videos.addAll(videos);

        adapter.refresh();
    }

    @Override
    public void showSelectAll() {
        adapter.setSelectAll(true);
    }

    @Override
    public void hideSelectAll() {
        adapter.setSelectAll(false);
    }

    @Override
    public void onItemClick(MediaItem item) {
        vaultPresenter.openItem(item);
    }

    @Override
    public void onItemSelected(MediaItem item) {
        vaultPresenter.selectItem(item);
    }

    @Override
    public void openVideo(int index, MediaFolder folder) {
        Intent intent = new Intent(this, DetailVideoActivity.class);
        intent.putExtra("indexFocus", index);
        intent.putExtra("video_album", folder);
        // Request code 1234 is matched again in onActivityResult.
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the player means the video was moved out, so this album screen closes as
        // well. Result 2324 means one video was removed, and only that item is dropped from the
        // list.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 2324) {
                // the player removed a single video from the vault
                String mediaPath = data.getStringExtra("REMOVE_MEDIA_URI");
                vaultPresenter.removeMedia(mediaPath);
            }
        }
    }

    @Override
    public void onSelectionEntered() {
        // In selection mode the right toolbar button shows a check mark, and the bottom tabs slide
        // up into view.
        toolBar.setRightImageResource(com.google.android.utils.R.drawable.ic_check);
        bottomTabs.setVisibility(View.VISIBLE);
        AppHelper.animateShowToTop(this, bottomTabs);
        adapter.enterSelectionMode();
    }

    @Override
    public void onSelectionExited() {
        // The tabs are hidden with GONE and without an animation, unlike onSelectionEntered.
        toolBar.setRightImageResource(R.drawable.ic_edit_white_large);
        bottomTabs.setVisibility(View.GONE);
        adapter.exitSelectionMode();
    }

}
