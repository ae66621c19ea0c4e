/*
 * Full-image viewer for intruder photos, built on DetailPhotoActivity's viewer with its own
 * layout. It tints the toolbar with the theme's primary color and adds a save-to-gallery button.
 * Saving asks for confirmation first, then hands the photo currently shown to IntruderUtils as a
 * one-item list.
 */
package com.app.base.ui.media.intruder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.base.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.google.android.utils.MyUtils;
import com.google.android.utils.R;

import java.util.Collections;
import java.util.Vector;

import unnamed.MaterialDialog;
import unnamed.DialogAction;
import unnamed.IntruderUtils;
import unnamed.MessageUtils;
import unnamed.SecurityDialogs;

public class ViewIntruderImageActivity extends DetailPhotoActivity {

    @BindView(com.topdev.applock.fingerprint.R.id.tv_save_to_gallery)
    public TextView tvSaveToGallery;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Called first so the base viewer sets up mViewToolBar and mCurrentPhoto before they are used
        // here.
        super.initViews(savedInstanceState);
        mViewToolBar.setToolbarBackgroundColor(MyUtils.getThemeColor(this, com.topdev.applock.fingerprint.R.attr.colorPrimary,
                com.topdev.applock.fingerprint.R.color.colorPrimary));
        tvSaveToGallery.setOnClickListener(this::onSaveClicked);
    }

    @Override
    public int getLayoutId() {
        return com.topdev.applock.fingerprint.R.layout.activity_view_intruder_image;
    }

    private void onSaveClicked(View view) {
        confirmSaveToGallery();
    }

    private void onSaveConfirmed(MaterialDialog dialog, DialogAction which) {
        // mCurrentPhoto is read at confirm time, so the saved photo is the one on screen when OK
        // is pressed. Unlike the manager screen, no loading indicator is shown; only a toast
        // appears when the callback fires.
        IntruderUtils.saveToGallery(new Vector<>(Collections.singletonList(mCurrentPhoto)), success -> MessageUtils.showToast(R.string.abc_success));
    }

    public void confirmSaveToGallery() {
        SecurityDialogs.showConfirmDialog(this, com.topdev.applock.fingerprint.R.string.confirm_save_intruder_image_to_gallery, this::onSaveConfirmed);
    }
}
