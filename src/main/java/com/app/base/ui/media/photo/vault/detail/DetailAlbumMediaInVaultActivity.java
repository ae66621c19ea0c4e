/*
 * Shows the media of one vault album in a list and opens each item in a photo or video detail
 * screen. A selection mode lets the user move items out of the vault or delete them. It acts as a
 * passive view for DetailAlbumPresenter, with DetailAlbumNavigator attached for navigation: taps,
 * bottom-bar buttons, the toolbar's right button and back are forwarded to the presenter. Results
 * from the detail screens are stored in resultCode and either close this screen or make the
 * presenter drop the removed items.
 */
package com.app.base.ui.media.photo.vault.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.app.base.ui.media.photo.vault.detail.view.adapter.DetailMediaInVaultAdapter;
import com.app.base.ui.media.video.vault.detail.video.DetailVideoActivity;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.AppHelper;
import unnamed.DetailAlbumNavigator;
import unnamed.DetailAlbumPresenter;
import unnamed.DetailAlbumView;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.DialogAction;
import unnamed.MaterialDialog;

public class DetailAlbumMediaInVaultActivity extends BaseActivity implements ViewToolBar.ToolBarListener,
        DetailAlbumView, DetailMediaInVaultAdapter.OnMediaActionListener {

    /**
     * Bar holding the unlock, trash and select-all buttons; it is shown only while selection mode
     * is on.
     */
    @BindView(R.id.bottom_tabs)
    public View bottomTabs;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.rv_videos)
    public RecyclerView rvPhotos;

    public ViewToolBar toolBar;
    public DetailMediaInVaultAdapter mediaAdapter;
    public ArrayList<MediaItem> mediaList;
    public DetailAlbumPresenter presenter;
    public DetailAlbumNavigator navigator;
    /**
     * Last result code received from a detail screen, later passed on by finishWithResult; it
     * stays 0, which equals RESULT_CANCELED, if no detail screen has returned.
     */
    public int resultCode;

    @OnClick({R.id.img_unlock, R.id.img_trash, R.id.img_select_all})
    public void onClick(final View view) {
        view.startAnimation(AppHelper.fadeAnimation);

        // Select-all is handled by the adapter itself, while move-out and delete go to the
        // presenter, which decides whether to confirm or warn.
        switch (view.getId()) {
            case R.id.img_unlock:
                presenter.requestMoveOut();
                break;
            case R.id.img_trash:
                presenter.requestDelete();
                break;
            case R.id.img_select_all:
                mediaAdapter.toggleSelectAll();
        }
    }

    /**
     * Only the selected list reaches the presenter; isAllSelected is not used here.
     */
    @Override
    public void onSelectionUpdated(final boolean isAllSelected, final ArrayList<MediaItem> selectedMedia) {
        presenter.updateSelectedList(selectedMedia);
    }

    @Override
    public void onPhotoClick(final MediaItem item) {
        presenter.openItem(item);
    }

    @Override
    public void onPhotoSelectionChanged(final MediaItem item) {
        presenter.updateItemSelection(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_album_in_vault;
    }

    @Override
    public void initViews(final Bundle bundle) {
        presenter = new DetailAlbumPresenter();
        presenter.attachView(this);
        navigator = new DetailAlbumNavigator(this);
        presenter.attachNavigator(navigator);

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);
        // The right toolbar button is shown because it toggles selection mode through
        // onRightClick.
        toolBar.setRightVisibility(View.VISIBLE);

        mediaList = new ArrayList<>();
        mediaAdapter = new DetailMediaInVaultAdapter(this, mediaList);
        mediaAdapter.setListener(this);
        rvPhotos.setAdapter(mediaAdapter);

        // init runs before handleIntent reads the launching intent.
        presenter.init();
        presenter.handleIntent(getIntent());

    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public void showMediaList(Vector<MediaItem> mediaItems) {
        mediaList.clear();
        mediaList.addAll(mediaItems);
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * position indexes the album's items and must be in range. For example, a video at position 3
     * opens DetailVideoActivity with indexFocus 3 and request 1235. Images use request 1234 and
     * the photo_album key instead. An item that is neither image nor video opens nothing.
     */
    @Override
    public void openMediaDetail(int position, MediaFolder selectedAlbum) {
        MediaItem mediaItem = selectedAlbum.getItems().get(position);
        if (mediaItem.isImage()) {
            Intent intent = new Intent(this, DetailPhotoActivity.class);
            intent.putExtra("indexFocus", position);
            intent.putExtra("photo_album", selectedAlbum);
            startActivityForResult(intent, 1234);
        } else if (mediaItem.isVideo()) {
            Intent intent = new Intent(this, DetailVideoActivity.class);
            intent.putExtra("indexFocus", position);
            intent.putExtra("video_album", selectedAlbum);
            startActivityForResult(intent, 1235);
        }
    }

    @Override
    public void onSelectAll() {
        mediaAdapter.setAllSelected(true);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onDeselectAll() {
        mediaAdapter.setAllSelected(false);
    }

    @Override
    public void onSelectModeEnabled() {
        // The right icon turns into a check, and the bar is shown with an upward animation before
        // the adapter switches to selection mode.
        toolBar.setRightImageResource(com.google.android.utils.R.drawable.ic_check);
        bottomTabs.setVisibility(View.VISIBLE);
        AppHelper.animateShowToTop(this, bottomTabs);
        mediaAdapter.enterSelectionMode();
    }

    @Override
    public void onNothingSelected() {
        MessageUtils.showToast(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void finishWithResult() {
        // Passes on the last detail-screen result, or 0 if there was none.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onSelectModeDisabled() {
        // The mirror of onSelectModeEnabled, except the bar is hidden without animation.
        toolBar.setRightImageResource(R.drawable.ic_edit_white_large);
        bottomTabs.setVisibility(View.GONE);
        mediaAdapter.exitSelectionMode();
    }

    @Override
    public void showMoveOutDialog() {
        dismissDialog();
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_move_out);
        builder.content(R.string.msg_confirm_move_out);
        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> onConfirmMoveOut(dialog, which));
        builder.negativeText(android.R.string.no);
        builder.cancelable(false);

        showDialog(builder.show());
    }

    private void onConfirmMoveOut(MaterialDialog dialog, DialogAction which) {
        presenter.moveOutSelected();
    }

    @Override
    public void onRightClick() {
        // The adapter's selection state is reset before the presenter switches mode, so the new
        // mode starts with nothing selected.
        mediaAdapter.onSelectionToggled(true);
        mediaAdapter.clearSelection();
        presenter.switchSelectMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result code is stored, whatever the request, so a later finishWithResult forwards
        // the most recent one.
        this.resultCode = resultCode;
        // 1234: photo detail, 1235: video detail
        if (requestCode == 1234) {
            // A photo detail reporting RESULT_OK closes this album screen too.
            if (resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 2322) {
                mediaAdapter.onSelectionToggled(false);
                mediaAdapter.notifyDataChanged();
            } else if (resultCode == 2323) {
                mediaAdapter.onSelectionToggled(false);
                // For 2323 and 2324 the removed items' list is read from data, which must then not
                // be null.
                presenter.removeMedia(data.getStringArrayListExtra("REMOVE_MEDIA_URI"));
            }
        }
        // For example, the video detail returning 2324 with a list of URIs makes the presenter
        // remove those items, but unlike the 2323 case it does not turn selection off.
        if (requestCode == 1235) {
            if (resultCode == 2324) {
                presenter.removeMedia(data.getStringArrayListExtra("REMOVE_MEDIA_URI"));
            } else if (resultCode == RESULT_OK) {
                // The player's last video left the vault.
                finish();
            }
        }
    }

    @Override
    public void showDiscardDialog() {
        // This confirmation closes the screen through finishWithResult, so the stored result still
        // reaches the caller.
        dismissDialog();
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_discard_selected);
        builder.positiveText(android.R.string.ok);
        builder.onPositive((dialog, which) -> onConfirmDiscard(dialog, which));
        builder.negativeText(android.R.string.no);
        builder.cancelable(false);

        showDialog(builder.show());
    }

    private void onConfirmDiscard(final MaterialDialog dialog, final DialogAction which) {
        finishWithResult();
    }

    @Override
    public void showDeleteDialog() {
        // A confirmed delete goes to the presenter; Cancel only closes the dialog, because no
        // handler is set for it.
        dismissDialog();
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_delete);
        builder.content(R.string.msg_confirm_delete_photo_action);
        builder.positiveText(com.google.android.utils.R.string.abc_delete);
        builder.onPositive((dialog, which) -> onConfirmDelete(dialog, which));
        builder.negativeText(android.R.string.cancel);
        builder.cancelable(false);

        showDialog(builder.show());
    }

    private void onConfirmDelete(final MaterialDialog dialog, final DialogAction which) {
        presenter.deleteSelected();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the presenter, which may ask to discard the selection or finish with a
        // result.
        presenter.handleBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        toolBar.setListener(null);
        // The presenter is released before it is detached from this view.
        presenter.release();
        presenter.detachView();
    }
}
