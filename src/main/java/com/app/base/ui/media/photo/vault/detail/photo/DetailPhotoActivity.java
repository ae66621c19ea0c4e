/*
 * Shows one vault folder's photos in a swipeable full-screen pager, with a toolbar title, bottom
 * action tabs and a slide-up panel of extra actions. User input is passed to a
 * PhotoDetailPresenter, which calls back through the PhotoDetailView methods here to fill the
 * pager, open dialogs, share, and record removals. The photo list is a single Vector that is
 * shared with the pager adapter and refilled in place. mCurrentPhoto tracks the visible page and
 * is the photo that every action works on. A result code and a list of removed paths build up
 * during the session, and they are handed to the caller only when back is pressed.
 */
package com.app.base.ui.media.photo.vault.detail.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.custom.ViewToolBar.ToolBarListener;
import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.AppHelper;
import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.MediaItem;
import unnamed.MediaUtils;
import unnamed.PhotoDetailHelper;
import unnamed.PhotoDetailPresenter;
import unnamed.PhotoDetailView;
import unnamed.PhotoPagerAdapter;
import unnamed.PhotoPagerAdapter.TapListener;
import unnamed.VaultFiles;

/**
 * Full-screen pager over one vault folder's photos. The result code sent back on back press tells
 * the caller what changed: 2322 after a reload, 2323 with the removed items' paths.
 */
public class DetailPhotoActivity extends BaseActivity implements PhotoDetailView, ToolBarListener, TapListener {

    @BindView(R.id.bottom_tabs)
    public View bottomTabs;
    @BindView(R.id.lnl_more_actions)
    public View viewMoreActions;
    @BindView(R.id.view_root)
    public View viewRoot;
    @BindView(R.id.pager_photos)
    public ViewPager pagerPhotos;

    /**
     * Built in initViews rather than bound, because ViewToolBar wraps viewRoot and needs the
     * bound views to exist first.
     */
    public ViewToolBar mViewToolBar;
    /**
     * The same Vector instance is given to the pager adapter in initViews. Loads clear it and
     * refill it rather than replace it, and then call refresh so the pager shows the new contents.
     */
    public Vector<MediaItem> mPhotos;
    public PhotoPagerAdapter mPagerAdapter;
    /**
     * The photo now on screen. It is set on each page change and each load, and it is the target
     * of rotate, detail, share, move out and delete.
     */
    public MediaItem mCurrentPhoto;
    public Intent mResultData;
    /**
     * Collects the paths of all photos removed during this session. For example, deleting a.jpg
     * and then b.jpg leaves both paths here, and the result intent then carries both.
     */
    public ArrayList<String> mRemovedPaths = new ArrayList<>();
    /**
     * Stays 0, which equals RESULT_CANCELED, until a reload sets it to 2322 or a removal sets it
     * to 2323. onBackPressed hands it to setResult.
     */
    public int mResultCode;

