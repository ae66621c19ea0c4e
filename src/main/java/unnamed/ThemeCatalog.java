/*
 * Builds the list of lock-screen themes for the theme picker from four parallel arrays indexed
 * alike: theme package names, their name strings, and their pattern and passcode thumbnails. The
 * list starts with a default pattern theme and one pattern entry per package, followed by a
 * default passcode theme and one passcode entry per package. The two default themes are built once
 * per singleton and cached, and their options are marked selected by comparing each index against
 * values read from SettingsStore.
 */
package unnamed;

import android.content.Context;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

public class ThemeCatalog {
    /**
     * Index i here pairs with index i of the three arrays below; all four must keep the same
     * length and order, or buildThemeList and getThumbRes mismatch names and thumbnails or read
     * past an array's end.
     */
    public static final String[] themePackages = {
            "com.tohsoft.applock.abstracts",
            "com.tohsoft.applock.entertainment",
            "com.tohsoft.applock.holidays",
            "com.tohsoft.applock.nature",
            "com.tohsoft.applock.sociallife"
    };
    public static final int[] themeNameIds = {
            R.string.theme_abstract,
            R.string.theme_entertainment,
            R.string.theme_holidays,
            R.string.theme_nature,
            R.string.theme_sociallife
    };
    public static final int[] passcodeThumbIds = {
            R.drawable.abstract_thumb_passcode,
            R.drawable.entertainment_thumb_passcode,
            R.drawable.holidays_thumb_passcode,
            R.drawable.nature_thumb_passcode,
            R.drawable.sociallife_thumb_passcode
    };
    public static final int[] patternThumbIds = {
            R.drawable.abstract_thumb_pattern,
            R.drawable.entertainment_thumb_pattern,
            R.drawable.holidays_thumb_pattern,
            R.drawable.nature_thumb_pattern,
            R.drawable.sociallife_thumb_pattern
    };

    public static ThemeCatalog instance;
    /**
     * Cached default themes, built on first request and reused afterwards, so their selected flags
     * reflect the settings at the moment they were built.
     */
    public ThemeItem passcodeTheme;
    public ThemeItem patternTheme;

    public static ThemeCatalog getInstance() {
        if (instance == null)
            instance = new ThemeCatalog();

        return instance;
    }

    /**
     * With five packages the list holds 12 entries: the default pattern theme, five pattern themes
     * of type 0, the default passcode theme, then five passcode themes of type 1.
     */
    public ArrayList<ThemeItem> buildThemeList(Context context) {
        ArrayList<ThemeItem> themes = new ArrayList<>();
        ThemeItem theme;
        theme = getDefaultPatternTheme(context);
        themes.add(theme);

        for (int i = 0; i < themePackages.length; i++) {
            theme = new ThemeItem();
            theme.setName(context.getString(themeNameIds[i]));
            theme.setPackageName(themePackages[i]);
            theme.setPreviewRes(patternThumbIds[i]);
            theme.setType(0);
            themes.add(theme);
        }

        theme = getDefaultPasscodeTheme(context);
        themes.add(theme);

        for (int i = 0; i < themePackages.length; i++) {
            theme = new ThemeItem();
            theme.setName(context.getString(themeNameIds[i]));
            theme.setPackageName(themePackages[i]);
            theme.setPreviewRes(passcodeThumbIds[i]);
            theme.setType(1);
            themes.add(theme);
        }

        return themes;
    }

    public ThemeItem getDefaultPasscodeTheme(Context context) {
        if (passcodeTheme == null)
            initPasscodeDefaults(context);

        return passcodeTheme;
    }

