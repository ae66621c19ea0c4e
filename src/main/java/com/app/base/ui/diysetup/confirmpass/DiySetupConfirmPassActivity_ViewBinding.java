/*
 * Fills DiySetupConfirmPassActivity's viewRoot, mBtnConfirm and mDiyViewWithIndicator from the
 * inflated source view, and nulls all three on unbind. The base LBaseSupportActivity_ViewBinding
 * handles its own share in the super calls.
 */
package com.app.base.ui.diysetup.confirmpass;

import android.view.View;

import com.app.base.themes.custom.diy.DiyViewWithIndicator;
import com.app.base.ui.custom.CustomButton;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class DiySetupConfirmPassActivity_ViewBinding extends LBaseSupportActivity_ViewBinding
{
    public DiySetupConfirmPassActivity target;

    public DiySetupConfirmPassActivity_ViewBinding(DiySetupConfirmPassActivity target, View
            source)
    {
        super(target, source);

        this.target = target;

        target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        // The button must be a CustomButton; the quoted field name is used only in the lookup's
        // error message.
        target.mBtnConfirm = ViewFinder.findRequiredViewAsType(source, R.id.btn_diy_setup_confirm, "field 'mBtnConfirm'",
                CustomButton.class);
        target.mDiyViewWithIndicator = ViewFinder.findRequiredViewAsType(source, R.id.diy_view_with_indicator, "field " +
                "'mDiyViewWithIndicator'", DiyViewWithIndicator.class);
    }

    @Override
    public void unbind()
    {
        DiySetupConfirmPassActivity target = this.target;
        // The guard makes a repeated unbind throw instead of silently clearing fields twice.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewRoot = null;
        target.mBtnConfirm = null;
        target.mDiyViewWithIndicator = null;

        // This binding's own fields are cleared before the base class unbinds.
        super.unbind();
    }
}
