package unnamed;

/**
 * Pattern setup: the pattern is drawn (step 1), then drawn again (step 2). A pattern of fewer
 * than four cells is not accepted; a matching second one is handed on, a differing one is refused
 * and the setup starts over.
 */
public class PasswordPresenter extends BasePresenter<PasswordView> {
    public static final int STEP_DRAW = 1;
    public static final int STEP_CONFIRM = 2;
    public static final int MIN_CELLS = 4;

    public int step = STEP_DRAW;
    public String firstPattern;

    public void init() {
        BaseTheme theme = SessionManager.getInstance().getCurrentTheme();
        if (theme instanceof CustomTheme) {
            getView().applyTheme((CustomTheme) theme);
        }
        getView().showDrawPrompt();
    }

    public int getState() {
        return step;
    }

    public void check(String pattern) {
        if (step == STEP_DRAW) {
            if (pattern.split(",").length < MIN_CELLS) {
                getView().showNotAcceptable();
                return;
            }
            firstPattern = pattern;
            step = STEP_CONFIRM;
            getView().showDrawAgain();
        } else if (pattern.equals(firstPattern)) {
            getView().onPasswordComplete(pattern);
        } else {
            firstPattern = null;
            step = STEP_DRAW;
            getView().showNotMatched();
        }
    }

    /**
     * Back to step 1 with nothing drawn.
     */
    public void clear() {
        firstPattern = null;
        step = STEP_DRAW;
        getView().showDrawPrompt();
    }
}
