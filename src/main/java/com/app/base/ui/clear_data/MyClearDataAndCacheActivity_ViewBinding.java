/*
 * Binds the clear data screen's views into its fields and sends taps on both clear rows to its
 * onClick; unbind undoes this. Each clickable row is also kept here so its listener can be removed
 * later, and the binding can be cleared only once.
 */
package com.app.base.ui.clear_data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class MyClearDataAndCacheActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    /**
     * Held only to remove this row's click listener in unbind.
     */
    public View clearCacheView;
    public View clearDataView;
    public MyClearDataAndCacheActivity target;

    public MyClearDataAndCacheActivity_ViewBinding(MyClearDataAndCacheActivity target, View source) {
        super(target, source);
        this.target = target;
        View view = ViewFinder.findRequiredView(source, R.id.lnl_clear_cache, "field 'lnlClearCache' and method 'onClick'");
        target.lnlClearCache = ViewFinder.castView(view, R.id.lnl_clear_cache, "field 'lnlClearCache'", LinearLayout.class);
        this.clearCacheView = view;
        // Butter Knife's debouncing listener drops further taps until the main thread re-enables
        // clicks after the first one, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.lnl_clear_data, "field 'lnlClearData' and method 'onClick'");
        target.lnlClearData = ViewFinder.castView(view, R.id.lnl_clear_data, "field 'lnlClearData'", LinearLayout.class);
        this.clearDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCacheSize = ViewFinder.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCacheSize'", TextView.class);
        target.tvDataSize = ViewFinder.findRequiredViewAsType(source, R.id.tv_data, "field 'tvDataSize'", TextView.class);
        // The root view is bound only as a field; it gets no click handler.
        target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        MyClearDataAndCacheActivity target = this.target;
        if (target != null) {
            // Nulling target first means a second unbind throws IllegalStateException instead of
            // clearing again.
            this.target = null;
            target.lnlClearCache = null;
            target.lnlClearData = null;
            target.tvCacheSize = null;
            target.tvDataSize = null;
            target.viewRoot = null;
            this.clearCacheView.setOnClickListener(null);
            this.clearCacheView = null;
            this.clearDataView.setOnClickListener(null);
            this.clearDataView = null;
            // The base binding is cleared last, after this class's own fields and listeners.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
