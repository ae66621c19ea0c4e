package unnamed;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Results of a FingerPrintHelper session.
 */
public interface FingerPrintCallback {
    /**
     * With FingerPrintHelper this is null: it authenticates without a CryptoObject.
     */
    void onSuccess(FingerprintManager.CryptoObject result);

    /** A wrong finger (FingerPrintHelper.ERROR_NOT_MATCH), a retry hint (ERROR_TRY_AGAIN) or a system error. */
    void onError(int code, String message);

    /** The system ended the session (cancelled or stopped). */
    void onCancel();
}
