/*
 * Wires FingerPrintFragment's views. The constructor looks up each required view in the inflated
 * layout, stores it in the fragment's field, and routes clicks on Enable, Not now and Back to the
 * matching fragment methods. The clickable views are also kept here so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.app.base.ui.setup.view.fragment.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.base.ui.custom.CustomButton;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class FingerPrintFragment_ViewBinding implements Unbinder {
    public FingerPrintFragment target;

    public View btnEnableView;
    public View btnNotNowView;
    /**
     * Back has no field in the fragment, so this reference is the only one kept for clearing its
     * listener.
     */
    public View btnBackView;

    public FingerPrintFragment_ViewBinding(final FingerPrintFragment target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.btn_enable, "field 'btnEnable' and method 'useFingerPrint'");
        target.btnEnable = ViewFinder.castView(view, R.id.btn_enable, "field 'btnEnable'", CustomButton.class);
        btnEnableView = view;
        // Butter Knife's DebouncingOnClickListener drops a tap that follows another one too
        // closely, so a quick double tap reaches useFingerPrint once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.useFingerPrint();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_not_now, "field 'btnNotNow' and method 'notUseFingerPrintNow'");
        target.btnNotNow = ViewFinder.castView(view, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
        btnNotNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.notUseFingerPrintNow();
            }
        });
        target.tvNote = ViewFinder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);

        view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        FingerPrintFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        this.target = null;

        target.btnEnable = null;
        target.btnNotNow = null;
        target.tvNote = null;

        // Listeners are removed so the views no longer hold the fragment after unbind.
        btnEnableView.setOnClickListener(null);
        btnEnableView = null;
        btnNotNowView.setOnClickListener(null);
        btnNotNowView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;

    }
}
