/*
 * Assigns the six view fields of a FingerPrintViewWithIndicator from children of a source view,
 * looked up by id, and clears them again on unbind. Each lookup goes through ViewFinder's
 * required-view helpers and passes a description naming the field.
 */
package com.app.base.themes.custom.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class FingerPrintViewWithIndicator_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public FingerPrintViewWithIndicator target;

    public FingerPrintViewWithIndicator_ViewBinding(FingerPrintViewWithIndicator target, View source) {
        this.target = target;
        target.btnBack = ViewFinder.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
        target.imvAppLocked = ViewFinder.findRequiredViewAsType(source, R.id.imv_app_locked, "field 'imvAppLocked'", ImageView.class);
        target.imvFingerPrint = ViewFinder.findRequiredViewAsType(source, R.id.imv_fingerprint, "field 'imvFingerPrint'", ImageView.class);
        target.tvStatusAuthen = ViewFinder.findRequiredViewAsType(source, R.id.tv_status_authen, "field 'tvStatusAuthen'", TextView.class);
        target.tvTitleLocked = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_locked, "field 'tvTitleLocked'", TextView.class);
        target.viewContainer = ViewFinder.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    }

    @Override
    public void unbind() {
        FingerPrintViewWithIndicator target = this.target;
        if (target == null) {
            // E.g. calling unbind twice: the first call clears the fields, the second throws.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this the target's six view fields are null, so its methods that touch them,
            // such as setTitleLocked, throw NullPointerException.
            this.target = null;
            target.btnBack = null;
            target.imvAppLocked = null;
            target.imvFingerPrint = null;
            target.tvStatusAuthen = null;
            target.tvTitleLocked = null;
            target.viewContainer = null;
        }
    }
}
