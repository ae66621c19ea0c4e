package com.google.android.utils.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * The binding every dialog's _ViewBinding extends; the base dialog binds no views of its own.
 */
public class LBaseDialogFragment_ViewBinding implements Unbinder {
    public LBaseDialogFragment target;

    public LBaseDialogFragment_ViewBinding(LBaseDialogFragment target, View source) {
        this.target = target;
    }

    @Override
    public void unbind() {
        // A second unbind throws, so holders drop their Unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
