package com.google.android.utils.iap;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.android.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PremiumManagerTest {

    @Test
    public void thePurchaseDialogLeavesTheAppUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new PremiumManager(activity).showPurchaseDialog(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(PremiumManager.isPremium());
        assertTrue(MyUtils.isFreeVersion());
    }
}
