/*
 * Connects the media controller's five buttons and progress bar to its fields and sends taps on
 * the buttons and the controller area to its onClick. Each clickable view is kept here so unbind
 * can detach its listener, and the progress bar gets no click handler. Unbind nulls the bar field,
 * which also ends the controller's progress loop, and can run only once.
 */
package com.app.base.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class MyMediaControllerView_ViewBinding implements Unbinder {
    /**
     * One view per click source, held only so unbind can detach each listener.
     */
    public View btnFfwdView;
    public View btnNextView;
    public View btnPauseView;
    public View btnPrevView;
    public View btnRewView;
    public MyMediaControllerView target;
    public View mediaControllerView;

    /**
     * Runs from ButterKnife.bind in the controller's constructor.
     */
    public MyMediaControllerView_ViewBinding(MyMediaControllerView target, View source) {
        this.target = target;
        View view = ViewFinder.findRequiredView(source, R.id.btn_ffwd, "field 'btnFfwd' and method 'onClick'");
        target.btnFfwd = ViewFinder.castView(view, R.id.btn_ffwd, "field 'btnFfwd'", ImageView.class);
        this.btnFfwdView = view;
        // The debouncing listener ignores a tap while an earlier one is still pending on the main
        // thread, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Next, pause, previous and rewind follow the same find, cast and listener steps.
        view = ViewFinder.findRequiredView(source, R.id.btn_next_video, "field 'btnNext' and method 'onClick'");
        target.btnNext = ViewFinder.castView(view, R.id.btn_next_video, "field 'btnNext'", ImageView.class);
        this.btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'onClick'");
        target.btnPause = ViewFinder.castView(view, R.id.btn_pause, "field 'btnPause'", ImageView.class);
        this.btnPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_prev_video, "field 'btnPrev' and method 'onClick'");
        target.btnPrev = ViewFinder.castView(view, R.id.btn_prev_video, "field 'btnPrev'", ImageView.class);
        this.btnPrevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_rew, "field 'btnRew' and method 'onClick'");
        target.btnRew = ViewFinder.castView(view, R.id.btn_rew, "field 'btnRew'", ImageView.class);
        this.btnRewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a field only; its seek handling is set in setVideoView, not here.
        target.mProgress = ViewFinder.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgress'", SeekBar.class);
        // The controller area is a click source only, with no field.
        View mediaController = ViewFinder.findRequiredView(source, R.id.media_controller, "method 'onClick'");
        this.mediaControllerView = mediaController;
        mediaController.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyMediaControllerView target = this.target;
        if (target != null) {
            // Clearing target first makes a second unbind throw the IllegalStateException below.
            this.target = null;
            target.btnFfwd = null;
            target.btnNext = null;
            target.btnPause = null;
            target.btnPrev = null;
            target.btnRew = null;
            // With the bar null, the progress loop stops reposting itself.
            target.mProgress = null;
            // Listeners are removed so the views stop calling into the released controller.
            this.btnFfwdView.setOnClickListener(null);
            this.btnFfwdView = null;
            this.btnNextView.setOnClickListener(null);
            this.btnNextView = null;
            this.btnPauseView.setOnClickListener(null);
            this.btnPauseView = null;
            this.btnPrevView.setOnClickListener(null);
            this.btnPrevView = null;
            this.btnRewView.setOnClickListener(null);
            this.btnRewView = null;
            this.mediaControllerView.setOnClickListener(null);
            this.mediaControllerView = null;
            // No super call: this class implements Unbinder directly.
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
