package unnamed;

/**
 * The view of a password screen: the pattern setup page (PasswordPresenter) and the forgot-password
 * screen (ForgotPasswordPresenter). Each implements the calls of its presenter.
 */
public interface PasswordView {
    // Pattern setup
    default void applyTheme(CustomTheme theme) {
    }

    default void showDrawPrompt() {
    }

    default void showDrawAgain() {
    }

    default void showNotMatched() {
    }

    default void showNotAcceptable() {
    }

    default void onPasswordComplete(String password) {
    }

    // Forgot password
    default void showResetCodeMissing() {
    }

    default void showMessage(String message) {
    }

    default void setVerifyCode(String verifyCode) {
    }

    default void openPasswordSetup() {
    }

    default void openSecondaryPasswordSetup() {
    }

    default void openDiySetup() {
    }

    default void finishWithResult() {
    }
}
