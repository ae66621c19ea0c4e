/*
 * Runs the password setup step for a chosen lock theme, reusing the setup flow with the language
 * button and lock-type switcher hidden. onCreate reads the theme and its index from the intent,
 * previews that theme and opens the pattern or passcode page to match. Once a password is set,
 * goNextPage saves the theme as secondary or main and finishes with RESULT_OK. Backing out asks
 * for confirmation first, and the temporary password is cleared on every exit path and on each
 * pause.
 */
package com.app.base.ui.change_theme;

import android.os.Bundle;
import android.view.View;

import com.app.base.ui.setup.SetupActivity;
import com.app.base.ui.setup.view.fragment.setuppassword.SetupPasswordFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.MessageUtils;
import unnamed.SecurityDialogs;
import unnamed.SessionManager;
import unnamed.ThemeItem;
import unnamed.DialogAction;
import unnamed.MaterialDialog;

public class ChangePassThemeActivity extends SetupActivity {
    public SetupPasswordFragment passwordFragment;
    public int themeIndex;
    public ThemeItem themeSubject;

    /**
     * Runs only when the user confirms leaving; there is no setResult call here, so the caller
     * receives the default cancelled result.
     */
    private void onExitConfirmed(MaterialDialog dialog, DialogAction action) {
        getSettings().setTempPassword("");
        this.finish();
    }

    @Override
    public void goNextPage() {
        getSettings().setTempPassword("");
        // Only the presence of the extra matters, not its value; the secondary path also skips the
        // success toast.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            getSettings().saveSecondaryTheme(this.themeSubject, this.themeIndex);
        } else {
            MessageUtils.showToast(R.string.setup_successful);
            getSettings().saveTheme(this.themeSubject, this.themeIndex);
        }
        // RESULT_OK, so the caller can tell a completed change from a cancelled one.
        setResult(RESULT_OK);
        this.finish();
    }

    public void onPasswordSetComplete() {
        goNextPage();
    }

    @Override
    public void onBackPressed() {
        SecurityDialogs.showConfirmDialog(this, R.string.comfirm_exit_setup_pass, (dialog, action) -> ChangePassThemeActivity.this.onExitConfirmed(dialog, action));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The password step shows the chosen theme from its start.
        readIntentExtras();
        getSettings().previewTheme(this.themeSubject, this.themeIndex);
        setContentView(R.layout.activity_change_pass_theme);
        this.btnLanguage.setVisibility(View.GONE);
        this.passwordFragment = (SetupPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.change_password_frm);

        // Type 0 opens the pattern page and any other type opens the passcode page; themeSubject
        // comes from THEME_SUBJECT, so that extra must be present.
        if (this.themeSubject.getType() == 0) {
            this.passwordFragment.showPatternPage();
        } else {
            this.passwordFragment.showPasscodePage();
        }
        setupPasswordFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSettings().setTempPassword("");
        // Ends the theme preview for the session once this screen is gone.
        SessionManager.getInstance().setPreviewTheme(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        getSettings().setTempPassword("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the preview again on every return to the foreground, not only at creation.
        getSettings().previewTheme(this.themeSubject, this.themeIndex);
    }

    public void readIntentExtras() {
        // A missing INDEX_THEME extra gives index 0.
        this.themeIndex = getIntent().getIntExtra("INDEX_THEME", 0);
        this.themeSubject = (ThemeItem) getIntent().getSerializableExtra("THEME_SUBJECT");
    }

    public void setupPasswordFragment() {
        setBackgroundCompat(findViewById(R.id.activity_change_pass_theme), getSettings().getThemeDrawable(this, this.themeSubject, this.themeIndex));
        // The theme decides the lock type: no switching it here.
        this.passwordFragment.hidePassTypeLayout(true);
    }
}
