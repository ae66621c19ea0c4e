/*
 * Chooses the default theme index and background drawable from BuildFlags.ENABLED. isLegacyDevice
 * always returns false, so its branches never run: an unset flag gives index 0 and bg1, and a set
 * flag gives 8 and bg9.
 */
package unnamed;

import com.topdev.applock.fingerprint.R;

public class ThemeUtils {
    public static boolean isActive() {
        return isFlagSet();
    }

    public static boolean isFlagSet() {
        return BuildFlags.ENABLED;
    }

    public static boolean isFlagUnset() {
        return !isFlagSet();
    }

    /**
     * Returns its second argument and ignores the first.
     */
    public static int pickSecond(int first, int second) {
        return second;
    }

    public static boolean isLegacyDevice() {
        return false;
    }

    public static int getDefaultThemeIndex() {
        if (isLegacyDevice()) {
            return 10;
        }
        if (isFlagUnset()) {
            return 0;
        }
        // The result is discarded; the index is always 8 when the flag is set.
        pickSecond(4, 8);
        return 8;
    }

    public static int getBackgroundRes() {
        int backgroundRes;
        if (isLegacyDevice()) {
            backgroundRes = R.drawable.bg11;
        } else if (isFlagUnset()) {
            backgroundRes = R.drawable.bg1;
        } else {
            pickSecond(R.drawable.bg5, R.drawable.bg9);
            // pickSecond's result is unused, so bg9 is always chosen when the flag is set.
            backgroundRes = R.drawable.bg9;
        }
        return backgroundRes;
    }
}
