/*
 * Reacts to package broadcasts: on an install it offers to lock the new app, and on removal it
 * drops that package from the locked list. onReceive first starts AppCheckServices, then needs
 * usage access before doing anything else. The lock offer goes through startNewAppService, which
 * starts NewAppInstalledService and falls back to showLockDialog's overlay AlertDialog if starting
 * the service throws. Either way the package is added to LockSettings only when the user confirms.
 */
package com.app.base.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.LockSettings;
import unnamed.ResourceCompat;
import unnamed.StringChecker;
import unnamed.ThemeManager2;
import unnamed.ThemeUtils;
import unnamed.VersionHelper;

public class NewAppInstalledReceiver extends BroadcastReceiver {

    public NewAppInstalledReceiver() {
        super();
    }

    /**
     * OK adds the package to the locked apps; Cancel only closes the dialog.
     */
    public void showLockDialog(Context context, String appName, String packageName) {
        // Shown only when MyUtils.canDrawOverlays() returns true.
        if (MyUtils.canDrawOverlays()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.app_name)).setIcon(ResourceCompat.getDrawable(context, R.drawable.app_icon)).setMessage(AppHelper.joinWithSpaces(context.getString(R.string.msg_do_you_wan_to_lock), appName, "?")).setPositiveButton(context.getString(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LockSettings.getInstance().addLockedApp(packageName);
                        }
                    });
            builder.setNegativeButton(context.getString(android.R.string.cancel), null);
            AlertDialog alertDialog = builder.create();
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A receiver has no activity window, so the dialog uses the overlay window type on
            // Android O and later and TYPE_PHONE before.
            alertDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Every key is consumed; back cancels only on key release, so one press
                    // cancels once.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            dialog.cancel();
                        }
                    }
                    return true;
                }
            });
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();
        }
    }

    /**
     * Does nothing unless MyUtils.canDrawOverlays() is true; the extras use the keys APP_NAME and
     * PACKGE_NAME, as NewAppInstalledService reads them.
     */
    public void startNewAppService(Context context, String appName, String packageName) {
        if (MyUtils.canDrawOverlays()) {
            try {
                Intent newAppIntent = new Intent(context, NewAppInstalledService.class);
                newAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newAppIntent.putExtra("APP_NAME", appName);
                newAppIntent.putExtra("PACKGE_NAME", packageName);
                ResourceCompat.startService(context, newAppIntent);
            } catch (Exception e) {
                // Fall back to a system dialog when the service cannot be started
                showLockDialog(context, appName, packageName);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Stops early for a null intent, an empty action or when ThemeUtils.isLegacyDevice()
            // is true.
            if (intent == null || TextUtils.isEmpty(intent.getAction()) || ThemeUtils.isLegacyDevice())
                return;

            // Started before the MyUtils.hasUsageAccess check, so every package event keeps AppCheckServices
            // running.
            ResourceCompat.startServiceCompat(context, new Intent(context, AppCheckServices.class));
            if (!MyUtils.hasUsageAccess(context)) {
                return;
            }

            // Replace events always pass; add and remove events pass only when not part of a
            // replace, so an update, which sends REMOVED with EXTRA_REPLACING true, does not drop
            // the app's lock.
            if (intent.getAction()
                    .equals(Intent.ACTION_PACKAGE_REPLACED) || !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                if (intent.getAction()
                        .equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // The data string has the form "package:com.example.app"; splitting on ':' and
                    // taking the last piece yields "com.example.app".
                    String packageName = intent.getDataString()
                            .split(":")[intent.getDataString()
                            .split(":").length - 1];
                    // Prompts only when the prompt is on, locking is on and getPassword is not
                    // empty.
                    if (LockSettings.getInstance().isAskLockNewApp() && LockSettings.getInstance().isAppLockEnabled() && !StringChecker.isEmpty(ThemeManager2.getInstance()
                            .getPassword())) {
                        try {
                            // A failed name lookup or service start is caught here, so the outer
                            // handler is not reached for it.
                            String appName = VersionHelper.getAppName(packageName);
                            startNewAppService(context, appName, packageName);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                if (intent.getAction()
                        .equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    String packageName = intent.getDataString()
                            .split(":")[intent.getDataString()
                            .split(":").length - 1];
                    // Removes the uninstalled package from the locked list so it is not kept
                    // there.
                    LockSettings.getInstance().removeLockedApp(packageName);
                }
            }
        } catch (Exception ex) {
            // Any other failure, such as a missing data string, is printed and the broadcast is
            // otherwise ignored.
            ex.printStackTrace();
        }

    }
}
