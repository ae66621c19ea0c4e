package unnamed;

import android.content.Context;

/**
 * The password step of the setup (SetupPasswordFragment): a pager with the pattern page (0) and
 * the passcode page (1).
 */
public interface SetupPasswordView {
    Context getContext();

    void closeActivity();

    void hidePassTypeLayout(boolean hide);

    void showPatternPage();

    void showPasscodePage();

    /**
     * The lock type being set up: 0 pattern, 1 passcode.
     */
    int getCurrentPageIndex();

    void onPasswordSetComplete();
}
