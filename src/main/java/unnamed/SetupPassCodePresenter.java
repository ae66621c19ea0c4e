package unnamed;

/**
 * Passcode setup: the passcode is entered (step 1), then entered again (step 2); a matching
 * second entry is handed on, a differing one is refused and asked again. Cancel starts over.
 */
public class SetupPassCodePresenter<T extends BaseTheme> extends BasePresenter<SetupPassCodeView> {
    public static final int STEP_ENTER = 1;
    public static final int STEP_CONFIRM = 2;

    /**
     * Starts at step 1; only resetPasscode brings it back there.
     */
    public int step = STEP_ENTER;
    public String firstPasscode;

    public void start() {
        BaseTheme theme = SessionManager.getInstance().getCurrentTheme();
        if (theme instanceof CombineTheme) {
            getView().applyTheme((CombineTheme) theme);
        }
        getView().setStatusForStep(step);
    }

    public int getPasscodeState() {
        return step;
    }

    public void onPasscodeInput(String passcode) {
        if (step == STEP_ENTER) {
            // Kept until a reset, so every later entry in step 2 is compared against this one.
            firstPasscode = passcode;
            step = STEP_CONFIRM;
            getView().onFirstPasscodeEntered(passcode);
        } else if (passcode.equals(firstPasscode)) {
            // The step stays at 2 after a match; a further entry is checked against the same first
            // passcode.
            getView().notifyPasscodeEntered(passcode);
        } else {
            // A mismatch keeps the first passcode and step 2; the view decides whether to call
            // retry for a fresh start.
            getView().onPasscodeMismatch();
        }
    }

    /**
     * Back to step 1 with nothing entered.
     */
    public void resetPasscode() {
        firstPasscode = null;
        step = STEP_ENTER;
        getView().onPasscodeCleared();
    }

    public void cancel() {
        resetPasscode();
    }

    public void retry() {
        resetPasscode();
    }
}
