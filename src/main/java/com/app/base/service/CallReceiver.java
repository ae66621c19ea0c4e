package com.app.base.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import unnamed.LockSettings;

/**
 * Follows the phone's call state. When the screen comes back on during a call, the call screen is
 * brought back in front of the lock, unless incoming calls are locked too.
 */
public class CallReceiver extends BroadcastReceiver {
    public static volatile boolean screenOff;
    /**
     * Read from other calls than the receiver's own, hence volatile. Starts idle.
     */
    public static volatile String callState = TelephonyManager.EXTRA_STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // A broadcast without a state extra counts as idle, so resumeCall then does nothing.
            callState = state == null ? TelephonyManager.EXTRA_STATE_IDLE : state;
        }
    }

    /**
     * Acts only while a call is ringing or active and incoming calls are not locked.
     */
    public static void resumeCall(Context context) {
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(callState) || LockSettings.getInstance().isLockIncomingCall()) {
            return;
        }
        try {
            TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
            if (telecomManager != null) {
                // False opens the call screen without the dialpad.
                telecomManager.showInCallScreen(false);
            }
        } catch (SecurityException ignored) {
            // Without the phone permission the call screen stays where it is.
        }
    }
}
