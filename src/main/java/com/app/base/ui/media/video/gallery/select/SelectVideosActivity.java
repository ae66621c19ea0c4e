/*
 * Lets the user pick videos from a gallery list and move them into the vault, acting as the view
 * for MediaSelectPresenter. initViews wires up the presenter, the file mover, the toolbar and the
 * adapter, then hands the launching intent to the presenter, which fills the list through
 * showItems and sets the title. Item toggles, the OK button and back all go straight to the
 * presenter, which answers through the view methods here: confirmation dialogs, a no-selection
 * toast, or closing the screen. Only a successful move sets a result (RESULT_OK); every other exit
 * finishes without one.
 */
package com.app.base.ui.media.video.gallery.select;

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
import unnamed.DialogAction;
import unnamed.FileMover;
import unnamed.MaterialDialog;
import unnamed.MediaItem;
import unnamed.MediaSelectPresenter;
import unnamed.MessageUtils;
import unnamed.VaultView;

public class SelectVideosActivity extends BaseActivity implements ViewToolBar.ToolBarListener, VaultView,
        SelectMediaAdapter.MediaSelectListener {

    @BindView(R.id.rv_videos)
    public RecyclerView rvVideos;

    @BindView(R.id.view_root)
    public View viewRoot;

    public ViewToolBar toolBar;

    /**
     * Reads from the videos list it was given at construction, so it must be notified after that
     * list changes.
     */
    public SelectMediaAdapter adapter;

    /**
     * Owned by this screen and shared with the adapter, so showItems edits it in place instead
     * of replacing it.
     */
    public ArrayList<MediaItem> videos;

    /**
     * Receives every toggle, OK press and back press; the show and close methods below are its
     * only ways back into this screen.
     */
    public MediaSelectPresenter presenter;
    /**
     * Handed to the presenter in initViews; this screen never calls it directly.
     */
    public FileMover fileMover;

    /**
     * Only the move dialog's positive button reaches this; the dialog and button arguments are
     * unused.
     */
    private void onConfirmMoveToVault(MaterialDialog dialog, DialogAction which) {
        presenter.moveSelected();
    }

    /**
     * Leaves without calling setResult, so the caller sees RESULT_CANCELED.
     */
    private void onConfirmDiscard(MaterialDialog dialog, DialogAction which) {
        closeScreen();
    }


    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        // The fade is only visual; the check runs at once and does not wait for the animation to
        // end.
        v.startAnimation(AppHelper.fadeAnimation);

        presenter.checkSelection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners leaves the toolbar and adapter no path back into this destroyed
        // activity, and detaching the presenter leaves later callbacks with no view.
        toolBar.setListener(null);
        adapter.setListener(null);
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // The default finish is replaced, so this screen closes only through closeScreen,
        // showMoveSuccess or the discard dialog.
        presenter.handleBack();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * This screen has no right toolbar action, so the callback stays empty.
     */
    @Override
    public void onRightClick() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter and the file mover must exist before onPickResult runs, because handling
        // the intent can call back into this view.
        presenter = new MediaSelectPresenter();
        presenter.attachView(this);
        fileMover = new FileMover(this);
        presenter.setFileMover(fileMover);

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);

        // The list and adapter are created before onPickResult so that an immediate showItems
        // call has somewhere to put the items.
        videos = new ArrayList<>();
        adapter = new SelectMediaAdapter(this, videos);
        adapter.setListener(this);
        rvVideos.setAdapter(adapter);

        presenter.onPickResult(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showMoveSuccess() {
        MessageUtils.showToast(R.string.move_to_vault_successfully);

        // RESULT_OK is the only result this screen sets; it tells the caller that the chosen
        // videos went into the vault.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showNoSelection() {
        MessageUtils.showToast(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public void showDiscardConfirm() {
        // Any loading indicator is hidden first so it does not stay up behind the dialog.
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_discard_selected);

        builder.positiveText(android.R.string.ok);
        builder.onPositive((dialog, which) -> onConfirmDiscard(dialog, which));

        builder.negativeText(android.R.string.no);

        // Not cancelable, so back or an outside tap cannot dismiss it. The negative button has no
        // handler and leaves the selection as it is.
        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showMoveConfirm() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_confirm_to_move_into_private_vault);

        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> onConfirmMoveToVault(dialog, which));

        builder.negativeText(android.R.string.no);

        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showItems(ArrayList<MediaItem> items) {
        // notifyDataSetChanged redraws every row, because no per-item change is tracked. An empty
        // items list leaves the grid empty.
        videos.clear();
        videos.addAll(items);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMediaSelected(MediaItem item) {
        // The toggle is only forwarded; this activity keeps no selection of its own.
        presenter.onItemToggled(item);
    }

}
