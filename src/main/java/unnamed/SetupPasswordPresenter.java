package unnamed;

import android.content.Intent;

import com.topdev.applock.fingerprint.R;

/**
 * Drives password setup; a secondary password is saved when the intent carries
 * EXTRA_SETUP_SECONDARY_PASSWORD.
 */
public class SetupPasswordPresenter<T extends BaseTheme> extends BasePresenter<SetupPasswordView> {
    public Intent intent;

    private void onSetupExitConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
        getView().closeActivity();
    }

    /**
     * Changing a saved password keeps its lock type: the type switch is hidden and the page of
     * the theme in use is shown. A first setup starts on the pattern page.
     */
    public void checkSetupState() {
        if (AppHelper.hasPassword()) {
            BaseTheme theme = SessionManager.getInstance().getCurrentTheme();
            getView().hidePassTypeLayout(theme.getType() == 1);
            if (theme.getMode() != 0) {
                getView().showPasscodePage();
                return;
            }
        }
        getView().showPatternPage();
    }

    public void savePassword(String password) {
        PasswordSaver passwordSaver = new PasswordSaver();
        int themeIndex = ThemeUtils.getDefaultThemeIndex();
        if (this.intent == null || !this.intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            // With the lock already enabled, the stored theme index replaces the default one.
            if (AppHelper.hasPassword()) {
                themeIndex = ThemeManager2.getInstance().getThemeIndex();
            }
            passwordSaver.setLockStyle(themeIndex, getView().getCurrentPageIndex());
            passwordSaver.savePassword(password);
        } else {
            passwordSaver.saveSecondaryPassword(password);
        }
        showNextStep();
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public final void showNextStep() {
        getView().onPasswordSetComplete();
    }

    public boolean handleBackPress(int step) {
        // Only the confirm step is handled; any other returns false so the caller can deal with it.
        if (step != SetupPassCodePresenter.STEP_CONFIRM) {
            return false;
        }
        // The cancel callback is null, so cancelling simply closes the dialog.
        SecurityDialogs.showConfirmDialogWithCancel(getView().getContext(), R.string.comfirm_exit_setup_pass, (dialog, action) -> onSetupExitConfirmed(dialog, action), null);
        return true;
    }
}
