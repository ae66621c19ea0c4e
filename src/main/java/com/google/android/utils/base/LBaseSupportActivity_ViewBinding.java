package com.google.android.utils.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * The binding every screen's _ViewBinding extends; the base screen binds no views of its own.
 */
public class LBaseSupportActivity_ViewBinding implements Unbinder {
    public LBaseSupportActivity target;

    public LBaseSupportActivity_ViewBinding(LBaseSupportActivity target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind throws, so holders drop their Unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
