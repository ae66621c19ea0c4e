/*
 * Binds MainFragment's view fields from its inflated layout and sends clicks on the add button to
 * addToVault through ButterKnife's debouncing listener. The constructor looks up each required
 * view by id, passing a label that names the field or method it serves. unbind clears those fields
 * and removes the click listener; a second unbind throws IllegalStateException.
 */
package com.app.base.ui.main;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class MainFragment_ViewBinding implements Unbinder {
    public MainFragment target;
    /**
     * Kept so that unbind can remove the click listener it set on the add button.
     */
    public View clickedView;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;
        target.appBarSlidingTab = ViewFinder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarSlidingTab'", AppBarLayout.class);
        View view = ViewFinder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'addToVault'");
        target.btnAdd = ViewFinder.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
        clickedView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap adds to
        // the vault once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addToVault();
            }
        });
        target.slidingTabs = ViewFinder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
        target.tvLoading = ViewFinder.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        target.viewRoot = ViewFinder.findRequiredView(source, R.id.main_container, "field 'viewRoot'");
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes any later unbind call hit
        // the already-cleared check.
        MainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.appBarSlidingTab = null;
        target.btnAdd = null;
        target.slidingTabs = null;
        target.tvLoading = null;
        target.viewRoot = null;
        target.mViewPager = null;

        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
