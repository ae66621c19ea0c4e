/*
 * Builds one drawer row with an icon, an optional switch, a title and an optional subtitle.
 * initAttrs reads the row's XML attributes into the public fields, and initViews applies them to
 * the child views. initViews therefore relies on running after initAttrs and after navIcon,
 * navSwitch, navText1 and navText2 have been bound from the layout. The remaining methods let
 * callers read or drive the switch and replace the subtitle.
 */
package com.app.base.ui.custom.navigationdrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.app.base.ui.custom.BaseCustomView;
import com.topdev.applock.fingerprint.R;

import unnamed.StyleableAttrs;

public class NavigationItem extends BaseCustomView {

    @BindView(R.id.nav_icon)
    public ImageView navIcon;

    @BindView(R.id.nav_switch)
    public SwitchCompat navSwitch;

    @BindView(R.id.nav_text1)
    public TextView navText1;

    @BindView(R.id.nav_text2)
    public TextView navText2;

    public String subtitle;

    public boolean switchVisible = false;

    /**
     * Replaced in initAttrs by the attribute value, which is null when the attribute is absent.
     */
    public String title = "";
    public boolean allCaps = false;
    /**
     * Here and in iconResource, -1 means no value was given; initViews then skips the tint or
     * hides the icon.
     */
    public int iconColor = -1;
    public int iconResource = -1;

    public NavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        TypedArray array = getContext()
                .obtainStyledAttributes(attrs, StyleableAttrs.NavigationItem, 0, 0);
        // Recycled in finally so the TypedArray is released even if a read throws.
        try {
            // Indices follow the attribute order of the NavigationItem styleable.
            iconResource = array.getResourceId(R.styleable.NavigationItem_NI_ICON, -1);
            title = array.getString(R.styleable.NavigationItem_NI_TITLE);
            allCaps = array.getBoolean(R.styleable.NavigationItem_NI_TITLE_UPPER, false);
            // The tone is kept as a color resource id, not a color; initViews resolves it with
            // getColor.
            iconColor = array.getResourceId(R.styleable.NavigationItem_NI_TONE, -1);
            switchVisible = array.getBoolean(R.styleable.NavigationItem_NI_SWITCH, false);
            subtitle = array.getString(R.styleable.NavigationItem_NI_TITLE_SUB);
        } finally {
            array.recycle();
        }
    }

    @Override
    public void initViews() {
        if (iconResource != -1) {
            navIcon.setImageDrawable(
                    getResources().getDrawable(iconResource));
        } else {
            // With no icon attribute, the icon is removed from the layout rather than left blank.
            navIcon.setVisibility(GONE);
        }

        if (iconColor != -1) {
            navIcon.setColorFilter(getResources().getColor(iconColor));
        }

        if (switchVisible) {
            navSwitch.setVisibility(VISIBLE);
        }

        navText1.setText(title);
        // A null or empty subtitle hides the second line; setText2 applies the same rule later.
        navText2.setVisibility(!TextUtils.isEmpty(subtitle) ? VISIBLE : GONE);
        navText2.setText(subtitle);

        if (allCaps) {
            navText1.setAllCaps(true);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_navigation;
    }

    /**
     * Reads the switch state even when the switch is not shown.
     */
    public boolean isSwitchChecked() {
        return navSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        navSwitch.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        navSwitch.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    public void setText2(String text) {
        navText2.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
        navText2.setText(text);
    }
}
