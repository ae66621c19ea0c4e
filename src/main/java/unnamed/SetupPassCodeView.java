package unnamed;

/**
 * The passcode page of the setup (SetupPassCodeFragment).
 */
public interface SetupPassCodeView {
    void applyTheme(CombineTheme theme);

    /**
     * Receives STEP_ENTER (1) or STEP_CONFIRM (2).
     */
    void setStatusForStep(int step);

    void onFirstPasscodeEntered(String password);

    void onPasscodeMismatch();

    void onPasscodeCleared();

    void notifyPasscodeEntered(String password);
}
