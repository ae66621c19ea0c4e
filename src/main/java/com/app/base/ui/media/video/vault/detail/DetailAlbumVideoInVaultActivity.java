/*
 * Shows the videos of one vault album and lets the user open one in the player, or select several
 * to delete or move out of the vault. initViews attaches a DetailAlbumPresenter and a
 * DetailAlbumNavigator, builds the toolbar and adapter, and then passes the intent to the
 * presenter. The presenter fills the shared list through showMediaList and drives select mode, the
 * dialogs and the title through the DetailAlbumView methods. Adapter clicks, selection changes,
 * the bottom-tab buttons, back and the right toolbar button are all forwarded to it. Opening an
 * item starts DetailVideoActivity for a result, and onActivityResult either closes this screen or
 * drops the videos the player removed.
 */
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
import java.util.Vector;

import unnamed.AppHelper;
import unnamed.DetailAlbumNavigator;
import unnamed.DetailAlbumPresenter;
import unnamed.DetailAlbumView;
import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MessageUtils;

public class DetailAlbumVideoInVaultActivity extends BaseActivity
        implements ViewToolBar.ToolBarListener, DetailAlbumView,
        DetailVideoInVaultAdapter.OnItemActionListener {

    /**
     * Holds the trash, select-all and unlock buttons; it is made visible when select mode starts
     * and set to GONE when it ends.
     */
    @BindView(R.id.bottom_tabs)
    public View bottomTabs;

    @BindView(R.id.rv_videos)
    public RecyclerView rvVideos;

    @BindView(R.id.view_root)
    public View viewRoot;

    public ViewToolBar toolBar;
    /**
     * Shared with the adapter; showMediaList changes it in place and never replaces the reference.
     */
    public ArrayList<MediaItem> videos;
    public DetailVideoInVaultAdapter adapter;

    /**
     * Receives the user's actions; release and detachView in onDestroy end its work.
     */
    public DetailAlbumPresenter vaultPresenter;
    public DetailAlbumNavigator navigator;
    /**
     * finishWithResult sets no result of its own, so the caller gets RESULT_CANCELED.
     */
    private void onConfirmDiscard(MaterialDialog dialog, DialogAction which) {
        finishWithResult();
    }

    private void onConfirmDelete(MaterialDialog dialog, DialogAction which) {
        vaultPresenter.deleteSelected();
    }

    /**
     * Each confirm callback is a one-line hand-off to the presenter; the dialog arguments are
     * unused.
     */
    private void onConfirmMoveOut(MaterialDialog dialog, DialogAction which) {
        vaultPresenter.moveOutSelected();
    }


    @OnClick({R.id.img_trash, R.id.img_select_all, R.id.img_unlock})
    public void onClick(View v) {
        v.startAnimation(AppHelper.fadeAnimation);

        // The ids match the three @OnClick buttons; an id with no case does nothing.
        switch (v.getId()) {
            case R.id.img_trash:
                vaultPresenter.requestDelete();
                break;

            case R.id.img_select_all:
                // Select-all is toggled in the adapter directly, without asking the presenter
                // first.
                adapter.toggleSelectAll();
                break;

            case R.id.img_unlock:
                vaultPresenter.requestMoveOut();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        adapter.setListener(null);
        toolBar.setListener(null);
        // The listeners are cleared before the presenter is released and detached, so no adapter
        // or toolbar callback reaches a presenter that has no view.
        vaultPresenter.release();
        vaultPresenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced; this screen closes only through
        // finishWithResult, the discard dialog or a RESULT_OK from the player.
        vaultPresenter.handleBackPressed();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        // The adapter's checks are cleared before the mode flips, so no checks carry over into the
        // other mode.
        adapter.clearSelection();
        vaultPresenter.switchSelectMode();
    }

    @Override
    public void onSelectionUpdated(boolean isAllSelected, ArrayList<MediaItem> photos) {
        // Only the list is passed on; isAllSelected is not used here.
        vaultPresenter.updateSelectedList(photos);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        vaultPresenter = new DetailAlbumPresenter();
        vaultPresenter.attachView(this);
        navigator = new DetailAlbumNavigator(this);
        // The navigator is given to the vault presenter, which sends loading and item work
        // to it.
        vaultPresenter.attachNavigator(navigator);

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);
        // The right toolbar button is shown here because it switches select mode.
        toolBar.setRightVisibility(View.VISIBLE);

        videos = new ArrayList<>();
        adapter = new DetailVideoInVaultAdapter(this, videos);
        adapter.setListener(this);
        rvVideos.setAdapter(adapter);

        // The intent names the album; its videos are shown once the adapter and its list exist.
        vaultPresenter.init();

        vaultPresenter.handleIntent(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_album_in_vault;
    }

    @Override
    public void finishWithResult() {
        finish();
    }

    @Override
    public void showTitle(String name) {
        toolBar.setTitle(name);
    }

    @Override
    public void showDiscardDialog() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_discard_selected);

        builder.positiveText(android.R.string.ok);
        builder.onPositive((dialog, which) -> onConfirmDiscard(dialog, which));

        builder.negativeText(android.R.string.no);

        // Not cancelable, so only the buttons close it. The negative buttons of these dialogs have
        // no handler, so choosing one changes nothing.
        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showMoveOutDialog() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_move_out);
        builder.content(R.string.msg_confirm_move_out);

        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> onConfirmMoveOut(dialog, which));

        builder.negativeText(android.R.string.no);

        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showDeleteDialog() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_delete);
        builder.content(R.string.msg_confirm_delete_video_action);

        builder.positiveText(com.google.android.utils.R.string.abc_delete);
        builder.onPositive((dialog, which) -> onConfirmDelete(dialog, which));

        builder.negativeText(android.R.string.cancel);

        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void onNothingSelected() {
        MessageUtils.showToast(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void showMediaList(Vector<MediaItem> videos) {
        // this.videos is the field; the parameter of the same name is the presenter's Vector,
        // whose items are copied in.
        this.videos.clear();
        this.videos.addAll(videos);

        // notifyDataChanged is the adapter's own refresh method, called after the copy so the rows
        // match the new contents.
        adapter.notifyDataChanged();
    }

    @Override
    public void onSelectAll() {
        // Select-all and deselect-all are set explicitly here, apart from toggleSelectAll in
        // onClick.
        adapter.setAllSelected(true);
    }

    @Override
    public void onDeselectAll() {
        adapter.setAllSelected(false);
    }

    @Override
    public void onPhotoClick(MediaItem item) {
        // Opening goes through the presenter; openMediaDetail is the view method that starts the
        // player.
        vaultPresenter.openItem(item);
    }

    @Override
    public void onPhotoSelectionChanged(MediaItem item) {
        vaultPresenter.updateItemSelection(item);
    }

    @Override
    public void openMediaDetail(int index, MediaFolder folder) {
        Intent intent = new Intent(this, DetailVideoActivity.class);
        // The index and the whole folder go to the player. Its result comes back under request
        // code 1234 and is handled in onActivityResult.
        intent.putExtra("indexFocus", index);
        intent.putExtra("video_album", folder);
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the player means its last video left the vault, so this album screen closes as
        // well. Result 2324 means videos were removed, and only those items are dropped from the
        // list.
        if (requestCode == 1234) {
            // The player returns 2324 only together with the intent built in its onMediaRemoved,
            // so for that result data holds every removed path under REMOVE_MEDIA_URI.
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 2324) {
                // the player removed videos from the vault
                vaultPresenter.removeMedia(data.getStringArrayListExtra("REMOVE_MEDIA_URI"));
            }
        }
    }

    @Override
    public void onSelectModeEnabled() {
        toolBar.setRightImageResource(com.google.android.utils.R.drawable.ic_check);
        bottomTabs.setVisibility(View.VISIBLE);
        // The tabs are made visible before the slide-up animation so that the animated view is
        // drawn.
        AppHelper.animateShowToTop(this, bottomTabs);
        adapter.enterSelectionMode();
    }

    @Override
    public void onSelectModeDisabled() {
        // The tabs are hidden with GONE and without an animation, unlike onSelectModeEnabled.
        toolBar.setRightImageResource(R.drawable.ic_edit_white_large);
        bottomTabs.setVisibility(View.GONE);
        adapter.exitSelectionMode();
    }

}
