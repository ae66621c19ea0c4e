/*
 * ButterKnife-style binder for the passcode page, which looks up the passcode view, the status
 * view and the default icon in the inflated root and assigns them to the fragment. unbind clears
 * those fields so the fragment can tell that its views are gone, for example in setIconVisible's
 * retry.
 */
package com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.view.View;

import butterknife.Unbinder;

import com.app.base.themes.custom.passcode.PasscodeStatusView;
import com.app.base.themes.custom.passcode.PasscodeView;
import com.app.base.themes.custom.view.ScaledImageView;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.Utils;

public class SetupPassCodeFragment_ViewBinding implements Unbinder {
    public SetupPassCodeFragment target;

    /**
     * Each lookup fails if the layout lacks the id or the view has a different type; the quoted
     * names appear only in that error.
     */
    public SetupPassCodeFragment_ViewBinding(SetupPassCodeFragment fragment, View source) {
        this.target = fragment;
        fragment.passcodeView = Utils.findRequiredViewAsType(source,
            R.id.pv_setup_passcode,
            "field 'passcodeView'",
            PasscodeView.class);
        fragment.passcodeStatusView = Utils.findRequiredViewAsType(source,
            R.id.tv_state_setup_passcode,
            "field 'passcodeStatusView'",
            PasscodeStatusView.class);
        fragment.mImgDefaultIcon = Utils.findRequiredViewAsType(source,
            R.id.simg_setup_passcode_default_icon,
            "field 'mImgDefaultIcon'",
            ScaledImageView.class);
    }

    @Override
    public void unbind() {
        SetupPassCodeFragment fragment = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.passcodeView = null;
        fragment.passcodeStatusView = null;
        fragment.mImgDefaultIcon = null;
    }
}
