package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

/**
 * Reads the state of the fingerprint sensor.
 */
public class FingerprintHelper {
    /** Wrong fingers accepted on an unlock view before the fingerprint input is cancelled. */
    public static final int MAX_FAILED_ATTEMPTS = 5;

    public static FingerprintStatus getStatus(Context context) {
        // FingerprintManager exists from API 23 only.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return FingerprintStatus.NOT_SUPPORT;
        }
        try {
            FingerprintManager manager = context.getSystemService(FingerprintManager.class);
            // No manager or no sensor reads as no support.
            if (manager == null || !manager.isHardwareDetected()) {
                return FingerprintStatus.NOT_SUPPORT;
            }
            // READY_FOR_USE needs at least one enrolled finger.
            return manager.hasEnrolledFingerprints() ? FingerprintStatus.READY_FOR_USE : FingerprintStatus.NOT_ENROLLED;
        } catch (Exception e) {
            // Any error while reading the sensor state reads as no support.
            return FingerprintStatus.NOT_SUPPORT;
        }
    }
}
