/*
 * Builds themes from another installed package by opening its Resources and looking up drawables
 * by name. The single-theme getters clone the built-in theme at the same index and replace its
 * background, thumbnail and name, so the keys stay those of the clone. The list methods probe
 * indexes 0, 1, 2 and on until a lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Reads the themes of an installed theme package. A package holds, for its theme i (from 1), the
 * background "bg{i}" and the thumbnails "pattern_preview{i}" and "passcode_preview{i}"; the keys
 * stay the built-in ones. A theme's name is its package, where its drawables are looked up.
 */
public class ThemeResourceLoader {
    public static ThemeResourceLoader instance;

    public static ThemeResourceLoader getInstance() {
        if (instance == null) {
            instance = new ThemeResourceLoader();
        }
        return instance;
    }

    public Resources getResources(Context context, String packageName) {
        try {
            // Flag 0 loads resources without code; a package that is not installed throws, and the
            // catch turns that into null.
            return context.createPackageContext(packageName, 0).getResources();
        } catch (Exception e) {
            return null;
        }
    }

    public Drawable getDrawable(Context context, String packageName, int resId) {
        Resources resources = getResources(context, packageName);
        try {
            // An id unknown to the package throws Resources.NotFoundException, which becomes null
            // here.
            return resources == null ? null : resources.getDrawable(resId, null);
        } catch (Exception e) {
            return null;
        }
    }

    public Drawable getDrawableOrDefault(Context context, String packageName, int resId, Drawable defaultDrawable) {
        Drawable drawable = getDrawable(context, packageName, resId);
        return drawable != null ? drawable : defaultDrawable;
    }

    public final <T extends BaseTheme> T fromPackage(Resources resources, String packageName, T theme, int index, String thumbName) {
        // The index is 0-based while resource names start at 1, so index 2 looks for "bg3". A
        // missing background ends the theme, while a missing thumbnail only leaves id 0.
        int background = resources.getIdentifier("bg" + (index + 1), "drawable", packageName);
        if (background == 0) {
            return null;
        }
        theme.setName(packageName);
        theme.setPreviewRes(background);
        theme.setThumbnailRes(resources.getIdentifier(thumbName + (index + 1), "drawable", packageName));
        return theme;
    }

    public PasscodeTheme getPasscodeTheme(Context context, String packageName, int index) {
        Resources resources = getResources(context, packageName);
        if (resources == null || index < 0) {
            return null;
        }
        // Cloned so that the theme held by PasscodeThemeManager keeps its own name and drawables.
        return fromPackage(resources, packageName, PasscodeThemeManager.getInstance().getTheme(index).clone(), index, "passcode_preview");
    }

    public CustomTheme getPatternTheme(Context context, String packageName, int index) {
        Resources resources = getResources(context, packageName);
        if (resources == null || index < 0) {
            return null;
        }
        return fromPackage(resources, packageName, PatternThemeManager.getInstance().getTheme(index).clone(), index, "pattern_preview");
    }

    public ArrayList<PasscodeTheme> getPasscodeThemes(Context context, String packageName) {
        ArrayList<PasscodeTheme> themes = new ArrayList<>();
        // themes.size() is the next index, so the loop stops at the first gap: with only bg1, bg2
        // and bg4, two themes come back.
        for (PasscodeTheme theme; (theme = getPasscodeTheme(context, packageName, themes.size())) != null; ) {
            themes.add(theme);
        }
        return themes;
    }

    public ArrayList<CustomTheme> getPatternThemes(Context context, String packageName) {
        ArrayList<CustomTheme> themes = new ArrayList<>();
        for (CustomTheme theme; (theme = getPatternTheme(context, packageName, themes.size())) != null; ) {
            themes.add(theme);
        }
        return themes;
    }
}
