package unnamed;

import android.content.Intent;

import java.util.ArrayList;

/**
 * The DIY password: entered on the photo pad, then entered again to confirm; a different second
 * entry starts over. saveTheme makes the photos, the template and the password the lock, or the
 * secondary password in that flow.
 */
public class ConfirmPassPresenter extends BasePresenter<ConfirmPassView> {
    public Intent intent;
    public String firstEntry;
    public String password;

    public void readIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * The first call keeps the entry; an equal second call sets the password; a different one
     * clears both, so the next call is a first entry again.
     */
    public void checkPassword(String value) {
        if (firstEntry == null) {
            firstEntry = value;
            getView().onPasswordReentry();
        } else if (firstEntry.equals(value)) {
            password = value;
            getView().onSetupSuccess(value);
        } else {
            firstEntry = null;
            password = null;
            getView().onPasswordMismatch();
        }
    }

    public void saveTheme(ArrayList<MediaItem> photos, int themeIndex) {
        // Nothing is saved before a confirmed password.
        if (password == null) {
            return;
        }
        ThemeManager2 settings = ThemeManager2.getInstance();
        // The secondary flow saves only the password and the theme string; for themeIndex 3 that
        // is "2,3,". Photos are not stored there.
        if (intent != null && intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            settings.setSecondaryPassword(password);
            SettingsStore.getInstance().putString(SettingsStore.KEY_SECONDARY_THEME, "2," + themeIndex + ",");
        } else {
            ArrayList<String> paths = new ArrayList<>();
            for (MediaItem photo : photos) {
                paths.add(photo.getPath());
            }
            SessionManager.getInstance().setDiyPhotos(paths);
            settings.setPassword(password);
            // The same 2 as the first field of the secondary theme string.
            settings.setLockType(2);
            settings.setThemeIndex(themeIndex);
            settings.setPasscodeEnabled(true);
        }
        // The preview is cleared in both flows.
        SessionManager.getInstance().setPreviewTheme(null);
    }
}
