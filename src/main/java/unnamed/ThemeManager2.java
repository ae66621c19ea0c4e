/*
 * Facade over SettingsStore, SessionManager and ThemeResourceLoader for lock-screen themes,
 * passwords and related flags. Most methods forward one value to or from SettingsStore; the rest
 * combine them. Applying a pattern or passcode style writes the layout, the enabled flag, then
 * either a background or a package path and style index. Building option lists marks the saved
 * choice. The preview theme lives in SessionManager until saveTheme or saveSecondaryTheme clears
 * it. ThemeItem types are 0 for pattern and 1 for passcode, with 2 used for DIY themes from
 * SessionManager. Several stored settings carry a second meaning, such as lock type kept as
 * passcode count.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ThemeManager2 {
    /**
     * One Gson instance reused to parse the saved theme list.
     */
    public Gson gson = new Gson();
    public static ThemeManager2 instance;


    public static ThemeManager2 getInstance() {
        if (instance == null) {
            instance = new ThemeManager2();
        }
        return instance;
    }

    public int getPreviewRes(ThemeItem themeItem) {
        return ThemeCatalog.getInstance().getPreviewRes(themeItem);
    }

    public Drawable getThemeThumb(Context context, ThemeItem themeItem, int previewRes) {
        // Loads the preview from the theme's package through ThemeResourceLoader, passing the
        // loading placeholder as the fallback drawable.
        return ThemeResourceLoader.getInstance().getDrawableOrDefault(context, themeItem.getPackageName(), previewRes, ResourceCompat.getDrawable(context, R.drawable.ic_theme_loading));
    }

    public String getSelectedPath() {
        return SettingsStore.getInstance().getSelectedPath();
    }

    public SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }


    public int getPasscodeThemeIndex() {
        return SettingsStore.getInstance().getPasscodeThemeIndex();
    }

    public int getPasscodeStyleIndex() {
        return SettingsStore.getInstance().getPasscodeStyleIndex();
    }

    public int getPatternThemeIndex() {
        return SettingsStore.getInstance().getPatternThemeIndex();
    }

    public int getPatternStyleIndex() {
        return SettingsStore.getInstance().getPatternStyleIndex();
    }

    public boolean isPasscodeCustomized() {
        return SettingsStore.getInstance().isPasscodeCustomized();
    }

    public boolean isPatternCustomized() {
        return SettingsStore.getInstance().isPatternCustomized();
    }

    public final boolean isSameThemeSelected(Context context, String packageName, int styleIndex, int type) {
        // 0 - pattern, 1- passcode
        return getPasscodeCount() == type && getSavedPackageName().equals(packageName) && getActiveStyleIndex() == styleIndex;
    }

    public boolean isPasscodeThemeEnabled() {
        return SettingsStore.getInstance().isPasscodeThemeEnabled();
    }

    public boolean isPatternThemeEnabled() {
        return SettingsStore.getInstance().isPatternThemeEnabled();
    }

    public void setPasscodeImagePath(String passcodeImagePath) {
        SettingsStore.getInstance().setPasscodeImagePath(passcodeImagePath);
    }

    /**
     * Records the passcode theme waiting for its package in three settings: package name, style
     * index and the theme's type as order. saveTheme clears the package setting again.
     */
    public void applyPasscodeTheme(ThemeItem themeItem, int styleIndex) {
        setPasscodeThemePackage(themeItem.getPackageName());
        setPasscodeSelection(styleIndex);
        setPasscodeOrder(themeItem.getType());
    }

    public void setPasscodeThemePackage(String name) {
        SettingsStore.getInstance().setPasscodeThemePackage(name);
    }

    public void setPasscodeStylePath(String path) {
        SettingsStore.getInstance().setPasscodeStylePath(path);
    }

    public void setPatternStylePath(String path) {
        SettingsStore.getInstance().setPatternStylePath(path);
    }


    /**
     * Default themes switch the built-in passcode theme on, store the style index as the
     * background and clear the style path. Package themes switch it off and store the package as
     * the path plus the style index. In both cases the theme's type is written as the passcode
     * layout first.
     */
    public void applyPasscodeStyle(ThemeItem themeItem, int styleIndex) {
        setPasscodeLayout(themeItem.getType());
        if (themeItem.isDefault()) {
            setPasscodeEnabled(true);

            setPasscodeBackground(styleIndex);

            setPasscodeStylePath("");
        } else {
            setPasscodeEnabled(false);

            setPasscodeStylePath(themeItem.getPackageName());
            setPasscodeStyleIndex(styleIndex);
        }
    }

    /**
     * Mirrors applyPasscodeStyle for the pattern settings, with the same split between built-in
     * and package themes.
     */
    public void applyPatternStyle(ThemeItem themeItem, int styleIndex) {
        // Save pattern style
        setPatternLayout(themeItem.getType());
        if (themeItem.isDefault()) {
            setPatternEnabled(true);

            setPatternBackground(styleIndex);

            setPatternStylePath("");
        } else {
            setPatternEnabled(false);

            setPatternStylePath(themeItem.getPackageName());
            setPatternStyleIndex(styleIndex);
        }
    }

    public void setPasscodeName(String name) {
        SettingsStore.getInstance().setPasscodeName(name);
    }

    public void setPatternName(String name) {
        SettingsStore.getInstance().setPatternName(name);
    }

    public void setPasscodeCount(int count) {
        SettingsStore.getInstance().setPasscodeCount(count);
    }

    public void setPasscodeCustomized(boolean customized) {
        SettingsStore.getInstance().setPasscodeCustomized(customized);
    }

    public void setSelectedName(String name) {
        SettingsStore.getInstance().setSelectedName(name);
    }

    public void setPasscodeSelection(int styleIndex) {
        SettingsStore.getInstance().setPasscodeSelection(styleIndex);
    }


    /**
     * With no saved list the whole catalog is used. Otherwise the two defaults are put in front:
     * the passcode default is inserted at index 0 first, then the pattern default, so the pattern
     * default ends up first and the passcode default second.
     */
    public ArrayList<ThemeItem> getAllThemes(Context context) {
        ArrayList<ThemeItem> themes = getSavedThemes();
        if (themes.isEmpty()) {
            themes.addAll(ThemeCatalog.getInstance().buildThemeList(context));
        } else {
            themes.add(0, ThemeCatalog.getInstance().getDefaultPasscodeTheme(context));
            themes.add(0, ThemeCatalog.getInstance().getDefaultPatternTheme(context));
        }
        return themes;
    }


    public void setPasscodeStyleIndex(int pos) {
        SettingsStore.getInstance().setPasscodeStyleIndex(pos);
    }

    public String getSavedPackage() {
        return SettingsStore.getInstance().getSavedPackage();
    }

    public void setPatternStyleIndex(int patternIndex) {
        SettingsStore.getInstance().setPatternStyleIndex(patternIndex);
    }

    public ArrayList<PasscodeTheme> getPasscodeItems(Context context, ThemeItem themeItem) {
        return ThemeResourceLoader.getInstance().getPasscodeThemes(context, themeItem.getPackageName());
    }

    public void setPasscodeOrder(int order) {
        SettingsStore.getInstance().setPasscodeOrder(order);
    }

    public ArrayList<CustomTheme> getPatternItems(Context context, ThemeItem themeItem) {
        return ThemeResourceLoader.getInstance().getPatternThemes(context, themeItem.getPackageName());
    }

    /**
     * The style index is always stored; it is also written as the background only while the
     * built-in passcode theme is enabled.
     */
    public void updatePasscodeStyle(int styleIndex) {
        if (isPasscodeThemeEnabled())
            setPasscodeBackground(styleIndex);

        setPasscodeStyleIndex(styleIndex);
    }

    /**
     * Lists the options of the theme's package for types 0 and 1 and returns an empty list for any
     * other type, such as 2. Each position comes from indexOf on a second lookup of the same list,
     * matched by equals, and is checked against the saved selection for that type.
     */
    public ArrayList<Theme> buildThemeOptions(Context context, ThemeItem themeItem) {
        ArrayList<Theme> items = new ArrayList<>();
        Theme option;
        int position;
        if (themeItem.getType() == 0) {
            for (CustomTheme theme : getPatternItems(context, themeItem)) {
                position = getPatternItems(context, themeItem).indexOf(theme);
                option = new Theme();
                option.setThumbnailRes(theme.getThumbnailRes());
                option.setSelected(isSameThemeSelected(context, themeItem.getPackageName(), position, 0));
                items.add(option);
            }
        } else if (themeItem.getType() == 1) {
            for (PasscodeTheme theme : getPasscodeItems(context, themeItem)) {
                position = getPasscodeItems(context, themeItem).indexOf(theme);
                option = new Theme();
                option.setThumbnailRes(theme.getThumbnailRes());
                option.setSelected(isSameThemeSelected(context, themeItem.getPackageName(), position, 1));
                items.add(option);
            }
        }

        return items;
    }

    /**
     * Pattern counterpart of updatePasscodeStyle: the index is always stored, and written as the
     * background only while the built-in pattern theme is on.
     */
    public void updatePatternStyle(int styleIndex) {
        if (isPatternThemeEnabled())
            setPatternBackground(styleIndex);

        setPatternStyleIndex(styleIndex);
    }

    public String getSavedImagePath() {
        return SettingsStore.getInstance().getSavedImagePath();
    }

    public void setPasscodeLayout(int passcodeAppearance) {
        SettingsStore.getInstance().setPasscodeLayout(passcodeAppearance);
    }

    public String getSavedPackageName() {
        return SettingsStore.getInstance().getSavedPackageName();
    }

    public void setPatternLayout(int patternAppearance) {
        SettingsStore.getInstance().setPatternLayout(patternAppearance);
    }

    public String getSavedName() {
        return SettingsStore.getInstance().getSavedName();
    }

    public void setPasscodeBackground(int styleIndex) {
        SettingsStore.getInstance().setPasscodeBackground(styleIndex);
    }


    /**
     * Parses the JSON array kept in SettingsStore into a new ArrayList, because Arrays.asList
     * alone is fixed-size and getAllThemes inserts into the result. Empty or unreadable JSON
     * yields an empty list, with the parse error only logged.
     */
    public final ArrayList<ThemeItem> getSavedThemes() {
        ArrayList<ThemeItem> themes = new ArrayList<>();
        try {
            String themeSaved = SettingsStore.getInstance().getSavedThemesJson();
            if (!TextUtils.isEmpty(themeSaved)) {
                themes = new ArrayList<>(Arrays.asList(gson.fromJson(themeSaved, ThemeItem[].class)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return themes;
    }

    public void setPatternBackground(int styleIndex) {
        SettingsStore.getInstance().setPatternBackground(styleIndex);
    }


    public int getActiveStyleIndex() {
        // While the built-in passcode theme is on, the active index is the stored passcode layout
        // value; otherwise it is the passcode style index.
        return isPasscodeThemeEnabled() ? getPasscodeLayout() : getPasscodeStyleIndex();
    }

    public void setPatternCustomized(boolean customized) {
        SettingsStore.getInstance().setPatternCustomized(customized);
    }

    public int getActivePatternIndex() {
        // While the built-in pattern theme is on, the active index is the stored pattern layout
        // value; otherwise it is the pattern theme index.
        return isPatternThemeEnabled() ? getPatternLayout() : getPatternThemeIndex();
    }

    public void setPatternImagePath(String patternImagePath) {
        SettingsStore.getInstance().setPatternImagePath(patternImagePath);
    }

    public int getPasscodeCount() {
        return SettingsStore.getInstance().getPasscodeCount();
    }

    public void setPasscodeEnabled(boolean isEnabled) {
        SettingsStore.getInstance().setPasscodeEnabled(isEnabled);
    }

    public int getPatternCount() {
        return SettingsStore.getInstance().getPatternCount();
    }

    public void setPatternEnabled(boolean isEnabled) {
        SettingsStore.getInstance().setPatternEnabled(isEnabled);
    }

    public String getSavedPath() {
        return SettingsStore.getInstance().getSavedPath();
    }

    public Theme getCurrentTheme() {
        return getSessionManager().getCurrentTheme();
    }

    /**
     * Built-in themes use the preview of the built-in theme at index, chosen by type. Package
     * themes load their preview from the package. When the type is neither 0 nor 1, or the loader
     * returns no theme, a shared default background is returned.
     */
    public Drawable getThemeDrawable(Context context, ThemeItem item, int index) {
        if (item.isDefault() && item.getType() == 0) {
            return ResourceCompat.getDrawable(context, PatternThemeManager.getInstance().getTheme(index).getPreviewRes());
        } else if (item.isDefault() && 1 == item.getType()) {
            return ResourceCompat.getDrawable(context, PasscodeThemeManager.getInstance().getTheme(index).getPreviewRes());
        }

        if (item.getType() == 0) { // pattern
            BaseTheme theme = ThemeResourceLoader.getInstance().getPatternTheme(context, item.getPackageName(), index);
            if (theme != null) {
                return getDrawableForPackage(context, item.getPackageName(), theme.getPreviewRes());
            }
        }

        if (item.getType() == 1) { // pin, passcode
            BaseTheme theme = ThemeResourceLoader.getInstance().getPasscodeTheme(context, item.getPackageName(), index);
            if (theme != null) {
                return getDrawableForPackage(context, item.getPackageName(), theme.getPreviewRes());
            }
        }

        return ResourceCompat.getDrawable(context, R.drawable.passcode_pattern_default_bg);
    }

    public Drawable getDrawableForPackage(Context context, String packageName, int previewResId) {
        return ThemeResourceLoader.getInstance().getDrawable(context, packageName, previewResId);
    }


    public int getPasscodeOrder() {
        return SettingsStore.getInstance().getPasscodeOrder();
    }

    public int getPasscodeLayout() {
        return SettingsStore.getInstance().getPasscodeLayout();
    }

    public int getPatternLayout() {
        return SettingsStore.getInstance().getPatternLayout();
    }

    public String getThemeName() {
        return SettingsStore.getInstance().getThemeName();
    }

    public PasscodeTheme getPasscodeCurrent(Context context) {
        String packageName = getSavedPackageName();
        int styleIndex = getPasscodeStyleIndex();

        // Looks up the passcode theme of the saved package at the saved passcode style index.
        return ThemeResourceLoader.getInstance().getPasscodeTheme(context, packageName, styleIndex);
    }

    public CustomTheme getPatternCurrent(Context context) {
        String packageName = getSavedPackageName();
        int styleIndex = getPatternStyleIndex();

        return ThemeResourceLoader.getInstance().getPatternTheme(context, packageName, styleIndex);
    }

    public CustomTheme getPasscodeItem(Context context) {
        String packageName = getSavedPackageName();
        int styleIndex = getPasscodeStyleIndex();

        return ThemeResourceLoader.getInstance().getPatternTheme(context, packageName, styleIndex);
    }

    public CustomTheme getPatternItem(Context context) {
        String packageName = getSavedName();
        int styleIndex = getPatternThemeIndex();

        return ThemeResourceLoader.getInstance().getPatternTheme(context, packageName, styleIndex);
    }

    public String getPassword() {
        // An unset password reads as the empty string, which isPasswordSet treats as no password.
        return SettingsStore.getInstance().getString(SettingsStore.KEY_PASSWORD, "");
    }

    public void setPassword(String password) {
        SettingsStore.getInstance().putString(SettingsStore.KEY_PASSWORD, password);
    }

    public boolean isPasswordSet() {
        return !TextUtils.isEmpty(getPassword());
    }

    /**
     * The entry of a password step not yet confirmed; never the saved password.
     */
    public void setTempPassword(String password) {
        SettingsStore.getInstance().putString(SettingsStore.KEY_TEMP_PASSWORD, password);
    }

    public void setSecondaryPassword(String password) {
        SettingsStore.getInstance().putString(SettingsStore.KEY_SECONDARY_PASSWORD, password);
    }

    public void setSecondaryEnabled(boolean enabled) {
        SettingsStore.getInstance().putBoolean(SettingsStore.KEY_SECONDARY_ENABLED, enabled);
    }

    /**
     * 0 pattern, 1 passcode, 2 DIY.
     */
    public int getLockType() {
        return getPasscodeCount();
    }

    public void setLockType(int lockType) {
        setPasscodeCount(lockType);
    }

    public int getThemeIndex() {
        // Theme index and passcode style index are the same stored value, so setThemeIndex and
        // setSelectedThemeIndex both write it.
        return getPasscodeStyleIndex();
    }

    public void setThemeIndex(int index) {
        setPasscodeStyleIndex(index);
    }

    public void setSelectedThemeIndex(int index) {
        setThemeIndex(index);
    }

    public String getThemePackage() {
        return getSavedPackageName();
    }

    public void setThemePackage(String packageName) {
        setPasscodeStylePath(packageName);
    }

    public boolean isFingerprintEnabled() {
        // Fingerprint unlock shares its stored flag with passcode customization, so writing either
        // one changes both.
        return isPasscodeCustomized();
    }

    public void setFingerprintEnabled(boolean enabled) {
        setPasscodeCustomized(enabled);
    }

    /**
     * The recovery contact (a mail address or a phone number) the reset code is sent to.
     */
    public String getSecurityMail() {
        return SettingsStore.getInstance().getString(SettingsStore.KEY_RECOVERY_CONTACT, "");
    }

    public void setSecurityMail(String contact) {
        SettingsStore.getInstance().putString(SettingsStore.KEY_RECOVERY_CONTACT, contact);
    }

    public boolean isVisiblePattern() {
        // True when the setting was never written.
        return SettingsStore.getInstance().getBoolean(SettingsStore.KEY_VISIBLE_PATTERN, true);
    }

    public void setVisiblePattern(boolean visible) {
        SettingsStore.getInstance().putBoolean(SettingsStore.KEY_VISIBLE_PATTERN, visible);
    }

    public ArrayList<Theme> getInstalledThemes(Context context, ThemeItem themeItem) {
        return buildThemeOptions(context, themeItem);
    }

    /**
     * The theme at index of the subject: a built-in one, or one of the subject's package.
     */
    public BaseTheme getTheme(Context context, ThemeItem themeItem, int index) {
        // Package themes are looked up by type, 1 as passcode and anything else as pattern.
        // Default themes, and package themes the loader does not return, fall back to
        // SessionManager.fetchTheme with the same index and type.
        BaseTheme theme = null;
        if (!themeItem.isDefault()) {
            theme = themeItem.getType() == 1 ? ThemeResourceLoader.getInstance().getPasscodeTheme(context, themeItem.getPackageName(), index)
                    : ThemeResourceLoader.getInstance().getPatternTheme(context, themeItem.getPackageName(), index);
        }
        return theme != null ? theme : getSessionManager().fetchTheme(index, themeItem.getType());
    }

    /**
     * Shows the chosen theme on the password step until it is saved or the step is left.
     */
    public void previewTheme(ThemeItem themeItem, int index) {
        // Uses the application instance for the lookup, so callers need no context.
        getSessionManager().setPreviewTheme(getTheme(com.app.base.BaseApplication.getInstance(), themeItem, index));
    }

    public void applyTheme(ThemeItem themeItem, int index) {
        // Applying only previews; nothing is stored until saveTheme.
        previewTheme(themeItem, index);
    }

    public void selectDiyTheme(int index) {
        // Type 2, the DIY lock type, is what fetchTheme is asked for here.
        getSessionManager().setPreviewTheme(getSessionManager().fetchTheme(index, 2));
    }

    /**
     * The theme becomes the lock's, its lock type with it; a theme waiting for its package is
     * dropped.
     */
    public void saveTheme(ThemeItem themeItem, int index) {
        // Type 0 goes to the pattern settings; every other type, including 2, goes to the passcode
        // settings.
        if (themeItem.getType() == 0) {
            applyPatternStyle(themeItem, index);
        } else {
            applyPasscodeStyle(themeItem, index);
        }
        // Runs after the style is written and before the preview is dropped, so a theme chosen
        // from the download prompt stops waiting once a theme is saved.
        setPasscodeThemePackage("");
        getSessionManager().setPreviewTheme(null);
    }

    public void saveSecondaryTheme(ThemeItem themeItem, int index) {
        String packageName = themeItem.isDefault() ? "" : themeItem.getPackageName();
        // Stored as one comma-joined string of type, index and package; a default passcode theme
        // at index 3 is saved as "1,3," with its package left empty.
        SettingsStore.getInstance().putString(SettingsStore.KEY_SECONDARY_THEME, themeItem.getType() + "," + index + "," + packageName);
        getSessionManager().setPreviewTheme(null);
    }
}
