package com.google.android.utils.theme;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.utils.R;

import unnamed.Prefs;

/**
 * The app's colour theme: picked from a list, kept in Prefs, laid over each screen's theme.
 */
public class ThemeManager {

    public static final String PREF_THEME = "PREF_THEME";

    private static final String[] NAMES = {"Indigo", "Blue", "Green", "Purple", "Orange"};
    /**
     * Index 0 (Indigo) is the screen's own theme, so nothing is laid over it. STYLES lines up with
     * NAMES by index.
     */
    private static final int[] STYLES = {0, R.style.ThemeColor_Blue, R.style.ThemeColor_Green,
            R.style.ThemeColor_Purple, R.style.ThemeColor_Orange};

    /** Lays the chosen colours over the activity's theme; call before its views are made. */
    public static void applyTheme(Activity activity) {
        // The saved index must lie in 0..4 because it indexes STYLES directly.
        int style = STYLES[Prefs.getInstance().getInt(PREF_THEME, 0)];
        if (style != 0) {
            // force is true, so the chosen colours win over those the theme already sets.
            activity.getTheme().applyStyle(style, true);
        }
    }

    public static void showThemePicker(Activity activity, boolean recreate) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.abc_choose_theme)
                .setSingleChoiceItems(NAMES, Prefs.getInstance().getInt(PREF_THEME, 0), (dialog, which) -> {
                    // Saved first; without recreate the choice shows only on screens created
                    // later.
                    Prefs.getInstance().putInt(PREF_THEME, which);
                    dialog.dismiss();
                    if (recreate) {
                        // Recreating runs onCreate again, where applyTheme reads the new index.
                        activity.recreate();
                    }
                })
                .show();
    }
}
