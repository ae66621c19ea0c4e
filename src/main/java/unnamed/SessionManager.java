package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.app.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The lock-screen theme of this session: the saved one, or while a theme is being chosen (the
 * store's password step, the DIY setup) the one previewed.
 */
public class SessionManager {
    public static SessionManager instance;
    public BaseTheme previewTheme;

    /**
     * Lazily created, one per process; nothing here guards against concurrent first calls.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseTheme> T getCurrentTheme() {
        // The caller picks T; asking for a subtype the theme does not have fails with
        // ClassCastException where the result is assigned.
        return previewTheme != null ? (T) previewTheme : (T) getSavedTheme();
    }

    /**
     * The theme the lock screens show: its lock type, and a built-in index or a theme package's.
     */
    public BaseTheme getSavedTheme() {
        ThemeManager2 settings = ThemeManager2.getInstance();
        int mode = settings.getLockType();
        int index = settings.getThemeIndex();
        BaseTheme theme = null;
        // A theme package is only tried for pattern or passcode modes while the passcode theme
        // switch is off; otherwise, or when the package gives nothing, the built-in theme is used.
        if (mode != 2 && !settings.isPasscodeThemeEnabled()) {
            Context context = BaseApplication.getInstance();
            String packageName = settings.getThemePackage();
            theme = mode == 1 ? ThemeResourceLoader.getInstance().getPasscodeTheme(context, packageName, index)
                    : ThemeResourceLoader.getInstance().getPatternTheme(context, packageName, index);
        }
        return theme != null ? theme : fetchTheme(index, mode);
    }

    public void setCurrentTheme(BaseTheme theme) {
        // A theme's mode becomes the lock type and its type becomes the stored theme index.
        ThemeManager2.getInstance().setLockType(theme.getMode());
        ThemeManager2.getInstance().setThemeIndex(theme.getType());
    }

    /**
     * A built-in theme by index and mode (0 pattern, 1 passcode, 2 DIY); an index out of range
     * gives the first.
     */
    public BaseTheme fetchTheme(int index, int mode) {
        if (mode == 2) {
            ArrayList<DiyTheme> themes = new DiyThemeList().getThemes();
            // For example index 5 with three DIY themes gives the theme at 0.
            return themes.get(index >= 0 && index < themes.size() ? index : 0);
        }
        return mode == 1 ? PasscodeThemeManager.getInstance().getTheme(index) : PatternThemeManager.getInstance().getTheme(index);
    }

    public void setPreviewTheme(BaseTheme theme) {
        previewTheme = theme;
    }

    public ArrayList<String> getDiyPhotos() {
        String photos = SettingsStore.getInstance().getString(SettingsStore.KEY_DIY_PHOTOS, "");
        // Nothing stored gives null, not an empty list. Paths are kept one per line, so a path
        // holding a newline comes back split in two.
        return TextUtils.isEmpty(photos) ? null : new ArrayList<>(Arrays.asList(photos.split("\n")));
    }

    public void setDiyPhotos(ArrayList<String> photos) {
        SettingsStore.getInstance().putString(SettingsStore.KEY_DIY_PHOTOS, TextUtils.join("\n", photos));
    }
}
