/*
 * Binds ThemeStoreFragment's TabLayout and ViewPager by id, both required, and sets them to null
 * on unbind. setupViewPager uses both fields, so binding must be done before initViews runs. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.app.base.ui.theme;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class ThemeStoreFragment_ViewBinding implements Unbinder {
    public ThemeStoreFragment target;

    public ThemeStoreFragment_ViewBinding(ThemeStoreFragment target, View source) {
        this.target = target;

        target.mTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ThemeStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
