/*
 * Plays one vault video at a time with a custom controller and offers unlock, delete, detail and
 * share for it. initViews attaches a DetailVideoPresenter, a navigator, the toolbar and a
 * MyMediaControllerView, then passes the intent on. The presenter answers with showVideos, which
 * picks the current video and starts it, and with the dialog and removal callbacks. The controller
 * reports play, seek, previous/next and visibility changes back here, and a four-second
 * CountDownTimer calls toggleControls when it runs out; control and seek changes restart or cancel
 * it. Removals are collected under code 2324 and returned on back, while onVideoRemoved ends with
 * RESULT_OK; the album screen reacts to both results.
 */
package com.app.base.ui.media.video.vault.detail.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.MyMediaControllerView;
import com.app.base.ui.custom.ViewToolBar;
import com.google.android.utils.MyUtils;
import com.google.android.utils.R;

import java.util.ArrayList;
import java.util.Vector;

import unnamed.AppHelper;
import unnamed.DetailVideoPresenter;
import unnamed.DetailVideoView;
import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.MediaItem;
import unnamed.MediaUtils;
import unnamed.VaultFiles;
import unnamed.DetailAlbumNavigator;

public class DetailVideoActivity extends BaseActivity implements MyMediaControllerView.MediaControlListener,
        ViewToolBar.ToolBarListener, DetailVideoView {

    @BindView(com.topdev.applock.fingerprint.R.id.media_controller)
    public View mediaControllerLayout;

    @BindView(com.topdev.applock.fingerprint.R.id.video_view)
    public VideoView videoView;

    @BindView(com.topdev.applock.fingerprint.R.id.bottom_tabs)
    public View viewBottomTabs;

    @BindView(com.topdev.applock.fingerprint.R.id.view_root)
    public View viewRoot;

    /**
     * Null whenever no timer is pending; restartHideTimer and cancelHideTimer keep at most one
     * alive.
     */
    public CountDownTimer hideTimer;
    public ViewToolBar toolBar;
    public MyMediaControllerView mediaController;
    /**
     * Rebuilt on each removal; it carries removedPaths back to the album screen.
     */
    public Intent resultIntent;
    /**
     * The item now playing. Delete, move-out confirmation, detail and share all act on it.
     */
    public MediaItem video;
    /**
     * Starts at 0, which equals RESULT_CANCELED, and becomes 2324 after the first removal.
     */
    public int resultCode;

    public DetailAlbumNavigator navigator;
    /**
     * Grows with each removal and is never cleared, so the album receives every path removed
     * during this visit.
     */
    public ArrayList<String> removedPaths = new ArrayList<>();
    /**
     * A private copy of the presenter's list; showVideos refills it.
     */
    public Vector<MediaItem> videos;
    public DetailVideoPresenter viewPresenter;

    /**
     * Both confirm callbacks pass the current video; the dialog arguments are unused.
     */
    private void onConfirmDelete(MaterialDialog dialog, DialogAction which) {
        viewPresenter.deleteVideo(video);
    }

    private void onConfirmMoveOut(MaterialDialog dialog, DialogAction which) {
        viewPresenter.moveOutVideo(video);
    }

    /**
     * Once the file is prepared, the controller is told that playback began.
     */
    private void onPrepared(MediaPlayer mediaPlayer) {
        mediaController.startPlayback();
    }

    /**
     * At the end of the file the controller is told playback stopped; nothing moves on to the next
     * video here.
     */
    private void onCompletion(MediaPlayer mediaPlayer) {
        mediaController.stopPlayback();
    }

    @OnClick({com.topdev.applock.fingerprint.R.id.container_video_view, com.topdev.applock.fingerprint.R.id.img_unlock,
            com.topdev.applock.fingerprint.R.id.img_trash, com.topdev.applock.fingerprint.R.id.img_detail,
            com.topdev.applock.fingerprint.R.id.img_share})
    public void onClick(View v) {

        // A tap anywhere on the video area toggles the controls; each other id sends one request
        // to the presenter.
        switch (v.getId()) {
            case com.topdev.applock.fingerprint.R.id.container_video_view:
                viewPresenter.toggleControls();
                break;

            case com.topdev.applock.fingerprint.R.id.img_unlock:
                viewPresenter.requestUnlock();
                break;

            case com.topdev.applock.fingerprint.R.id.img_trash:
                viewPresenter.requestDelete();
                break;

            case com.topdev.applock.fingerprint.R.id.img_detail:
                viewPresenter.requestDetail(video);
                break;

            case com.topdev.applock.fingerprint.R.id.img_share:
                viewPresenter.requestShare();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        toolBar.setListener(null);
        cancelHideTimer();
        // Playback is stopped only if it is running. The controller's progress updates and the
        // hide timer are stopped too, so nothing fires after destroy.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        mediaController.stopProgressUpdates();
        viewPresenter.release();
        viewPresenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved before pausing so that onResume can seek back to it.
        mediaController.setPosition(videoView.getCurrentPosition());
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoView != null) {
            // Resume always starts playback again, even if the user had paused before leaving.
            videoView.seekTo(mediaController.getPosition());
            videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        // 2324 tells the album screen that a video was removed
        if (resultCode == 2324) {
            setResult(2324, resultIntent);
        } else {
            // Without a removal resultCode is still 0, so RESULT_CANCELED goes back and the album
            // keeps its list.
            setResult(resultCode);
        }

        super.onBackPressed();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewPresenter = new DetailVideoPresenter();
        viewPresenter.attachView(this);
        navigator = new DetailAlbumNavigator(this);
        viewPresenter.attachNavigator(navigator);

        toolBar = new ViewToolBar(this, viewRoot);
        // INVISIBLE hides the right button but keeps its space; onRightClick stays empty.
        toolBar.setRightVisibility(View.INVISIBLE);
        toolBar.setListener(this);

        // Created here, although showVideos also creates the list if it is missing.
        videos = new Vector<>();
        mediaController = new MyMediaControllerView(this, mediaControllerLayout);
        mediaController.setListener(this);
        mediaController.setVideoView(videoView);

        // Runs last so that a showVideos call from the presenter finds the controller and the
        // VideoView ready.
        viewPresenter.handleIntent(getIntent());
    }

    @Override
    public int getLayoutId() {
        return com.topdev.applock.fingerprint.R.layout.activity_detail_video;
    }

    @Override
    public void showVideos(Vector<MediaItem> videos, int index) {
        if (this.videos == null) {
            this.videos = new Vector<>();
        }

        this.videos.clear();
        this.videos.addAll(videos);

        // index must lie within the copied list, or Vector.get throws
        // ArrayIndexOutOfBoundsException. Example: with 3 videos, index 2 plays the last one.
        this.video = this.videos.get(index);
        toolBar.setTitle(video.getName());
        startPlayback();
    }

    @Override
    public void showMoveOutConfirm() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(com.topdev.applock.fingerprint.R.string.title_move_out);
        builder.content(com.topdev.applock.fingerprint.R.string.msg_confirm_move_out);

        builder.positiveText(android.R.string.yes);
        builder.onPositive((dialog, which) -> onConfirmMoveOut(dialog, which));

        builder.negativeText(android.R.string.no);

        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showDeleteConfirm() {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(com.topdev.applock.fingerprint.R.string.title_delete);
        builder.content(com.topdev.applock.fingerprint.R.string.msg_confirm_delete_video_action);

        builder.positiveText(R.string.abc_delete);
        builder.onPositive((dialog, which) -> onConfirmDelete(dialog, which));

        builder.negativeText(android.R.string.cancel);

        builder.cancelable(false);

        showDialog(builder.build());
    }

    @Override
    public void showDetail(MediaItem item) {
        hideLoading();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(item.getName());
        // The parts are joined with spaces; the newline in front of the second label puts the date
        // on its own line.
        String message = AppHelper.joinWithSpaces(getString(com.topdev.applock.fingerprint.R.string.info_photo_detail_1),
                VaultFiles.formatFileSize(item.getSize()),
                "\n" + getString(com.topdev.applock.fingerprint.R.string.info_photo_detail_2),
                AppHelper.formatDate(item.getDateModified()));

        builder.content(message);

        builder.positiveText(android.R.string.ok);

        // Only an OK button with no handler; the dialog just shows information.
        showDialog(builder.build());
    }

    @Override
    public void onVideoRemoved() {
        // RESULT_OK makes the album screen close as well, so no list of paths is sent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPlayPauseToggled(boolean play) {
        // Two separate checks rather than if/else; when the VideoView is null, neither one runs.
        if (play && videoView != null) {
            videoView.start();
        }

        if (!play && videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onRewind(int millis) {
        // The jump is ignored while paused, because both rewind and forward check isPlaying first.
        // millis is used as an absolute position, since seekTo takes one.
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo(millis);
        }
    }

    @Override
    public void onForward(int millis) {
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo(millis);
        }
    }

    @Override
    public void onSeekTracking(boolean isSeeking) {
        // The controller reports false when a drag starts and true when it ends: the hide timer
        // stops during the drag and starts again after it.
        if (!isSeeking) {
            cancelHideTimer();
        } else {
            restartHideTimer();
        }
    }

    @Override
    public void onShare() {
        // Repeated taps in quick succession are dropped by MediaUtils.isDoubleClick.
        if (MediaUtils.isDoubleClick()) return;

        // The content URI together with FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read
        // the video through its URI.
        Uri videoUri = MyUtils.getContentUri(video.getPath());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.abc_share)));
    }

    @Override
    public void onMediaRemoved(MediaItem item) {
        // Every removed video's path is kept, under the photo viewer's key.
        removedPaths.add(item.getPath());
        // Each new intent still carries the whole list gathered so far.
        resultIntent = new Intent();
        resultIntent.putStringArrayListExtra("REMOVE_MEDIA_URI", removedPaths);
        // onBackPressed checks for 2324 to decide whether to attach resultIntent.
        resultCode = 2324;
    }

    @Override
    public void onPrevVideo() {
        viewPresenter.previousVideo();
    }

    @Override
    public void onNextVideo() {
        viewPresenter.nextVideo();
    }

    @Override
    public void onControllerVisibilityChanged(boolean isVisible) {
        // With isVisible true, the tabs, the controller and the toolbar are set to GONE; with
        // false they are shown and the hide timer runs.
        MediaUtils.setVisibility(isVisible ? View.GONE : View.VISIBLE,
                viewBottomTabs, mediaControllerLayout, toolBar.getToolbar());

        if (!isVisible) {
            restartHideTimer();
        } else {
            cancelHideTimer();
        }
    }

    @Override
    public void onNearEnd() {
        // Near the end the controls are forced visible and the timer is cancelled, so they stay
        // up.
        cancelHideTimer();
        MediaUtils.setVisibility(View.VISIBLE,
                viewBottomTabs, mediaControllerLayout, toolBar.getToolbar());
    }

    public final void startPlayback() {
        // Any file still playing is stopped first so that switching videos does not overlap them.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        videoView.setVideoPath(video.getPath());
        videoView.start();

        // The saved position resets to 0, so a pause and resume on the new video does not seek to
        // the old video's time.
        mediaController.setPosition(0);

        // The listeners are set after start(); because VideoView prepares asynchronously,
        // onPrepared still fires for this file.
        videoView.setOnPreparedListener(mediaPlayer -> onPrepared(mediaPlayer));
        videoView.setOnCompletionListener(mediaPlayer -> onCompletion(mediaPlayer));

        restartHideTimer();
    }

    public final void restartHideTimer() {
        cancelHideTimer();
        // Duration and interval are both 4 seconds and onTick is empty, so the only effect is
        // onFinish about 4 s after start.
        hideTimer = new CountDownTimer(AppHelper.secondsToMillis(4), AppHelper.secondsToMillis(4)) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When the timer runs out it calls toggleControls.
                viewPresenter.toggleControls();
            }
        };
        hideTimer.start();
    }

    public final void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            // Setting the field to null marks that no timer is pending, which makes repeated
            // cancels harmless.
            hideTimer = null;
        }
    }

}
