package unnamed;

/**
 * Results of the unlock views (password checked, fingerprint matched, forgot password) and of the
 * setup pages (a confirmed new password).
 */
public interface PasswordCheckListener {
    default void onPasswordCorrect(String password) {
    }

    default void onPasswordWrong(String message) {
    }

    default void onUnlocked() {
    }

    default void onForgotPassword() {
    }

    default void onPasswordSubmitted(String password) {
    }
}
