/*
 * Binds MainHomeActivity's views for ButterKnife on top of the base activity binding, which is
 * created first through super. The enable-service button is both a field and a debounced click
 * target, the bottom bar and toolbar are fields only, and the item_scan view is bound only for its
 * click, which opens the apps page. unbind clears the fields and click listeners before calling
 * the base unbind, and a second call throws IllegalStateException.
 */
package com.app.base.ui.main;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class MainHomeActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    public MainHomeActivity target;
    /**
     * The click targets are kept here so that unbind can remove their listeners; item_scan has no
     * field on the activity.
     */
    public View enableServiceView;
    public View scanView;

    public MainHomeActivity_ViewBinding(final MainHomeActivity target, View source) {
        super(target, source);
        this.target = target;
        View view = ViewFinder.findRequiredView(source, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService' and method 'enableBackgroundService'");
        target.btnEnableBkgService = ViewFinder.castView(view, R.id.btn_enable_backgroud_service, "field 'btnEnableBkgService'", ImageButton.class);
        this.enableServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enableBackgroundService();
            }
        });
        target.bottomNavBar = ViewFinder.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottomNavBar'", BottomNavigationView.class);
        target.mToolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // Bound for its click only, so the label names the method and no field.
        View scanItem = ViewFinder.findRequiredView(source, R.id.item_scan, "method 'showAppsPage'");
        this.scanView = scanItem;
        scanItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAppsPage(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainHomeActivity target = this.target;
        // Everything is cleared before super.unbind, so the base binding is released last; once
        // target is null, any later call falls through to the exception.
        if (target != null) {
            this.target = null;
            target.btnEnableBkgService = null;
            target.bottomNavBar = null;
            target.mToolbar = null;
            this.enableServiceView.setOnClickListener(null);
            this.enableServiceView = null;
            this.scanView.setOnClickListener(null);
            this.scanView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
