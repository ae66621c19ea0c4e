/*
 * Connects the app action dialog's views to its fields and routes taps on the toggle button, the
 * open button and the background to its onClick. The toggle button is both a field and a click
 * source, while open and the background are click sources only, kept here so unbind can detach
 * them. A second unbind throws.
 */
package com.app.base.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.utils.base.LBaseDialogFragment_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class ClickAppActionDialog_ViewBinding extends LBaseDialogFragment_ViewBinding {
    public View btnOpenView;
    public View btnUnlockView;
    public ClickAppActionDialog target;
    public View viewRootView;

    public ClickAppActionDialog_ViewBinding(ClickAppActionDialog target, View source) {
        super(target, source);
        this.target = target;
        // Found once and reused for both the field and the click listener.
        View view = ViewFinder.findRequiredView(source, R.id.btn_unlock, "field 'btnLockUnlock' and method 'onClick'");
        target.btnLockUnlock = ViewFinder.castView(view, R.id.btn_unlock, "field 'btnLockUnlock'", TextView.class);
        this.btnUnlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imvApp = ViewFinder.findRequiredViewAsType(source, R.id.imv_app, "field 'imvApp'", ImageView.class);
        target.mProgressBar = ViewFinder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        // Bound only for clicks, so a tap on the root reaches onClick.
        view = ViewFinder.findRequiredView(source, R.id.view_root, "method 'onClick'");
        this.viewRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Open has no field on the dialog, only a click route.
        view = ViewFinder.findRequiredView(source, R.id.btn_open, "method 'onClick'");
        this.btnOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClickAppActionDialog target = this.target;
        if (target != null) {
            // Cleared first so a repeat unbind hits the IllegalStateException below.
            this.target = null;
            target.btnLockUnlock = null;
            target.imvApp = null;
            target.mProgressBar = null;
            // Listeners are removed so the views no longer call into the released dialog.
            this.btnUnlockView.setOnClickListener(null);
            this.btnUnlockView = null;
            this.viewRootView.setOnClickListener(null);
            this.viewRootView = null;
            this.btnOpenView.setOnClickListener(null);
            this.btnOpenView = null;
            // The base binding is cleared after this class's own views.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
