/*
 * Wraps one private SharedPreferences file, "app_settings", in a lazily created singleton with
 * typed getters and putters. Named accessors are layered on top and map onto a few shared keys.
 * Many accessors alias one key, so a setter under any name overwrites the value that every other
 * name on that key reads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.base.BaseApplication;

/**
 * The app's settings file. LockSettings, ThemeManager2 and SessionManager keep every value here,
 * each under one key.
 */
public class SettingsStore {
    /**
     * KEY_PASSWORD is also what getThemeName reads.
     */
    public static final String KEY_PASSWORD = "KEY_PASSWORD";
    public static final String KEY_TEMP_PASSWORD = "KEY_TEMP_PASSWORD";
    public static final String KEY_SECONDARY_PASSWORD = "KEY_SECONDARY_PASSWORD";
    // 0 pattern, 1 passcode, 2 DIY: the mode of the theme in use
    public static final String KEY_LOCK_TYPE = "KEY_LOCK_TYPE";
    // The theme in use: built-in (index into the theme managers) or from a theme package
    public static final String KEY_THEME_DEFAULT = "KEY_THEME_DEFAULT";
    /**
     * Read with default 0, so with nothing stored the index points at the first entry.
     */
    public static final String KEY_THEME_INDEX = "KEY_THEME_INDEX";
    public static final String KEY_THEME_PACKAGE = "KEY_THEME_PACKAGE";
    // A theme chosen before its package was installed, applied once the package is there
    public static final String KEY_PENDING_PACKAGE = "KEY_PENDING_PACKAGE";
    public static final String KEY_PENDING_INDEX = "KEY_PENDING_INDEX";
    public static final String KEY_PENDING_TYPE = "KEY_PENDING_TYPE";
    public static final String KEY_SECONDARY_THEME = "KEY_SECONDARY_THEME";
    public static final String KEY_SECONDARY_ENABLED = "KEY_SECONDARY_ENABLED";
    public static final String KEY_DIY_PHOTOS = "KEY_DIY_PHOTOS";
    /**
     * The constant's name and its stored key text differ. Renaming the constant keeps stored
     * values, but changing the string loses them.
     */
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT_UNLOCK";
    public static final String KEY_RECOVERY_CONTACT = "KEY_RECOVERY_CONTACT";
    public static final String KEY_VISIBLE_PATTERN = "KEY_VISIBLE_PATTERN";
    /**
     * Read back as text by getSavedThemesJson.
     */
    public static final String KEY_SAVED_THEMES = "KEY_SAVED_THEMES";

    public static SettingsStore instance;

    /**
     * Created on first call. It holds no fields of its own, so every call works on the same
     * preferences file.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    /**
     * Looked up on each call; the platform caches the SharedPreferences object per file name, so
     * repeated calls reach the same store.
     */
    public SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and the disk in the background, so a following read sees
        // the value, while a process kill right afterwards may lose it.
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * def comes back only when the key is absent; a value stored under the key with another type
     * makes SharedPreferences throw ClassCastException.
     */
    public String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    // ThemeManager2's names for the keys above. The theme in use: KEY_LOCK_TYPE (count, layout), KEY_THEME_INDEX
    // (style index, background), KEY_THEME_PACKAGE (style path, saved package or name), KEY_THEME_DEFAULT
    // (theme enabled); the theme waiting for its package: KEY_PENDING_* (image path, theme index, order);
    // KEY_FINGERPRINT (customized) is the fingerprint unlock switch.
    public String getSelectedPath() {
        // Five getters read KEY_THEME_PACKAGE, so all of them return the same text.
        return getString(KEY_THEME_PACKAGE, "");
    }

    public String getSavedPackage() {
        return getString(KEY_THEME_PACKAGE, "");
    }

    public String getSavedPackageName() {
        return getString(KEY_THEME_PACKAGE, "");
    }

    public String getSavedName() {
        return getString(KEY_THEME_PACKAGE, "");
    }

    public String getSavedPath() {
        return getString(KEY_THEME_PACKAGE, "");
    }

    public String getSavedImagePath() {
        // Reads the pending package key, which setPasscodeThemePackage and both image-path setters
        // write.
        return getString(KEY_PENDING_PACKAGE, "");
    }

    public String getSavedThemesJson() {
        return getString(KEY_SAVED_THEMES, "");
    }

    public String getThemeName() {
        return getString(KEY_PASSWORD, "");
    }

