/*
 * Fingerprint screen that works like FingerPrintViewWithIndicator except that getContentLayout
 * inflates the landscape layout. The parent binds views by id right after inflating, so that
 * layout must contain every bound id.
 */
package com.app.base.themes.custom.fingerprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.topdev.applock.fingerprint.R;

public class FingerPrintViewWithIndicatorLanscape extends FingerPrintViewWithIndicator {
    public FingerPrintViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getContentLayout() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.layout_fingerprint_lock_lanscape, this);
    }
}
