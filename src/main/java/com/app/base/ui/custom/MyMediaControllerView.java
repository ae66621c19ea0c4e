/*
 * Plain controller object, not a View, that binds the playback controls inside a given root view
 * and ties a SeekBar to a VideoView. startPlayback sets the bar's range to the video's duration
 * and starts a loop that copies the play position into the bar; dragging the bar seeks the video.
 * Button taps update the shared position, the playing flag and the pause icon, then report to the
 * listener, which does the playback work. setVideoView must come before startPlayback or any tap
 * that reads the video.
 */
package com.app.base.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.ResourceCompat;

public class MyMediaControllerView {
    @BindView(R.id.btn_ffwd)
    public ImageView btnFfwd;
    @BindView(R.id.btn_next_video)
    public ImageView btnNext;
    @BindView(R.id.btn_pause)
    public ImageView btnPause;
    @BindView(R.id.btn_prev_video)
    public ImageView btnPrev;
    @BindView(R.id.btn_rew)
    public ImageView btnRew;
    public Context context;
    /**
     * True from the start of a drag until the next progress change, which then seeks the video.
     */
    public boolean seeking;
    public MediaControlListener listener;
    @BindView(R.id.time_progress)
    public SeekBar mProgress;
    /**
     * Target position in the video's milliseconds, moved by fast-forward and rewind and reset to 0
     * by stopPlayback.
     */
    public int position;
    public View rootView;
    public boolean playing = true;
    /**
     * Reposts itself every 10 ms while the bar is bound; stopProgressUpdates or unbinding the bar
     * ends the loop.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mProgress != null) {
                mProgress.setProgress(videoView.getCurrentPosition());
                mProgress.postDelayed(progressUpdater, 10);
            }
        }
    };
    public VideoView videoView;

    public interface MediaControlListener {

        void onForward(int position);

        void onNearEnd();

        void onNextVideo();

        void onPlayPauseToggled(boolean playing);

        void onPrevVideo();

        void onRewind(int position);

        void onSeekTracking(boolean tracking);
    }

    public MyMediaControllerView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        this.mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to where the drag ended, then reports true; the start of a drag reports
                // false.
                MyMediaControllerView.this.videoView.seekTo(seekBar.getProgress());
                if (listener != null) {
                    listener.onSeekTracking(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                if (listener != null) {
                    listener.onSeekTracking(false);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seeking) {
                    MyMediaControllerView.this.videoView.seekTo(progress);
                    seeking = false;
                }
                // Fires on every change within 300 of the end, so it can repeat; with a duration
                // of 60000, progress 59800 leaves 200 and fires.
                if (mProgress.getMax() - progress < 300 && listener != null) {
                    listener.onNearEnd();
                }
            }
        });
    }

    public void stopPlayback() {
        // Only resets state and the icon; the video and the update loop are left as they are.
        playing = false;
        btnPause.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_play_white));
        position = 0;
    }

    public int getPosition() {
        return position;
    }

    public void stopProgressUpdates() {
        mProgress.removeCallbacks(progressUpdater);
    }

    public void startPlayback() {
        playing = true;
        btnPause.setImageDrawable(ResourceCompat.getDrawable(context, R.drawable.ic_pause_white));
        mProgress.setProgress(videoView.getCurrentPosition());
        // The range matches the video's duration, so progress values are positions in the video.
        mProgress.setMax(videoView.getDuration());
        mProgress.post(progressUpdater);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(MediaControlListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.btn_ffwd, R.id.btn_next_video, R.id.btn_pause, R.id.btn_prev_video, R.id.btn_rew, R.id.media_controller})
    public void onClick(View view) {
        // Every tap plays the fade animation, including taps on the bare controller area, which
        // has no case below.
        view.startAnimation(AppHelper.fadeAnimation);
        switch (view.getId()) {
            case R.id.btn_ffwd:
                // Moves forward by secondsToMillis(15) from the tracked position and clamps to the
                // duration.
                position = (int) (position + AppHelper.secondsToMillis(15));
                if (position > videoView.getDuration()) {
                    position = videoView.getDuration();
                }
                if (listener != null) {
                    listener.onForward(position);
                }
                return;
            case R.id.btn_next_video:
                if (listener != null) {
                    listener.onNextVideo();
                    return;
                }
                return;
            case R.id.btn_pause:
                playing = !playing;
                // Captures where playback is at the toggle so later seeks start from there.
                position = videoView.getCurrentPosition();
                btnPause.setImageDrawable(ResourceCompat.getDrawable(context, playing ? R.drawable.ic_pause_white : R.drawable.ic_play_white));
                if (listener != null) {
                    listener.onPlayPauseToggled(playing);
                    return;
                }
                return;
            case R.id.btn_prev_video:
                if (listener != null) {
                    listener.onPrevVideo();
                    return;
                }
                return;
            case R.id.btn_rew:
                position = (int) (position - AppHelper.secondsToMillis(15));
                // Clamped at 0 so rewinding near the start lands on the beginning.
                if (position < 0) {
                    position = 0;
                }
                if (listener != null) {
                    listener.onRewind(position);
                }
                return;
            default:
                return;
        }
    }
}
