/*
 * Builds and holds the fixed list of twelve pattern themes: one working CustomTheme is edited and
 * cloned after each edit, with its type equal to its list index from 0 to 11. getInstance returns
 * a single shared manager whose constructor fills the list. getThemes, getThemesLazy and getTheme
 * read that public list, the last two refilling it when empty, and getTheme returns index 0 when
 * the requested index fails. initThemes empties and refills the existing list object rather than
 * replacing it.
 */
package unnamed;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings({"ConstantConditions"})
public class PatternThemeManager {

    // Created by the first getInstance call and shared afterwards.
    public static PatternThemeManager instance;
    // Returned without copying; since initThemes clears and refills this same object, a list
    // obtained earlier sees a rebuild.
    public ArrayList<CustomTheme> themes = new ArrayList<>();

    public static PatternThemeManager getInstance() {
        if (instance == null) {
            instance = new PatternThemeManager();
        }

        return instance;
    }

    public PatternThemeManager() {
        initThemes();
    }

    public ArrayList<CustomTheme> getThemes() {
        return themes;
    }

    public final void initThemes() {
        // Clearing first keeps repeat calls from appending a second set of twelve.
        themes.clear();
        CustomTheme theme = new CustomTheme();
        // Mode 0, foreground and background are set only here and carried into every clone,
        // because the working object is never reset.
        theme.setMode(0);
        theme.setForegroundColor(R.color.black);
        theme.setBackgroundColor(R.color.white);
        theme.setType(0);
        // Overlay and text color numbers run one ahead of the type, as do preview and background:
        // type 0 uses line_color_1, text_color_1, pattern_preview1 and bg1.
        theme.setOverlayColor(R.color.line_color_1);
        theme.setTextColor(R.color.text_color_1);
        theme.setThumbnailRes(R.drawable.pattern_preview1);
        theme.setPreviewRes(R.drawable.bg1);
        // Arrays.fill writes into the arrays the working theme already holds, setting every slot,
        // however many there are, to the same drawable.
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        // Cloned so that later edits to the working theme do not change this entry.
        themes.add(theme.clone());

        theme.setType(1);
        theme.setOverlayColor(R.color.line_color_2);
        theme.setTextColor(R.color.text_color_2);
        theme.setThumbnailRes(R.drawable.pattern_preview2);
        theme.setPreviewRes(R.drawable.bg2);
        // The arrays are refilled with the same two drawables in every block, so their contents
        // match across all themes.
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(2);
        theme.setOverlayColor(R.color.line_color_3);
        theme.setTextColor(R.color.text_color_3);
        theme.setThumbnailRes(R.drawable.pattern_preview3);
        theme.setPreviewRes(R.drawable.bg3);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(3);
        theme.setOverlayColor(R.color.line_color_4);
        theme.setTextColor(R.color.text_color_4);
        theme.setThumbnailRes(R.drawable.pattern_preview4);
        theme.setPreviewRes(R.drawable.bg4);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(4);
        theme.setOverlayColor(R.color.line_color_5);
        theme.setTextColor(R.color.text_color_5);
        theme.setThumbnailRes(R.drawable.pattern_preview5);
        theme.setPreviewRes(R.drawable.bg5);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(5);
        theme.setOverlayColor(R.color.line_color_6);
        theme.setTextColor(R.color.text_color_6);
        theme.setThumbnailRes(R.drawable.pattern_preview6);
        theme.setPreviewRes(R.drawable.bg6);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(6);
        theme.setOverlayColor(R.color.line_color_7);
        theme.setTextColor(R.color.text_color_7);
        theme.setThumbnailRes(R.drawable.pattern_preview7);
        theme.setPreviewRes(R.drawable.bg7);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(7);
        theme.setOverlayColor(R.color.line_color_8);
        theme.setTextColor(R.color.text_color_8);
        theme.setThumbnailRes(R.drawable.pattern_preview8);
        theme.setPreviewRes(R.drawable.bg8);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(8);
        theme.setOverlayColor(R.color.line_color_9);
        theme.setTextColor(R.color.text_color_9);
        theme.setThumbnailRes(R.drawable.pattern_preview9);
        theme.setPreviewRes(R.drawable.bg9);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(9);
        theme.setOverlayColor(R.color.line_color_10);
        theme.setTextColor(R.color.text_color_10);
        theme.setThumbnailRes(R.drawable.pattern_preview10);
        theme.setPreviewRes(R.drawable.bg10);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        theme.setType(10);
        theme.setOverlayColor(R.color.line_color_11);
        theme.setTextColor(R.color.text_color_11);
        theme.setThumbnailRes(R.drawable.pattern_preview11);
        theme.setPreviewRes(R.drawable.bg11);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());

        // Last theme, type 11; after its clone the list holds twelve entries.
        theme.setType(11);
        theme.setOverlayColor(R.color.line_color_12);
        theme.setTextColor(R.color.text_color_12);
        theme.setThumbnailRes(R.drawable.pattern_preview12);
        theme.setPreviewRes(R.drawable.bg12);
        Arrays.fill(theme.accentPalette, R.drawable.btn_white);
        Arrays.fill(theme.colorPalette, R.drawable.btn_active_white);
        themes.add(theme.clone());
    }


    // Refills only an empty list; otherwise it returns the same list as getThemes.
    public ArrayList<CustomTheme> getThemesLazy() {
        if (themes.isEmpty()) {
            initThemes();
        }

        return themes;
    }

    // An out-of-range index such as 12 or -1 is caught and the first theme is returned; an empty
    // list is refilled before the lookup.
    public CustomTheme getTheme(int index) {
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
