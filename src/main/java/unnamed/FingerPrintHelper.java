/*
 * startListening opens a session on the system FingerprintManager with this object as its
 * callback, and stopListening cancels it through the CancellationSignal. The system callbacks are
 * mapped onto FingerPrintCallback: a match goes to onSuccess, a rejected finger to
 * ERROR_NOT_MATCH, a help hint to ERROR_TRY_AGAIN and a cancel to onCancel. Any other error is
 * passed on with its system code. The cancelled flag records whether the session was stopped, by
 * stopListening or by a system cancel.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * One fingerprint listening session on FingerprintManager, reported to a FingerPrintCallback.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerPrintHelper extends FingerprintManager.AuthenticationCallback {
    public static final int ERROR_NOT_MATCH = 456;
    public static final int ERROR_TRY_AGAIN = 843;

    public FingerprintManager manager;
    public FingerPrintCallback callback;
    public CancellationSignal cancellationSignal;
    public boolean cancelled;

    public static FingerPrintHelper create(Context context, FingerPrintCallback callback) {
        FingerPrintHelper helper = new FingerPrintHelper();
        helper.manager = context.getSystemService(FingerprintManager.class);
        helper.callback = callback;
        return helper;
    }

    public void startListening() {
        // Without the system service nothing starts and no callback ever comes.
        if (manager == null) {
            return;
        }
        cancelled = false;
        // A fresh signal for each session, since a cancelled signal stays cancelled and can't be
        // reused.
        cancellationSignal = new CancellationSignal();
        manager.authenticate(null, cancellationSignal, 0, this, null);
    }

    public void stopListening() {
        cancelled = true;
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onSuccess(result.getCryptoObject());
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onError(ERROR_NOT_MATCH, "Fingerprint not recognized");
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        callback.onError(ERROR_TRY_AGAIN, String.valueOf(helpString));
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // Both the system cancel and the user cancel end the session through onCancel, without an
        // error.
        if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
            cancelled = true;
            callback.onCancel();
        } else {
            callback.onError(errorCode, String.valueOf(errString));
        }
    }
}
