/*
 * Fills DiySetupActivity's viewRoot and mDiyViewWithIndicator from the inflated source view, and
 * nulls them again on unbind. The quoted strings only name the field in the lookup's error text.
 */
package com.app.base.ui.diysetup;

import android.view.View;

import com.app.base.themes.custom.diy.DiyViewWithIndicator;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class DiySetupActivity_ViewBinding extends LBaseSupportActivity_ViewBinding
{
    public DiySetupActivity target;

    public DiySetupActivity_ViewBinding(DiySetupActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.mDiyViewWithIndicator = ViewFinder.findRequiredViewAsType(source, R.id.diy_view_with_indicator, "field " +
                "'mDiyViewWithIndicator'", DiyViewWithIndicator.class);
    }

    @Override
    public void unbind()
    {
        DiySetupActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what marks this binding as used, before the fields are
        // released.
        this.target = null;

        target.viewRoot = null;
        target.mDiyViewWithIndicator = null;

        super.unbind();
    }
}
