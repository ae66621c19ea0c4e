/*
 * Same panel as DiyViewWithIndicator, but inflateLayout supplies the landscape layout; all other
 * behaviour is inherited, so that layout must contain the same child ids.
 */
package com.app.base.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.topdev.applock.fingerprint.R;

public class DiyViewWithIndicatorLanscape extends DiyViewWithIndicator {
    public DiyViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.layout_diy_view_with_indicator_small_lanscape, this);
    }
}
