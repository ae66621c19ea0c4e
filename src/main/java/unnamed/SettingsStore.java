package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.base.BaseApplication;

/**
 * The app's settings file. LockSettings, ThemeManager2 and SessionManager keep every value here,
 * each under one key.
 */
public class SettingsStore {
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_TEMP_PASSWORD = "KEY_TEMP_PASSWORD";
    public static final String KEY_SECONDARY_PASSWORD = "KEY_SECONDARY_PASSWORD";
    // 0 pattern, 1 passcode, 2 DIY: the mode of the theme in use
    public static final String KEY_LOCK_TYPE = "KEY_LOCK_TYPE";
    // The theme in use: built-in (index into the theme managers) or from a theme package
    public static final String KEY_THEME_DEFAULT = "KEY_THEME_DEFAULT";
    public static final String KEY_THEME_INDEX = "KEY_THEME_INDEX";
    public static final String KEY_THEME_PACKAGE = "KEY_THEME_PACKAGE";
    // A theme chosen before its package was installed, applied once the package is there
    public static final String KEY_PENDING_PACKAGE = "KEY_PENDING_PACKAGE";
    public static final String KEY_PENDING_INDEX = "KEY_PENDING_INDEX";
    public static final String KEY_PENDING_TYPE = "KEY_PENDING_TYPE";
    public static final String KEY_SECONDARY_THEME = "KEY_SECONDARY_THEME";
    public static final String KEY_SECONDARY_ENABLED = "KEY_SECONDARY_ENABLED";
    public static final String KEY_DIY_PHOTOS = "KEY_DIY_PHOTOS";
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT_UNLOCK";
    public static final String KEY_RECOVERY_CONTACT = "KEY_RECOVERY_CONTACT";
    public static final String KEY_VISIBLE_PATTERN = "KEY_VISIBLE_PATTERN";

    public static SettingsStore instance;

    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
