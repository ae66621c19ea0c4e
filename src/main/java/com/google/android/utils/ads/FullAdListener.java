package com.google.android.utils.ads;

import unnamed.AdListenerHelper;

/**
 * Told what became of a full-screen ad. onAdFinished comes last, with 0 when the ad was closed
 * or none was due.
 */
public interface FullAdListener {

    default void onAdShown() {
        AdListenerHelper.onAdShown(this);
    }

    default void onAdClicked() {
        AdListenerHelper.onAdClicked(this);
    }

    default void onAdDismissed() {
        AdListenerHelper.onAdDismissed(this);
    }

    default void onAdFailed() {
        AdListenerHelper.onAdFailed(this);
    }

    /**
     * Does nothing by default, unlike the other events, which log through AdListenerHelper.
     */
    default void onAdFinished(int code) {
    }
}
