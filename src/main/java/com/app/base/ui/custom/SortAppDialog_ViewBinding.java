/*
 * Connects a SortAppDialog to its inflated layout. The base binding runs first with the same
 * target and source. Then, for each of six ids, the constructor looks up the required view, casts
 * it into the dialog's field and keeps the raw view. It also attaches a debouncing click listener
 * that forwards to the dialog's onClick. unbind reverses these steps and works only once, because
 * it clears target and throws when target is already null.
 */
package com.app.base.ui.custom;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.google.android.utils.base.LBaseDialogFragment_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class SortAppDialog_ViewBinding extends LBaseDialogFragment_ViewBinding {
    /**
     * A null target marks this binding as already unbound.
     */
    public SortAppDialog target;

    /**
     * The raw views are kept so unbind can still remove their listeners after the dialog's fields
     * have been set to null.
     */
    public View btnOkView;
    public View ckTVAscendingView;
    public View ckTVDateView;
    public View ckTVDescendingView;
    public View ckTVNameView;
    public View ckTVSizeView;

    public SortAppDialog_ViewBinding(final SortAppDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string names the dialog field and method that depend on this id.
        view = ViewFinder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = ViewFinder.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkView = view;
        // Butter Knife's DebouncingOnClickListener ignores a rapid repeat tap before calling
        // doClick, so one tap is not handled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ck_tv_acs, "field 'ckTVAscending' and method 'onClick'");
        target.ckTVAscending = ViewFinder.castView(view, R.id.ck_tv_acs, "field 'ckTVAscending'", AppCompatCheckedTextView.class);
        ckTVAscendingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ck_tv_by_date, "field 'ckTVDate' and method 'onClick'");
        target.ckTVDate = ViewFinder.castView(view, R.id.ck_tv_by_date, "field 'ckTVDate'", AppCompatCheckedTextView.class);
        ckTVDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ck_tv_des, "field 'ckTVDescending' and method 'onClick'");
        target.ckTVDescending = ViewFinder.castView(view, R.id.ck_tv_des, "field 'ckTVDescending'", AppCompatCheckedTextView.class);
        ckTVDescendingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ck_tv_by_name, "field 'ckTVName' and method 'onClick'");
        target.ckTVName = ViewFinder.castView(view, R.id.ck_tv_by_name, "field 'ckTVName'", AppCompatCheckedTextView.class);
        ckTVNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ck_tv_by_size, "field 'ckTVSize' and method 'onClick'");
        target.ckTVSize = ViewFinder.castView(view, R.id.ck_tv_by_size, "field 'ckTVSize'", AppCompatCheckedTextView.class);
        ckTVSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);

            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first while the dialog's fields are still reached
        // through the local.
        SortAppDialog target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind fail at the null check
        // instead of touching views that are already cleared.
        this.target = null;

        target.btnOk = null;
        target.ckTVAscending = null;
        target.ckTVDate = null;
        target.ckTVDescending = null;
        target.ckTVName = null;
        target.ckTVSize = null;

        // Removing the listeners stops taps on views that outlive this binding from calling back
        // into the dialog.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
        ckTVAscendingView.setOnClickListener(null);
        ckTVAscendingView = null;
        ckTVDateView.setOnClickListener(null);
        ckTVDateView = null;
        ckTVDescendingView.setOnClickListener(null);
        ckTVDescendingView = null;
        ckTVNameView.setOnClickListener(null);
        ckTVNameView = null;
        ckTVSizeView.setOnClickListener(null);
        ckTVSizeView = null;

        // The base binding is unbound last, after this class has released its own fields.
        super.unbind();
    }
}
