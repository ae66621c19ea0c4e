/*
 * Lets the user pick photos from a gallery pick result and move them into the vault, acting as a
 * passive view for MediaSelectPresenter. initViews connects the presenter to this screen and to a
 * FileMover, builds the toolbar and the adapter around one shared list, and then hands the
 * launching intent to the presenter. The presenter drives the screen through the VaultView
 * callbacks below. Item taps, the OK button and back presses are all forwarded to the presenter. A
 * confirmed move ends in showMoveSuccess, which returns RESULT_OK to the caller.
 */
package com.app.base.ui.media.photo.gallery.select;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.media.SelectMediaAdapter;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.FileMover;
import unnamed.MediaSelectPresenter;
import unnamed.VaultView;
import unnamed.DialogAction;
import unnamed.MaterialDialog;

public class SelectPhotoActivity extends BaseActivity implements ViewToolBar.ToolBarListener, VaultView,
        SelectMediaAdapter.MediaSelectListener {

    /**
     * Filled in by SelectPhotoActivity_ViewBinding; initViews builds the toolbar on it, so it must
     * be bound before initViews runs.
     */
    @BindView(R.id.view_root)
    public View viewRoot;
    /**
     * Bound from the layout id rv_videos, although this screen lists photos.
     */
    @BindView(R.id.rv_videos)
    public RecyclerView rvPhotos;

    public ViewToolBar toolBar;
    public SelectMediaAdapter mediaAdapter;
    public ArrayList<MediaItem> mediaList;
    public MediaSelectPresenter presenter;
    public FileMover fileMover;

    /**
     * The binding wraps this in a debouncing listener; the press plays the shared fade animation,
     * and the presenter then checks the current selection.
     */
    @OnClick(R.id.btn_ok)
    public void onClick(final View view) {
        view.startAnimation(AppHelper.fadeAnimation);
        presenter.checkSelection();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    public void initViews(final Bundle bundle) {
        // The presenter gets this view and the file mover before onPickResult below, because it
        // may call back into either while handling the intent.
        presenter = new MediaSelectPresenter();
        presenter.attachView(this);
        fileMover = new FileMover(this);
        presenter.setFileMover(fileMover);
        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);

        // The adapter is given this same list instance, so showItems must mutate it in place
        // rather than replace it, or the adapter would keep showing the old list.
        mediaList = new ArrayList<>();
        mediaAdapter = new SelectMediaAdapter(this, mediaList);
        mediaAdapter.setListener(this);
        rvPhotos.setAdapter(mediaAdapter);

        // The intent is handled last, once the adapter is attached, so any items the presenter
        // delivers through showItems go into the list the adapter already holds.
        presenter.onPickResult(getIntent());

    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public void showItems(ArrayList<MediaItem> items) {
        mediaList.clear();
        mediaList.addAll(items);
        // The whole list may have changed, so a full refresh is used instead of per-item
        // notifications.
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMoveSuccess() {
        MessageUtils.showToast(R.string.move_to_vault_successfully);
        // RESULT_OK tells the launching screen that the move finished before this screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * System back does not finish directly; the presenter chooses between closing and asking to
     * discard the selection.
     */
    @Override
    public void onBackPressed() {
        presenter.handleBack();
    }

    @Override
    public void showDiscardConfirm() {
        // Any open dialog is dismissed first, so showDialog tracks at most one dialog from this
        // screen; cancelable(false) means only the buttons close it.
        dismissDialog();
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_discard_selected);
        builder.positiveText(android.R.string.ok);
        builder.onPositive((dialog, which) -> onConfirmDiscard(dialog, which));
        builder.negativeText(android.R.string.no);
        builder.cancelable(false);

        showDialog(builder.show());
    }

    /**
     * Confirming the discard closes the screen without moving anything.
     */
    private void onConfirmDiscard(final MaterialDialog dialog, final DialogAction which) {
        closeScreen();
    }

    @Override
    public void showMoveConfirm() {
        dismissDialog();
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_confirm_to_move_into_private_vault);
        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> onConfirmMoveToVault(dialog, which));
        builder.negativeText(android.R.string.no);
        builder.cancelable(false);

        showDialog(builder.show());
    }

    /**
     * The presenter performs the move; success comes back through showMoveSuccess.
     */
    private void onConfirmMoveToVault(final MaterialDialog dialog, final DialogAction which) {
        presenter.moveSelected();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onMediaSelected(MediaItem item) {
        presenter.onItemToggled(item);
    }

    @Override
    public void showNoSelection() {
        MessageUtils.showToast(R.string.msg_please_choose_at_least_one);
    }

    /**
     * Listeners are cleared and the presenter is detached, so none of them keeps a reference to
     * the destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        toolBar.setListener(null);
        mediaAdapter.setListener(null);
        presenter.detachView();
    }

    @Override
    public void onRightClick() {

    }
}
