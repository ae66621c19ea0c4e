package unnamed;

import com.google.android.utils.ads.FullAdListener;

/**
 * What a FullAdListener does by default on each ad event: it logs it.
 */
public class AdListenerHelper {

    /**
     * Only logs; implementers override the FullAdListener default to act on the event.
     */
    public static void onAdShown(FullAdListener listener) {
        LogUtils.log("ad shown", listener);
    }

    public static void onAdClicked(FullAdListener listener) {
        LogUtils.log("ad clicked", listener);
    }

    public static void onAdDismissed(FullAdListener listener) {
        LogUtils.log("ad dismissed", listener);
    }

    public static void onAdFailed(FullAdListener listener) {
        LogUtils.log("ad failed", listener);
    }
}