    /**
     * Builds the default passcode theme, type 1, with one option per built-in passcode theme from
     * PasscodeThemeManager. Each option's position comes from indexOf on the same list, which
     * returns the first element equal to it.
     */
    public final void initPasscodeDefaults(Context context) {
        passcodeTheme = new ThemeItem();
        passcodeTheme.setName(context.getString(com.google.android.utils.R.string.abc_default));
        passcodeTheme.setDefault(true);
        passcodeTheme.setType(1);
        passcodeTheme.setPreviewRes(R.drawable.passcode_preview1);

        Theme option;
        int position;
        ArrayList<Theme> items = new ArrayList<>();
        for (PasscodeTheme theme : PasscodeThemeManager.getInstance().getThemes()) {
            position = PasscodeThemeManager.getInstance().getThemes().indexOf(theme);
            option = new Theme();
            option.setThumbnailRes(theme.getThumbnailRes());
            // Selected only when the saved lock type is 1 and the saved theme index equals this
            // position.
            option.setSelected(isSelected(position, 1));
            items.add(option);
        }

        passcodeTheme.setThemes(items);
    }

    public ThemeItem getDefaultPatternTheme(Context context) {
        if (patternTheme == null)
            initPatternDefaults(context);

        return patternTheme;
    }

    /**
     * Pattern counterpart of initPasscodeDefaults: type 0, the pattern preview and one option per
     * built-in pattern theme, with selection checked against type 0.
     */
    public final void initPatternDefaults(Context context) {
        patternTheme = new ThemeItem();
        patternTheme.setName(context.getString(com.google.android.utils.R.string.abc_default));
        patternTheme.setDefault(true);
        patternTheme.setType(0);
        patternTheme.setPreviewRes(R.drawable.pattern_preview1);

        Theme option;
        int position;
        ArrayList<Theme> items = new ArrayList<>();
        for (CustomTheme theme : PatternThemeManager.getInstance().getThemes()) {
            position = PatternThemeManager.getInstance().getThemes().indexOf(theme);
            option = new Theme();
            option.setThumbnailRes(theme.getThumbnailRes());
            option.setSelected(isSelected(position, 0));
            items.add(option);
        }

        patternTheme.setThemes(items);
    }

    /**
     * A package found in the catalog always takes its localized name from themeNameIds; otherwise
     * a default theme shows the generic default label and any other theme keeps its own name.
     */
    public String getThemeTitle(Context context, ThemeItem item) {
        String name;
        for (int i = 0; i < themePackages.length; i++) {
            if (themePackages[i].equals(item.getPackageName())) {
                return context.getString(themeNameIds[i]);
            }
        }

        if (item.isDefault())
            name = context.getString(com.google.android.utils.R.string.abc_default);
        else
            name = item.getName();

        return name;
    }

    /**
     * Null gives the loading placeholder. Default themes map to the built-in preview for their
     * type, where 0 is pattern and any other type is passcode. Other themes look up their package
     * thumbnail, which also falls back to the placeholder for packages outside the catalog.
     */
    public int getPreviewRes(ThemeItem theme) {
        if (theme == null)
            return R.drawable.ic_theme_loading;

        int previewRes = R.drawable.ic_theme_loading;
        if (theme.isDefault() && theme.getType() == 0) {
            previewRes = R.drawable.pattern_preview1;
        } else if (theme.isDefault()) {
            previewRes = R.drawable.passcode_preview1;
        } else {
            previewRes = getThumbRes(theme.getPackageName(), theme.getType());
        }

        return previewRes;
    }

    public int getThumbRes(String packageName, int type) {
        for (int i = 0; i < themePackages.length; i++) {
            if (themePackages[i].equals(packageName)) {
                // Type 0 picks the pattern thumbnail; any other type, not only 1, picks the
                // passcode one.
                return type == 0 ? patternThumbIds[i] : passcodeThumbIds[i];
            }
        }

        return R.drawable.ic_theme_loading;
    }

    public int getSavedLockType() {
        // The saved lock type is the passcode count stored in SettingsStore, and
        // getSavedThemeIndex reads the passcode layout value.
        return getPrefs().getPasscodeCount();
    }

    public int getSavedThemeIndex() {
        return getPrefs().getPasscodeLayout();
    }

    public final SettingsStore getPrefs() {
        return SettingsStore.getInstance();
    }

    /**
     * An option counts as selected only when both stored values match; with lock type 1 and theme
     * index 3 saved, only passcode option 3 is selected.
     */
    public final boolean isSelected(int styleIndex, int type) {
        return getSavedLockType() == type && getSavedThemeIndex() == styleIndex;
    }
}