    public PhotoDetailPresenter mPresenter;
    public PhotoDetailHelper mHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initViews(Bundle instance) {
        // The presenter is created and attached first, because the helper and handleIntent both go
        // through it.
        mPresenter = new PhotoDetailPresenter();
        mPresenter.attachView(this);

        mHelper = new PhotoDetailHelper(this);
        mPresenter.setHelper(mHelper);

        mViewToolBar = new ViewToolBar(this, viewRoot);
        mViewToolBar.setRightVisibility(View.INVISIBLE);
        mViewToolBar.setListener(this);

        mPhotos = new Vector<>();
        mPagerAdapter = new PhotoPagerAdapter(this, mPhotos);
        mPagerAdapter.setTapListener(this);
        pagerPhotos.setAdapter(mPagerAdapter);
        // On every swipe the presenter is told the new position before the current photo and title
        // change, and any open more-actions panel is closed.
        pagerPhotos.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPresenter.onPageSelected(position);

                mCurrentPhoto = mPhotos.get(position);
                mViewToolBar.setTitle(mCurrentPhoto.getName());
                viewMoreActions.setVisibility(View.GONE);
            }
        });

        // This runs last, because a callback from it into loadPhotos or showPhotos uses the
        // adapter, pager and toolbar built above.
        mPresenter.handleIntent(getIntent());
    }

    @Override
    public void loadPhotos(Vector<MediaItem> photos, int currentIndex) {
        if (mPhotos == null) {
            mPhotos = new Vector<>();
        }

        mPhotos.clear();
        mPhotos.addAll(photos);

        mCurrentPhoto = mPhotos.get(currentIndex);
        mPagerAdapter.refresh();
        pagerPhotos.setCurrentItem(currentIndex);
        // The title is set here as well as in the page listener, because setCurrentItem on the
        // page already shown does not fire onPageSelected.
        mViewToolBar.setTitle(mCurrentPhoto.getName());
    }

    @Override
    public void refreshPhotos() {
        mPresenter.reload();
    }

    @Override
    public void showPhotos(Vector<MediaItem> photos, int selectedIndex) {
        mPhotos.clear();
        mPhotos.addAll(photos);

        mCurrentPhoto = mPhotos.get(selectedIndex);
        mPagerAdapter.refresh();
        pagerPhotos.setCurrentItem(selectedIndex);
        mViewToolBar.setTitle(mCurrentPhoto.getName());

        // Marks that the list was reloaded; a removal's 2323 stays, so the album drops the items.
        if (mResultCode != 2323) {
            mResultCode = 2322;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mViewToolBar.setListener(null);
        mPagerAdapter.setTapListener(null);
        mPresenter.detachView();
        mPresenter.release();
    }

    @Override
    public void onSingleTap() {
        mPresenter.onSingleTap();
    }

    @Override
    public void onDoubleTap() {
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void setBottomTabsVisible(boolean barsHidden) {
        // The flag works the reverse of the method's name: true hides the tabs, the toolbar and the
        // more-actions panel, and false shows the tabs and toolbar.
        if (barsHidden) {
            MediaUtils.setVisibility(View.GONE, viewMoreActions, bottomTabs, mViewToolBar.getToolbar());
        } else {
            MediaUtils.setVisibility(View.VISIBLE, bottomTabs, mViewToolBar.getToolbar());
        }

    }

    @OnClick({R.id.img_trash, R.id.img_unlock, R.id.img_share, R.id.img_more, R.id.btn_detail, R.id
            .btn_rotate_left, R.id.btn_rotate_right})
    @Optional
    public void onClick(View view) {
        view.startAnimation(AppHelper.fadeAnimation);

        switch (view.getId()) {
            case R.id.img_trash:
                if (!hideMoreActions()) {
                    mPresenter.trash();
                }
                break;
            case R.id.img_unlock:
                if (!hideMoreActions()) {
                    mPresenter.unlock();
                }
                break;
            case R.id.img_share:
                if (!hideMoreActions()) {
                    mPresenter.share();
                }
                break;
            case R.id.img_more:
                mPresenter.openMore();
                break;
            case R.id.btn_rotate_left:
                viewMoreActions.setVisibility(View.GONE);
                // Rotation is asked for only when the photo has a positive size, so an item with a
                // size of zero is left unrotated.
                if(mCurrentPhoto.getSize() > 0){
                    mPresenter.rotateLeft(mCurrentPhoto);
                }
                break;
            case R.id.btn_rotate_right:
                viewMoreActions.setVisibility(View.GONE);
                if(mCurrentPhoto.getSize() > 0){
                    mPresenter.rotateRight(mCurrentPhoto);
                }
                break;
            case R.id.btn_detail:
                mPresenter.openDetail(mCurrentPhoto);
                break;
        }
    }

    @Override
    public void toggleMoreActions() {
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            AppHelper.animateHideToBottom(this, viewMoreActions);
            return;
        }
        viewMoreActions.setVisibility(View.VISIBLE);
        AppHelper.animateShowToTop(this, viewMoreActions);
    }

    @Override
    public void showPhotoDetail(MediaItem item) {
        viewMoreActions.setVisibility(View.GONE);
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(item.getName());

        String sizeLabel = "\n\t" + getString(R.string.info_photo_detail_1);
        String fileSize = VaultFiles.formatFileSize(item.getSize());
        String dateLabel = "\n\n" + getString(R.string.info_photo_detail_2);
        String dateModified = AppHelper.formatDate(item.getDateModified());
        builder.content(AppHelper.joinWithSpaces(sizeLabel, fileSize, dateLabel, dateModified));

        builder.positiveText(android.R.string.ok);
        showDialog(builder.build());
    }

    @Override
    public void prepareRemoveResult(MediaItem photo) {
        mRemovedPaths.add(photo.getPath());
        mResultData = new Intent();
        mResultData.putStringArrayListExtra("REMOVE_MEDIA_URI", mRemovedPaths);

        mResultCode = 2323;
    }

    @Override
    public void showMoveOutDialog() {
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_move_out);
        builder.content(R.string.msg_confirm_move_out);
        builder.positiveText(android.R.string.yes)
                .onPositive(this::confirmMoveOut);
        builder.negativeText(android.R.string.no);
        builder.cancelable(false);
        showDialog(builder.build());
    }

    @Override
    public void reloadPhotos() {
        mPresenter.reload();
    }

    @Override
    public void prepareRemoveAfterMove(MediaItem photo) {
        prepareRemoveResult(photo);
    }

    @Override
    public void showDeleteDialog() {
        dismissDialog();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.title_delete);
        builder.content(R.string.msg_confirm_delete_photo_action);
        builder.positiveText(com.google.android.utils.R.string.abc_delete)
                .onPositive(this::confirmDelete);
        builder.negativeText(android.R.string.cancel);
        builder.cancelable(false);
        showDialog(builder.build());
    }

    @Override
    public void sharePhoto() {
        if(MediaUtils.isDoubleClick()) return;
        Uri uri = MyUtils.getContentUri(mCurrentPhoto.getPath());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, getString(com.google.android.utils.R.string.abc_share));
        startActivity(chooser);
    }

    @Override
    public void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    private void confirmMoveOut(MaterialDialog dialog, DialogAction action) {
        mPresenter.moveOut(mCurrentPhoto);
    }

    private void confirmDelete(MaterialDialog dialog, DialogAction action) {
        mPresenter.deletePhoto(mCurrentPhoto);
    }

    @Override
    public void onBackPressed() {
        if (mResultCode == 2323) {
            setResult(2323, mResultData);
        } else {
            setResult(mResultCode);
        }

        super.onBackPressed();
    }


    /**
     * Returns true when it closed an open panel. The trash, unlock and share cases use this to
     * decide whether the tap was spent on closing the panel.
     */
    public final boolean hideMoreActions() {
        if (viewMoreActions.getVisibility() == View.VISIBLE) {
            viewMoreActions.setVisibility(View.GONE);
            AppHelper.animateHideToBottom(this, viewMoreActions);
            return true;
        }
        return false;
    }
}
