/*
 * Fills the empty view's ad container and three text fields from its layout and clears them on
 * unbind. No click listeners are set, so unbind only nulls fields.
 */
package com.app.base.ui.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

/**
 * Implements Unbinder directly, so there is no base binding to clear.
 */
public class EmptyView_ViewBinding implements Unbinder {
    public EmptyView target;

    public EmptyView_ViewBinding(EmptyView target, View source) {
        this.target = target;
        target.viewCenterAd = ViewFinder.findRequiredViewAsType(source, R.id.madView, "field 'viewCenterAd'", ViewGroup.class);
        target.tvTop = ViewFinder.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvBottom = ViewFinder.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
        target.tvNoResult = ViewFinder.findRequiredViewAsType(source, R.id.tv_no_result_search, "field 'tvNoResult'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyView target = this.target;
        if (target != null) {
            // Clearing target first makes a repeat unbind throw instead of running twice.
            this.target = null;
            target.viewCenterAd = null;
            target.tvTop = null;
            target.tvBottom = null;
            target.tvNoResult = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
