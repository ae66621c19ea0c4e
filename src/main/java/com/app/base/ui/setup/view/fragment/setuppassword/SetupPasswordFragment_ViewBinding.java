/*
 * ButterKnife-style binder that fills the setup fragment's four view fields from the inflated root
 * view and sets them back to null on unbind. Each lookup uses findRequiredViewAsType, which fails
 * if the layout lacks the id or the view has a different type.
 */
package com.app.base.ui.setup.view.fragment.setuppassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.utils.customview.CustomViewPager;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.Utils;

public class SetupPasswordFragment_ViewBinding implements Unbinder {

    public SetupPasswordFragment target;

    /**
     * The field names in quotes are used only in the error message when a required view is
     * missing.
     */
    public SetupPasswordFragment_ViewBinding(SetupPasswordFragment fragment, View source) {
        this.target = fragment;
        fragment.mImgChangePassType = Utils.findRequiredViewAsType(source,
            R.id.img_change_pass_type,
            "field 'mImgChangePassType'",
            ImageView.class);
        fragment.mLayoutChangePassType = Utils.findRequiredViewAsType(source,
            R.id.layout_change_pass_type,
            "field 'mLayoutChangePassType'",
            LinearLayout.class);
        fragment.mTvChangePassType = Utils.findRequiredViewAsType(source,
            R.id.tv_change_pass_type,
            "field 'mTvChangePassType'",
            TextView.class);
        fragment.mViewPager = Utils.findRequiredViewAsType(source,
            R.id.vp_setup_password,
            "field 'mViewPager'",
            CustomViewPager.class);
    }

    @Override
    public void unbind() {
        SetupPasswordFragment fragment = this.target;
        if (fragment == null) {
            // A second unbind is rejected, because target was already cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the fragment's null checks detect that its views are gone.
        fragment.mImgChangePassType = null;
        fragment.mLayoutChangePassType = null;
        fragment.mTvChangePassType = null;
        fragment.mViewPager = null;
    }
}
