/*
 * Shows a panel asking whether to lock a newly installed app, as a system overlay window filled
 * from the APP_NAME and PACKGE_NAME extras. onCreate inflates the panel and, if
 * MyUtils.canDrawOverlays() is true, attaches a zero-size empty window plus the panel window, then
 * posts showDialog to set the text and wire the buttons. onStartCommand stores the app name and
 * package that the buttons read later. Each of the four buttons stops the service, and onDestroy
 * removes both windows.
 */
package com.app.base.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.base.ui.unlock_app.StartupActivity;
import com.google.android.utils.MyUtils;
import com.google.android.utils.language.LBaseService;
import com.topdev.applock.fingerprint.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LockSettings;
import unnamed.LogUtils;
import unnamed.MessageUtils;
import unnamed.ThemeUtils;
import unnamed.VersionHelper;

public class NewAppInstalledService extends LBaseService {

    public WindowManager windowManager;
    public View emptyOverlayView;
    public View dialogView;

    /**
     * Empty until onStartCommand fills them; they are only filled while packageName is still
     * empty.
     */
    public String appName = "", packageName = "";
    public Context context;

    public NewAppInstalledService() {
    }

    @SuppressLint({"InlinedApi",
            "InflateParams"})
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // A zero-size view that addOverlayViews adds as a second window next to the panel.
        emptyOverlayView = new View(this);
        try {
            dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.new_app_installed_dialog, null);
            boolean isPermissionGranted = checkPermissionAndShow();
            // Without the condition checked by MyUtils.canDrawOverlays(), the service has already stopped itself
            // and nothing is shown.
            if (!isPermissionGranted)
                return;
            dialogView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

            dialogView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        showDialog();
                    } catch (Exception e) {
                        LogUtils.logException(e);
                        stopSelf();
                    }
                }
            });
        } catch (Exception ex) {

            stopSelf();
        }
    }

    /**
     * Returns true after adding the windows and false after stopSelf when overlays are not
     * allowed; if the check throws it returns true, so onCreate goes on.
     */
    public boolean checkPermissionAndShow() {
        try {
            if (MyUtils.canDrawOverlays()) {
                addOverlayViews();
                return true;
            }
            stopSelf();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public void addOverlayViews() {
        // Windows are added on a legacy device or when overlays are allowed; any failure while
        // adding is printed and skipped.
        if (ThemeUtils.isLegacyDevice() || MyUtils.canDrawOverlays()) {
            try {

                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                if (emptyOverlayView != null) {
                    // A 0x0, non-focusable, non-touch-modal window: it takes no input and lets
                    // touches outside pass through.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            0,
                            0,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                            PixelFormat.TRANSLUCENT);

                    wm.addView(emptyOverlayView, params);
                }

                // The panel spans the width with its height from content; flags 0 leave it
                // focusable and touch-modal.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                        0,
                        PixelFormat.TRANSLUCENT);

                wm.addView(dialogView, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each removal has its own try, so failing to remove one window still lets the other be
        // removed.
        try {
            if (dialogView != null && windowManager != null)
                windowManager.removeView(dialogView);
        } catch (Exception ignored) {
        }
        try {
            if (emptyOverlayView != null && windowManager != null)
                windowManager.removeView(emptyOverlayView);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or missing extras leaving packageName null, lets a later start fill the
        // fields.
        super.onStartCommand(intent, flags, startId);
        // A request that comes while a panel is up keeps that panel's app, so Yes locks the app it
        // names.
        if (intent != null && TextUtils.isEmpty(packageName)) {
            appName = intent.getStringExtra("APP_NAME");
            packageName = intent.getStringExtra("PACKGE_NAME");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void onNeverAskClick(View v) {
        // Opens StartupActivity with the OPEN_NAVIGATION_SCREEN action, then stops the panel.
        openStartupScreen("OPEN_NAVIGATION_SCREEN");
        NewAppInstalledService.this.stopSelf();
    }

    private void onNoClick(View v) {
        NewAppInstalledService.this.stopSelf();
    }

    private void onYesClick(View v) {
        // Locks the package named in the panel, then closes the panel.
        LockSettings.getInstance().addLockedApp(packageName);
        NewAppInstalledService.this.stopSelf();
    }

    private void onOpenAppClick(View v) {
        // VersionHelper.launchApp starts the newly installed app before the panel closes.
        VersionHelper.launchApp(packageName);
        NewAppInstalledService.this.stopSelf();
    }

    public final void showDialog() {
        ((TextView) dialogView.findViewById(R.id.tv_lock_app))
                .setText(Html.fromHtml(getStringRes(R.string.msg_do_you_wan_to_lock_2) + " '<font color='#457ecb'>" + appName + "'</font>" + " ?"));
        dialogView.findViewById(R.id.btn_no)
                .setOnClickListener(view -> onNoClick(view));
        dialogView.findViewById(R.id.btn_yes)
                .setOnClickListener(view -> onYesClick(view));
        TextView btnNeverAsk = dialogView.findViewById(R.id.btn_open_settings);
        // The go-to-settings part is shown underlined and coloured after the never-ask text.
        btnNeverAsk.setText(Html.fromHtml(getStringRes(R.string.action_never_ask_this) + "  <font color='#457ecb'><u>" + getStringRes(R.string.action_go_to_settings) + "</u></font>"));
        btnNeverAsk.setOnClickListener(view -> onNeverAskClick(view));
        dialogView.findViewById(R.id.btn_open_it)
                .setOnClickListener(view -> onOpenAppClick(view));
    }

    public final void openStartupScreen(String action) {
        // The KILL_ALL_ACTIVITY local broadcast goes out before the launch, so listeners can close
        // their screens first.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.topdev.applock.fingerprint.KILL_ALL_ACTIVITY"));
        try {
            Intent mainIntent = new Intent(NewAppInstalledService.this, StartupActivity.class);
            // NEW_TASK is needed to start an activity from a service; CLEAR_TASK starts
            // StartupActivity in a fresh task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mainIntent.putExtra("action", action);
            context.startActivity(mainIntent);
        } catch (Exception e) {
            MessageUtils.showToast(R.string.please_try_again);
        }

    }

    /**
     * Uses the context set in onCreate, so this works only after onCreate.
     */
    public final String getStringRes(int id) {
        return context.getString(id);
    }

}
