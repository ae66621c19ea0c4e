package unnamed;

/**
 * The DIY password step as ConfirmPassPresenter sees it.
 */
public interface ConfirmPassView {
    void onPasswordReentry();

    void onPasswordMismatch();

    /**
     * Gets the confirmed password; saveTheme saves nothing before this.
     */
    void onSetupSuccess(String passcode);
}
