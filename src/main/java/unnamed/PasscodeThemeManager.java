/*
 * Builds and holds the fixed list of twelve passcode themes, each a PasscodeTheme snapshot taken
 * by cloning one working object after its fields are changed. getInstance creates a single shared
 * manager on first use, and its constructor fills the list at once. getThemes, getThemesLazy and
 * getTheme all read that same public list, and the last two refill it when it is empty. A theme's
 * type equals its list index, from 0 to 11, and getTheme falls back to the first theme for any
 * index that fails.
 */
package unnamed;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions"})
public class PasscodeThemeManager {

    // Created by the first getInstance call and returned by every later one.
    public static PasscodeThemeManager instance;
    // Public and returned without copying, so changes made by any caller are seen by all;
    // initThemes replaces it with a new list, so a list obtained before a rebuild keeps its old
    // contents.
    public ArrayList<PasscodeTheme> themes = new ArrayList<>();

    public static PasscodeThemeManager getInstance() {
        if (instance == null) {
            instance = new PasscodeThemeManager();
        }
        return instance;
    }

    // Filling the list here means getThemes returns twelve themes straight after construction.
    public PasscodeThemeManager() {
        initThemes();
    }

    public ArrayList<PasscodeTheme> getThemes() {
        return themes;
    }

    /**
     * Rebuilds the list of passcode themes.
     */
    public final void initThemes() {
        // One working theme is edited step by step and cloned after each step; the clones go into
        // the list, while the working object itself never does.
        PasscodeTheme theme = new PasscodeTheme();
        // A new list rather than clear(), so repeat calls never append a second set and never
        // alter lists handed out earlier.
        themes = new ArrayList<>();
        // Mode, foreground and background are set only here; since the working object is never
        // reset, all twelve clones carry these values.
        theme.setMode(1);
        theme.setForegroundColor(R.color.black);
        theme.setBackgroundColor(R.color.white);
        // Type matches the list position: this theme sits at index 0, and each later block raises
        // the type by one, up to 11.
        theme.setType(0);
        theme.setThumbnailRes(R.drawable.passcode_preview1);
        theme.setPreviewRes(R.drawable.bg1);
        theme.setTextColor(R.color.white);
        // Eleven key images: position i holds the image for digit i, for 0 to 9, and position 10
        // holds the delete indicator.
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        // Same layout for the pressed state; the delete position uses the same drawable as in
        // keyDrawables, so that key looks the same when active.
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        // The clone is stored so that the edits made for the next theme do not reach this one.
        themes.add(theme.clone());

        // Each later block changes only type, thumbnail, preview, text color and the two key
        // arrays; everything else is inherited from the working object.
        theme.setType(1);
        theme.setThumbnailRes(R.drawable.passcode_preview2);
        theme.setPreviewRes(R.drawable.bg2);
        // Text color is white in every block, so this call leaves the value as it was.
        theme.setTextColor(R.color.white);
        // Assigning a fresh array, instead of writing into the old one, leaves the arrays held by
        // earlier clones untouched whether clone copies them or not.
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        // Drawable numbering runs one ahead of the type: type 2 uses passcode_preview3 and bg3.
        theme.setType(2);
        theme.setThumbnailRes(R.drawable.passcode_preview3);
        theme.setPreviewRes(R.drawable.bg3);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        // Type 3 lands at list index 3 with the fourth preview and background pair.
        theme.setType(3);
        theme.setThumbnailRes(R.drawable.passcode_preview4);
        theme.setPreviewRes(R.drawable.bg4);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        // Type 4 at index 4 pairs passcode_preview5 with bg5.
        theme.setType(4);
        theme.setThumbnailRes(R.drawable.passcode_preview5);
        theme.setPreviewRes(R.drawable.bg5);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());


        // The same pattern holds from here on: type n uses passcode_preview(n+1) and bg(n+1), with
        // identical key arrays.
        theme.setType(5);
        theme.setThumbnailRes(R.drawable.passcode_preview6);
        theme.setPreviewRes(R.drawable.bg6);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        theme.setType(6);
        theme.setThumbnailRes(R.drawable.passcode_preview7);
        theme.setPreviewRes(R.drawable.bg7);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        theme.setType(7);
        theme.setThumbnailRes(R.drawable.passcode_preview8);
        theme.setPreviewRes(R.drawable.bg8);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        theme.setType(8);
        theme.setThumbnailRes(R.drawable.passcode_preview9);
        theme.setPreviewRes(R.drawable.bg9);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        // Type 9 at index 9 pairs passcode_preview10 with bg10.
        theme.setType(9);
        theme.setThumbnailRes(R.drawable.passcode_preview10);
        theme.setPreviewRes(R.drawable.bg10);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        theme.setType(10);
        theme.setThumbnailRes(R.drawable.passcode_preview11);
        theme.setPreviewRes(R.drawable.bg11);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());

        // Type 11 is the last theme; its clone leaves the list with twelve entries at indices 0 to
        // 11.
        theme.setType(11);
        theme.setThumbnailRes(R.drawable.passcode_preview12);
        theme.setPreviewRes(R.drawable.bg12);
        theme.setTextColor(R.color.white);
        theme.keyDrawables = new int[]{R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4,
                R.drawable.number5, R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9, R.drawable.ic_delete_indicator};
        theme.activeKeyDrawables = new int[]{R.drawable.number0_active, R.drawable.number1_active, R.drawable.number2_active, R.drawable.number3_active,
                R.drawable.number4_active, R.drawable.number5_active, R.drawable.number6_active, R.drawable.number7_active, R.drawable.number8_active,
                R.drawable.number9_active, R.drawable.ic_delete_indicator};
        themes.add(theme.clone());
    }


    // Refills the list only when it is empty, for example after a caller cleared the public list;
    // otherwise it returns the same list as getThemes.
    public ArrayList<PasscodeTheme> getThemesLazy() {
        if (themes.isEmpty()) {
            initThemes();
        }

        return themes;
    }

    // Any exception, such as index 12 or -1 going out of range, is caught and the theme at index 0
    // is returned instead; an empty list was refilled just before, so that fallback has an entry.
    public PasscodeTheme getTheme(int index) {
        try {
            if (themes.isEmpty()) {
                initThemes();
            }

            return themes.get(index);
        } catch (Exception e) {
            return themes.get(0);
        }
    }

}
