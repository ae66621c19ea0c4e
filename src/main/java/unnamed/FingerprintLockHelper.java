/*
 * Picks the enrol screen on Android P and later and the security settings before that. It falls
 * back to the security settings when no activity handles the chosen intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system screen where a fingerprint is enrolled.
 */
public class FingerprintLockHelper {
    public static void openFingerprintSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Settings.ACTION_FINGERPRINT_ENROLL : Settings.ACTION_SECURITY_SETTINGS);
        // A failed start is shown to the user as a retry toast rather than thrown.
        try {
            activity.startActivity(intent.resolveActivity(activity.getPackageManager()) != null ? intent : new Intent(Settings.ACTION_SECURITY_SETTINGS));
        } catch (Exception e) {
            MessageUtils.showToast(com.topdev.applock.fingerprint.R.string.please_try_again);
        }
    }
}
