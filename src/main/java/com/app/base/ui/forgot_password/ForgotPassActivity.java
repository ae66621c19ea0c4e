/*
 * Lets the user recover a forgotten password with a reset code, as the view of a
 * ForgotPasswordPresenter. The buttons and the keyboard's Done action call into the presenter. The
 * presenter calls back through the PasswordView methods to fill in the code, show messages, ask
 * for a phone number, or move to the reset, secondary-password or DIY setup screens. initViews
 * must attach the view and pass the intent before any click reaches the presenter. When the screen
 * was opened from the service, pressing back also broadcasts a request to show the lock popup and
 * sends the task to the background.
 */
package com.app.base.ui.forgot_password;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.diysetup.DiySetupActivity;
import com.google.android.utils.base.OnDataTransfer;
import com.topdev.applock.fingerprint.R;

import unnamed.ForgotPasswordPresenter;
import unnamed.MessageUtils;
import unnamed.PasswordView;
import unnamed.SecurityDialogs;

public class ForgotPassActivity extends BaseActivity implements TextView.OnEditorActionListener, ViewToolBar.ToolBarListener, PasswordView {

    @BindView (R.id.edt_code_to_reset_pass) public EditText mEdtCodeToResetPass;

    public ViewToolBar toolBar;
    public ForgotPasswordPresenter presenter;

    @BindView (R.id.activity_forgot_pass) public View viewRoot;

    /**
     * Also rerun by showResetCodeMissing after a phone number has been saved.
     */
    public void onClickSendVerifyCode(View view) {
        presenter.requestReset();
    }

    public void onClickResetPassword(View view) {
        String enteredCode = mEdtCodeToResetPass.getText().toString();

        // Only emptiness is checked here; whether the code is correct is left to the presenter.
        if (enteredCode.isEmpty()) {
            MessageUtils.showToast(getString(R.string.enter_reset_code));
        } else {
            presenter.submitResetCode(enteredCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_pass;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A new presenter is made each time initViews runs; it receives the intent so it can read
        // the launch extras.
        presenter = new ForgotPasswordPresenter();
        presenter.attachView(this);
        presenter.setIntent(getIntent());

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setListener(this);
        toolBar.setTitle(getString(R.string.forgot_password));
        // INVISIBLE keeps the right slot's space in the layout while hiding it, so onRightClick
        // stays empty.
        toolBar.setRightVisibility(View.INVISIBLE);

        mEdtCodeToResetPass.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other actions lets the keyboard's default handling go on.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        // Passing null is fine because onClickResetPassword never uses its view argument.
        onClickResetPassword(null);
        return true;
    }

    @Override
    public void setVerifyCode(String verifyCode) {
        mEdtCodeToResetPass.setText(verifyCode);
    }

    @Override
    public void showResetCodeMissing() {
        // The dialog returns the entered phone number, which is stored as the security contact
        // before a new reset is requested.
        SecurityDialogs.showPhoneResetDialog(this, new OnDataTransfer<String>() {
            @Override
            public void onDataTransfer(String phone) {
                getSettings().setSecurityMail(phone);
                MessageUtils.showToast(com.google.android.utils.R.string.abc_success);
                presenter.requestReset();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        MessageUtils.showToast(message);
    }

    @Override
    public void openPasswordSetup() {
        Intent intent = new Intent(ForgotPassActivity.this, ResetPassActivity.class);
        if (getIntent().getExtras() != null) {
            // The service flag is forwarded only when it is true; otherwise the reset screen gets
            // no such extra.
            if (getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false))
                intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        }

        startActivity(intent);
        finish();
    }

    @Override
    public void openSecondaryPasswordSetup() {
        // Starts with a new intent that does not carry the service flag.
        startActivity(new Intent(this, ResetPassActivity.class).putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true));
        finish();
    }

    @Override
    public void finishWithResult() {
        // Reports RESULT_OK to a caller that started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void openDiySetup() {
        Intent intent = new Intent(ForgotPassActivity.this, DiySetupActivity.class);
        intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", getIntent().getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false));
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBackPressed() {
        // The broadcast and moveTaskToBack run first, and super.onBackPressed still runs
        // afterwards in every case.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
                sendBroadcast(new Intent("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP"));
                moveTaskToBack(true);
            }
        }
        super.onBackPressed();
    }
}
