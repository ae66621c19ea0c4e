package com.app.base.ui.settings.preventuninstall;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppHelper;

/**
 * The device admin that keeps the app from being uninstalled while prevent-uninstall is on.
 */
public class SampleDeviceAdminReceiver extends DeviceAdminReceiver {
    @Override
    public void onDisabled(Context context, Intent intent) {
        // When the user removes the admin rights, the prevent-uninstall setting is turned off to
        // match.
        AppHelper.setPreventUninstall(false);
    }
}
