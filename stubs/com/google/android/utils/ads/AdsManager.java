package com.google.android.utils.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * STAND-IN for the ad network, which can't be had here: no ad is fetched. A full ad is a plain
 * placeholder dialog that, once closed, answers its listener as a closed ad; a banner is a plain
 * placeholder view.
 */
public class AdsManager {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void showFullAd(Activity activity, FullAdListener listener) {
        if (!initialized || activity.isFinishing()) {
            listener.onAdFailed();
            listener.onAdFinished(1);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Ad placeholder")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnShowListener(d -> listener.onAdShown());
        dialog.setOnDismissListener(d -> {
            listener.onAdDismissed();
            listener.onAdFinished(0);
        });
        dialog.show();
    }

    public static void showBanner(ViewGroup container, String adUnitId) {
        TextView banner = new TextView(container.getContext());
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.LTGRAY);
        banner.setMinHeight(150);
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