    public int getPasscodeCount() {
        // Both count getters read KEY_LOCK_TYPE, which the count setter and both layout setters
        // write. For example, setPatternLayout(2) makes getPasscodeCount() return 2.
        return getInt(KEY_LOCK_TYPE, 0);
    }

    public int getPatternCount() {
        return getInt(KEY_LOCK_TYPE, 0);
    }

    public int getPasscodeLayout() {
        // Layouts and style indexes read KEY_THEME_INDEX, written by the style-index and
        // background setters.
        return getInt(KEY_THEME_INDEX, 0);
    }

    public int getPatternLayout() {
        return getInt(KEY_THEME_INDEX, 0);
    }

    public int getPasscodeStyleIndex() {
        return getInt(KEY_THEME_INDEX, 0);
    }

    public int getPatternStyleIndex() {
        return getInt(KEY_THEME_INDEX, 0);
    }

    public int getPasscodeThemeIndex() {
        // Reads KEY_PENDING_INDEX, written by setPasscodeSelection, while getPatternThemeIndex and
        // getPasscodeOrder both read KEY_PENDING_TYPE.
        return getInt(KEY_PENDING_INDEX, 0);
    }

    public int getPatternThemeIndex() {
        return getInt(KEY_PENDING_TYPE, 0);
    }

    public int getPasscodeOrder() {
        return getInt(KEY_PENDING_TYPE, 0);
    }

    public boolean isPasscodeCustomized() {
        // Both customized flags are the fingerprint switch and default to false.
        return getBoolean(KEY_FINGERPRINT, false);
    }

    public boolean isPatternCustomized() {
        return getBoolean(KEY_FINGERPRINT, false);
    }

    public boolean isPasscodeThemeEnabled() {
        // Defaults to true when nothing is stored; either enabled setter writes the same key.
        return getBoolean(KEY_THEME_DEFAULT, true);
    }

    public boolean isPatternThemeEnabled() {
        return getBoolean(KEY_THEME_DEFAULT, true);
    }

    public void setPasscodeStylePath(String value) {
        putString(KEY_THEME_PACKAGE, value);
    }

    public void setPatternStylePath(String value) {
        putString(KEY_THEME_PACKAGE, value);
    }

    public void setPasscodeName(String value) {
        putString(KEY_THEME_PACKAGE, value);
    }

    public void setPatternName(String value) {
        putString(KEY_THEME_PACKAGE, value);
    }

    public void setSelectedName(String value) {
        putString(KEY_THEME_PACKAGE, value);
    }

    public void setPasscodeThemePackage(String value) {
        putString(KEY_PENDING_PACKAGE, value);
    }

    public void setPasscodeImagePath(String value) {
        putString(KEY_PENDING_PACKAGE, value);
    }

    public void setPatternImagePath(String value) {
        putString(KEY_PENDING_PACKAGE, value);
    }

    public void setPasscodeCount(int value) {
        // Shares KEY_LOCK_TYPE with both layout setters; the last call wins.
        putInt(KEY_LOCK_TYPE, value);
    }

    public void setPasscodeLayout(int value) {
        putInt(KEY_LOCK_TYPE, value);
    }

    public void setPatternLayout(int value) {
        putInt(KEY_LOCK_TYPE, value);
    }

    public void setPasscodeStyleIndex(int value) {
        // Four setters write KEY_THEME_INDEX, so a background set after a style index replaces it.
        putInt(KEY_THEME_INDEX, value);
    }

    public void setPatternStyleIndex(int value) {
        putInt(KEY_THEME_INDEX, value);
    }

    public void setPasscodeBackground(int value) {
        putInt(KEY_THEME_INDEX, value);
    }

    public void setPatternBackground(int value) {
        putInt(KEY_THEME_INDEX, value);
    }

    public void setPasscodeSelection(int value) {
        putInt(KEY_PENDING_INDEX, value);
    }

    public void setPasscodeOrder(int value) {
        putInt(KEY_PENDING_TYPE, value);
    }

    public void setPasscodeCustomized(boolean value) {
        putBoolean(KEY_FINGERPRINT, value);
    }

    public void setPatternCustomized(boolean value) {
        putBoolean(KEY_FINGERPRINT, value);
    }

    public void setPasscodeEnabled(boolean value) {
        putBoolean(KEY_THEME_DEFAULT, value);
    }

    public void setPatternEnabled(boolean value) {
        putBoolean(KEY_THEME_DEFAULT, value);
    }
}
