/*
 * Lets the user pick exactly ten photos for a DIY theme from a grid. MediaSelectPresenter loads
 * the items, and showItems copies them into allPhotos, the list the adapter shows. showItems also
 * replaces selectedPhotos with the list from the intent and flags matching items. Adapter taps
 * arrive at onPhotoAdded and onPhotoRemoved, which keep selectedPhotos, each item's selected flag,
 * the grid and the confirm button in step. Confirm opens DiySetupConfirmPassActivity with the
 * selection, and back returns the selection as the result. The dialog methods serve the
 * presenter's move and discard flows.
 */
package com.app.base.ui.diysetup.selectphotos;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.CustomButton;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.DialogAction;
import unnamed.VaultView;
import unnamed.MaterialDialog;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.FileMover;
import unnamed.MediaSelectPresenter;

public class DiySelectPhotosActivity extends BaseActivity
        implements ViewToolBar.ToolBarListener, DiySelectPhotosAdapter.OnPhotoActionListener, VaultView
{
    @BindView(R.id.btn_ok)
    public ImageView mImgSelectPhoto;

    @BindView(R.id.rv_videos)
    public RecyclerView rvPhotos;

    @BindView(R.id.view_root)
    public View viewRoot;

    @BindView(R.id.btn_diy_confirm)
    public CustomButton mBtnConfirm;

    public ViewToolBar toolBar;

    /**
     * This is the same list instance the adapter holds, so showItems changes it in place instead
     * of assigning a new list.
     */
    public ArrayList<MediaItem> allPhotos;

    /**
     * This empty list lasts only until showItems replaces it with the list from the intent.
     */
    public ArrayList<MediaItem> selectedPhotos = new ArrayList<>();
    public DiySelectPhotosAdapter adapter;

    public FileMover fileMover;

    public MediaSelectPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        presenter = new MediaSelectPresenter();
        presenter.attachView(this);

        fileMover = new FileMover(this);
        presenter.setFileMover(fileMover);

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);

        allPhotos = new ArrayList<>();

        // The adapter keeps a reference to allPhotos, not a copy.
        adapter = new DiySelectPhotosAdapter(this, allPhotos);
        adapter.setListener(this);
        rvPhotos.setAdapter(adapter);

        mBtnConfirm.setVisibility(View.VISIBLE);
        mImgSelectPhoto.setVisibility(View.GONE);
        // selectedPhotos is still the empty initial list here, so the button starts disabled;
        // onResume recomputes it through updateConfirmButton.
        if(selectedPhotos.size()!=10){
            mBtnConfirm.setEnabled(false);
        }

        setupListeners();

        IntentFilter filter = new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY");
        ContextCompat.registerReceiver(this, clearDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Zero animation ids turn off the enter transition for this screen.
        overridePendingTransition(0, 0);

        // Runs last, because showItems uses the adapter created above.
        presenter.onPickResult(getIntent());
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View view)
    {
        view.startAnimation(AppHelper.fadeAnimation);

        presenter.checkSelection();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The listeners are cleared so that toolbar or adapter callbacks arriving after
        // destruction no longer reach this activity.
        toolBar.setListener(null);
        adapter.setListener(null);

        presenter.detachView();

        // This pairs with the registration in initViews.
        unregisterReceiver(clearDataReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back is not treated as a cancel: it reports RESULT_OK with the current selection, which
        // can hold fewer than ten items.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        setResult(Activity.RESULT_OK, returnIntent);

        finish();
    }

    @Override
    public void onBackClick()
    {
        onBackPressed();
    }

    @Override
    public void onRightClick()
    {

    }

    public final void setupListeners()
    {
        mBtnConfirm.setOnClickListener(view -> onConfirmButtonClick(view));
    }

    private void onConfirmButtonClick(View view)
    {
        openConfirmPassword();
    }

    public void openConfirmPassword(){
        Intent intent = new Intent(this, DiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        // The theme index falls back to 0, unlike DiySetupActivity, which falls back to the
        // settings theme.
        intent.putExtra("INDEX_THEME", getIntent().getIntExtra("INDEX_THEME",
                0));

        // As in DiySetupActivity, presence alone forwards true.
        if(getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")){
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }

        startActivityForResult(intent, 101);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        updateConfirmButton();
    }

    public final void updateConfirmButton()
    {
        // Example: with 7 photos picked, the label ends in "(7/10)" and the button is disabled;
        // only a count of exactly 10 enables it.
        mBtnConfirm.setText(getString(R.string.confirm_photos)
                + " (" + selectedPhotos.size() + "/10)");
        mBtnConfirm.setEnabled(selectedPhotos.size() == 10);
    }

    @Override
    public void onPhotoAdded(final MediaItem photo) {
        // Hard cap of 10: the eleventh tap only shows a toast. A photo already picked counts once.
        if (containsPhoto(photo, selectedPhotos)) {
            photo.setSelected(true);
        } else if (selectedPhotos.size() < 10) {
            selectedPhotos.add(photo);
            photo.setSelected(true);
        } else {
            MessageUtils.showToast(R.string.select_at_most_10_photos);
        }

        // The whole grid is redrawn, because the selected flag decides whether bind shows the
        // cover and delete icons.
        adapter.notifyDataSetChanged();

        updateConfirmButton();
    }

    @Override
    public void onPhotoRemoved(MediaItem photo)
    {
        // Removal matches by id, so it works even when the tapped item is a different instance
        // from the stored one.
        removeFromSelection(photo);
        photo.setSelected(false);
        adapter.notifyDataSetChanged();

        updateConfirmButton();
    }

    public final void removeFromSelection(MediaItem item)
    {
        // Walking backwards lets remove(i) run without skipping the element that shifts into slot
        // i, and it drops every entry with that id.
        for (int i = selectedPhotos.size() - 1; i >= 0; i--)
        {
            if (selectedPhotos.get(i).getId() == item.getId())
            {
                selectedPhotos.remove(i);
            }
        }
    }

    @Override
    public void showItems(ArrayList<MediaItem> photos)
    {
        Bundle extras=getIntent().getExtras();
        // This replaces the empty initial list. Precondition: the starting intent carries
        // EXTRA_SELECTED_PHOTOS, because every later use calls methods on selectedPhotos.
        selectedPhotos =  (ArrayList<MediaItem>) extras.getSerializable("EXTRA_SELECTED_PHOTOS");

        // Flags are set before the items reach allPhotos, so the single notify that follows
        // already shows them as selected.
        markSelected(photos);
        // The list is changed in place so the adapter, which holds this same list, sees the new
        // items.
        allPhotos.clear();
        allPhotos.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    public final void markSelected(List<MediaItem> photos)
    {
        for (MediaItem item : photos)
        {
            // This only ever sets the flag to true; items not in the selection keep whatever flag
            // they already had.
            if (containsPhoto(item, selectedPhotos))
            {
                item.setSelected(true);
            }
        }
    }

    public final boolean containsPhoto(MediaItem item, ArrayList<MediaItem> selectedPhotos)
    {
        for (MediaItem selectedItem : selectedPhotos)
        {
            // A null item never matches, so the method returns false for it.
            if (item != null && item.getId() == selectedItem.getId())
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showTitle(String title)
    {
        toolBar.setTitle(title);
    }

    @Override
    public void showMoveConfirm()
    {
        // dismissDialog runs before each new builder, and the new dialog is handed to showDialog.
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_confirm_to_move_into_private_vault);
        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> {
            onMoveConfirmed(dialog, which);
        });
        builder.negativeText(android.R.string.no);
        // Not cancelable, so the user has to choose yes or no; no has no handler of its own.
        builder.cancelable(false);

        showDialog(builder.show());
    }

    @Override
    public void showDiscardConfirm()
    {
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.msg_discard_selected);
        builder.positiveText(android.R.string.ok);
        builder.onPositive((dialog, which) -> {
            onDiscardConfirmed(dialog, which);
        });
        builder.negativeText(android.R.string.no);
        builder.cancelable(false);

        showDialog(builder.show());
    }

    @Override
    public void showMoveSuccess()
    {
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_operation_success_full);
        builder.content(R.string.msg_done_let_go_to_the_photo_vault);
        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> {
            onSuccessConfirmed(dialog, which);
        });
        builder.cancelable(false);

        showDialog(builder.show());
    }

    @Override
    public void showNoSelection()
    {
        MessageUtils.showToast(R.string.msg_please_choose_at_least_one);
    }

    @Override
    public void closeScreen()
    {
        finish();
    }

    private void onDiscardConfirmed(MaterialDialog dialog, DialogAction which)
    {
        closeScreen();
    }

    private void onMoveConfirmed(MaterialDialog dialog, DialogAction which)
    {
        presenter.moveSelected();
    }

    private void onSuccessConfirmed(MaterialDialog dialog, DialogAction which)
    {
        // Unlike onBackPressed, this result carries no data.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
