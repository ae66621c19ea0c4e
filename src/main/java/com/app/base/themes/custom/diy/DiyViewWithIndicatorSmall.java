/*
 * Same panel as DiyViewWithIndicator; the inflateLayout override inflates the same small layout
 * the parent already uses, so it behaves like its parent.
 */
package com.app.base.themes.custom.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.topdev.applock.fingerprint.R;

public class DiyViewWithIndicatorSmall extends DiyViewWithIndicator {
    public DiyViewWithIndicatorSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.layout_diy_view_with_indicator_small, this);
    }
}
