/*
 * Runs a fingerprint prompt in its own activity and reports the outcome to the rest of the app
 * through a local broadcast. onCreate sets the layout, makes a tap on the root view close the
 * screen, and calls startListening. startListening registers a receiver for close requests and
 * starts the scanner, but only when the sensor is ready and fingerprint unlock is enabled. Scanner
 * callbacks go out through sendResult as an error code and message; a match also closes the
 * screen. The receiver and the helper share one lifetime: stopListening releases both, either on a
 * close request or in onDestroy, and onResume closes the screen if app lock or fingerprint has
 * since been turned off.
 */
package com.app.base.ui.unlock_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;

import com.app.base.BaseApplication;
import com.topdev.applock.fingerprint.R;

import unnamed.FingerPrintCallback;
import unnamed.FingerPrintHelper;
import unnamed.FingerprintHelper;
import unnamed.FingerprintStatus;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LockSettings;
import unnamed.MessageUtils;
import unnamed.ThemeManager2;

public class AuthFingerPrintActivity extends Activity implements FingerPrintCallback {

    private final String TAG = getClass().getSimpleName();

    /**
     * Takes the application rather than an activity, so FLAG_ACTIVITY_NEW_TASK is set; starting an
     * activity from a non-activity context needs that flag.
     */
    public static void start(BaseApplication context){
        context.startActivity (new Intent(context, AuthFingerPrintActivity.class)
                .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK

                )

        );
    }

    /**
     * Non-null only between a successful startListening and stopListening; stopListening uses this
     * null check to decide whether the receiver also has to be unregistered.
     */
    public FingerPrintHelper fingerprintHelper;

    @Override
    public void onSuccess(FingerprintManager.CryptoObject result) {
        // The fixed code 442 marks a match for listeners of the result broadcast, apart from the
        // codes that onError passes through.
        sendResult(442, "success");
        finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(int code, String message) {
        // Unlike onSuccess, an error leaves the screen open; only the code and message are
        // broadcast.
        sendResult(code, message);
    }

    /**
     * Both must hold: the hardware status is READY_FOR_USE and the fingerprint option is on in
     * ThemeManager2; checked at start and again on every resume.
     */
    public final boolean isFingerprintAvailable() {
        return FingerprintHelper.getStatus(
                this) == FingerprintStatus.READY_FOR_USE
                && ThemeManager2
                .getInstance()
                .isFingerprintEnabled();
    }
    /**
     * A local broadcast reaches only receivers in this process; listeners read the errorCode and
     * errorMessage extras.
     */
    public void sendResult(int code, String message){
        Intent intent = new Intent("com.fingerlock.result.authen");
        intent.putExtra("errorCode", code);
        intent.putExtra("errorMessage", message);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(intent);
    }

    public void startListening() {
        // When fingerprint is unavailable nothing is registered and fingerprintHelper stays null,
        // so a later stopListening does nothing.
        if (isFingerprintAvailable()) {
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(resultReceiver, new IntentFilter("com.topdev.applock.fingerprint.action"));
            fingerprintHelper = FingerPrintHelper.create(this, this);
            fingerprintHelper.startListening();
        }
    }

    public BroadcastReceiver resultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the message finish_now closes the screen; any other broadcast on this action is
            // ignored.
            if (intent != null && "finish_now".equals(intent.getStringExtra("errorMessage"))){
                stopListening();
                finish();
            }
        }
    };

    public void stopListening() {
        if (fingerprintHelper != null) {
            fingerprintHelper.stopListening();
            fingerprintHelper = null;
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(resultReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_finger_print);
        // A tap anywhere on the root view dismisses the prompt without sending any result.
        findViewById(R.id.view_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A failure while starting the scanner only shows a toast, and the screen stays open.
        try {
            startListening();
        } catch (Exception e) {
            MessageUtils.showToast(R.string.start_auth_finger_error);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Settings can change while the screen is in the background, so these checks run on each
        // resume and not just on create.
        if (!LockSettings.getInstance().isAppLockEnabled() || !isFingerprintAvailable()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the scanner and the receiver so that neither outlives the activity.
        stopListening();
        super.onDestroy();
    }
}
