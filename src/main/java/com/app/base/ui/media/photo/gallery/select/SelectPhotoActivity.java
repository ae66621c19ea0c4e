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
import java.util.Vector;

import unnamed.AppHelper;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.SelectPhotoNavigator;
import unnamed.SelectPhotoView;
import unnamed.VaultFilesPresenter;
import unnamed.kr;
import unnamed.or;

/**
 * Screen for picking photos to move into the vault; selection and confirmation logic lives in the
 * presenter, this class only renders and forwards events.
 */
public class SelectPhotoActivity extends BaseActivity implements ViewToolBar.ToolBarListener, SelectPhotoView,
        SelectMediaAdapter.OnSelectionChangeListener {

    @BindView
    public View viewRoot;
    @BindView
    public RecyclerView rvPhotos;

    public ViewToolBar toolBar;
    public SelectMediaAdapter mediaAdapter;
    public ArrayList<MediaItem> selectedMedia;
    public VaultFilesPresenter presenter;
    public SelectPhotoNavigator selectPresenterView;

    /**
     * Only the OK button is bound to this handler, so no id check is needed; the presenter decides
     * what a tap on OK leads to.
     */
    @OnClick
    public void onClick(final View view) {
        view.startAnimation(AppHelper.fadeAnimation);
        presenter.updateSelectionView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    public void initViews(final Bundle bundle) {
        presenter = new VaultFilesPresenter();
        presenter.attachView(this);
        selectPresenterView = new SelectPhotoNavigator(this);
        presenter.attachNavigator(selectPresenterView);
        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);

        // The adapter is given this same list instance, so showMediaList must mutate it in place
        // rather than replace it, or the adapter would keep showing the old list.
        selectedMedia = new ArrayList<>();
        mediaAdapter = new SelectMediaAdapter(this, selectedMedia);
        mediaAdapter.setListener(this);
        rvPhotos.setAdapter(mediaAdapter);

        presenter.handleResult(getIntent());

    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public void showMediaList(Vector<MediaItem> mediaFolders) {
        // Clear before addAll so repeated calls replace the contents instead of appending
        // duplicates.
        selectedMedia.clear();
        selectedMedia.addAll(mediaFolders);
        mediaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoveToVaultSuccess() {
        MessageUtils.showToast(R.string.move_to_vault_successfully);
        // RESULT_OK tells the caller the vault contents changed; it must be set before finish() to
        // be delivered.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * Back does not close the screen directly; the presenter decides whether to finish or ask
     * about discarding the selection first.
     */
    @Override
    public void onBackPressed() {
        presenter.updateActionButtons();
    }

    @Override
    public void showDiscardDialog() {
        dismissCurrentDialog();
        final or.e builder = new or.e(this);
        builder.h(R.string.msg_discard_selected);
        builder.B(android.R.string.ok);
        builder.A((dialog1, which) -> onConfirmDiscard(dialog1, which));
        builder.w(android.R.string.no);
        // The dialog cannot be dismissed by tapping outside, so the user must choose one of the
        // two buttons.
        builder.c(false);

        final or warningDialog = builder.F();
        setCurrentDialog(warningDialog);
    }

    private void onConfirmDiscard(final or dialog1, final kr which) {
        closeScreen();
    }

    @Override
    public void showMoveToVaultDialog() {
        dismissCurrentDialog();
        final or.e builder = new or.e(this);
        builder.h(R.string.msg_confirm_to_move_into_private_vault);
        builder.B(android.R.string.yes);
        builder.A((dialog1, which) -> onConfirmMoveToVault(dialog1, which));
        builder.w(android.R.string.no);
        builder.c(false);

        final or warningDialog = builder.F();
        setCurrentDialog(warningDialog);
    }

    private void onConfirmMoveToVault(final or dialog1, final kr which) {
        presenter.moveSelectedToVault();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void onSelectionChange(MediaItem item) {
        presenter.toggleSelection(item);
    }

    @Override
    public void onNothingSelected() {
        MessageUtils.showToast(R.string.msg_please_choose_at_least_one);
    }

    /**
     * Listeners are cleared so the toolbar and adapter no longer hold a reference to this finished
     * activity.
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
