package com.google.android.utils.iap;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * STAND-IN for in-app billing, which can't be had here: the app stays unpaid. The purchase
 * dialog only says that the store is not available.
 */
public class PremiumManager {

    private final Activity activity;

    public PremiumManager(Activity activity) {
        this.activity = activity;
    }

    public static boolean isPremium() {
        return false;
    }

    public void showPurchaseDialog(boolean subscription) {
        new AlertDialog.Builder(activity)
                .setTitle("Remove ads")
                .setMessage("The store is not available.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
