/*
 * Custom layout that inflates a fixed button layout into itself and applies an optional background
 * and text from its XML attributes. The constructor reads the attributes before inflating, so both
 * fields are set by the time initView uses them; disabling the button also dims it.
 */
package com.app.base.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.topdev.applock.fingerprint.R;

import unnamed.StyleableAttrs;

public class CustomButton extends RelativeLayout {
    public View container;
    public TextView contentView;

    public int backgroundRes;

    public String text;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_button, this);
        contentView = findViewById(R.id.tv_custom_button_content);
        container = findViewById(R.id.layout_custom_button_container);
        // -1 is the no-background value passed to getResourceId, leaving the inflated layout's own
        // background.
        if (backgroundRes != -1) container.setBackgroundResource(backgroundRes);
        if (text != null) contentView.setText(text);
    }

    public final void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomButton, 0, 0);
        try {
            backgroundRes = a.getResourceId(R.styleable.CustomButton_CB_BACKGROUND, -1);
            text = a.getString(R.styleable.CustomButton_CB_TEXT);
            // Recycled before inflating, since the values are already copied into fields.
            a.recycle();
            initView();
        } catch (Throwable th) {
            a.recycle();
            throw th;
        }
    }

    public void setText(String text) {
        contentView.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons drop to 0.3 opacity; enabling restores full opacity.
        setAlpha(enabled ? 1.0f : 0.3f);
    }
}
