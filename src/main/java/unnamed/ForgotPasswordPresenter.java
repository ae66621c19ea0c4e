/*
 * Drives the forgot-password screen. It either asks a code API to send a reset code to the saved
 * security mail, or it verifies a code the user typed. On success, both paths end in
 * continueRouting, which reads the intent stored by setIntent, so setIntent must be called before
 * a success callback arrives. Routing opens secondary-password setup when the intent has a flag;
 * otherwise the current theme's lock mode chooses between DIY setup and pattern or passcode setup.
 */
package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;
import com.topdev.applock.fingerprint.R;

public class ForgotPasswordPresenter extends BasePresenter<PasswordView> {
    public Intent intent;

    /**
     * Mode 2 (the DIY lock) opens the DIY setup; every other mode opens the pattern or passcode
     * setup.
     */
    public final void routeByLockMode() {
        BaseTheme savedTheme=SessionManager.getInstance().getCurrentTheme();
        // Writes back the same theme it just read; the mode check then uses that object.
        SessionManager.getInstance().setCurrentTheme(savedTheme);

        if (savedTheme.getMode() == 2) {
            getView().openDiySetup();
        } else {
            getView().openPasswordSetup();
        }
    }

    public void requestReset() {
        // With no network the user sees a toast, and no request is sent.
        if (!NetworkUtils.isConnected()) {
            MessageUtils.showToast(R.string.msg_please_check_internet_connect);
            return;
        }
        String securityMail = ThemeManager2.getInstance().getSecurityMail();
        // Without a saved security mail, the view is told the reset code is missing and no request
        // is made.
        if (StringChecker.isEmpty(securityMail)) {
            getView().showResetCodeMissing();
        } else {
            CodeApiClient.getInstance().request(securityMail, new CodeApiClient.CodeCallback() {
                 // onError and onFailed show toasts without touching the view; onMessage and
                 // continueRouting go through the view only if it is still attached.
                 @Override
                public void onSuccess() {
                    continueRouting();
                }

                @Override
                public void onError(String error) {
                    MessageUtils.showToast(error);
                }

                @Override
                public void onFailed(String message) {
                    MessageUtils.showToast(message);
                }

                @Override
                public void onMessage(String message) {
                    if (getView() != null) {
                        getView().showMessage(message);
                    }
                }
            });
        }
    }

    public final void continueRouting() {
        // The view may have detached while the network call ran; in that case the success is
        // dropped.
        if (getView() != null) {
            // intent stays null until setIntent is called, and this call would then throw
            // NullPointerException.
            if (this.intent.hasExtra("EXTRA_FORGOT_SECONDARY_PASSWORD")) {
                getView().openSecondaryPasswordSetup();
            } else {
                routeByLockMode();
            }
        }
    }
    public void setIntent( Intent intent) {
        this.intent = intent;
    }

    public void submitResetCode(String resetCode ) {
        // An empty code is rejected locally with a toast, and the API is not called.
        if (StringChecker.isEmpty(resetCode)) {
            MessageUtils.showToast(R.string.reset_code_not_correct);
        } else {
            CodeApiClient.getInstance().verify(resetCode, new CodeApiClient.CodeCallback() {
                @Override
                public void onSuccess() {
                    continueRouting();

                }

                @Override
                public void onError(String error) {
                    MessageUtils.showToast(error);
                }
            });
        }
    }

}
