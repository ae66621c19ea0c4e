/*
 * Shows a full-screen overlay that guides the user to enable usage access. The view is added to
 * the WindowManager in onCreate and removed in onDestroy, and click and timeout handling are wired
 * in a callback posted to the view. A tap on the root view, the end of hideDelay seconds, or any
 * failure during setup stops the service. START_NOT_STICKY keeps the system from recreating it
 * after it is killed.
 */
package com.app.base.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.utils.language.LBaseService;
import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;

public class GuideEnableUsageAccessService extends LBaseService {

    public View guideView;
    public Context appContext;
    public WindowManager windowManager;
    /**
     * Seconds before the guide closes itself; AppHelper.secondsToMillis converts it, so 5 keeps
     * the guide up for 5 seconds.
     */
    public int hideDelay = 5;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        try {
            guideView = LayoutInflater.from(appContext).inflate(R.layout.guide_enable_usage_access, null);
            addGuideView();
            guideView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            // Posting delays the click and timeout setup until the view is attached to the window.
            guideView.post(this::showGuideSafely);
        } catch (Exception e) {
            stopSelf();
        }
    }

    public void addGuideView() {
        if (guideView == null) {
            stopSelf();
            return;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        // Fixes the overlay to portrait whatever the current orientation.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        windowManager.addView(guideView, layoutParams);
    }

    private void showGuideSafely() {
        try {
            setupGuideView();
        } catch (Exception e) {
            stopSelf();
        }
    }

    public final void setupGuideView() {
        if (guideView != null) {
            View rootView = guideView.findViewById(R.id.view_root);
            rootView.setOnClickListener(this::onGuideClicked);
            // Hide sau hideDelay giay
            guideView.postDelayed(this::onGuideTimeout, AppHelper.secondsToMillis(hideDelay));
        }
    }

    private void onGuideClicked(View view) {
        stopSelf();
    }

    private void onGuideTimeout() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        try {
            // removeView throws for a view that was never added, as when addGuideView failed, so
            // the error is caught and only logged.
            if (guideView != null && windowManager != null) {
                windowManager.removeView(guideView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }
}
