/*
 * Same indicator row as its parent, but the parent constructor calls this overridden
 * inflateLayout, so the small layout is used from construction on.
 */
package com.app.base.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.topdev.applock.fingerprint.R;

public class IndicatorViewSmall extends IndicatorView
{
    public IndicatorViewSmall(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void inflateLayout()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator_small, this);
    }
}
