/*
 * Landscape variant of the pattern lock view that only swaps the inflated layout; the parent
 * constructor binds the same four child ids, so that layout must define all of them.
 */
package com.app.base.themes.custom.pattern;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.topdev.applock.fingerprint.R;

public class PatternViewWithIndicatorLanscape extends PatternViewWithIndicator {

    public PatternViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_pattern_with_indicator_lanscape, this, true);
    }
}
