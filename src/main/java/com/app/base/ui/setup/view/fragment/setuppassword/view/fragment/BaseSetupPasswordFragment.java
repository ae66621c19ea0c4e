package com.app.base.ui.setup.view.fragment.setuppassword.view.fragment;

import com.app.base.ui.base.BaseFragment;

import unnamed.PasswordCheckListener;

/**
 * A page of the password step; it hands the confirmed password to its parent listener through
 * onPasswordSubmitted.
 */
public abstract class BaseSetupPasswordFragment extends BaseFragment {
    /**
     * This listener receives the confirmed password.
     */
    public abstract void setParentListener(PasswordCheckListener listener);

    /**
     * Shows or hides the page's icon.
     */
    public abstract void setIconVisible(boolean visible);

    /**
     * The page's step: 1 entering, 2 confirming.
     */
    public abstract int getPasscodeState();

    /**
     * Back to the first step with nothing entered.
     */
    public void resetPasscode() {
    }
}
