/*
 * Produces the five built-in DIY themes from one DiyTheme used as a template. Settings common to
 * every entry are set once: mode 2, black on white, and the ten background images. Then, for each
 * entry, the type and its own preview, thumbnail, shape, mask and layout resources are set and a
 * clone is added. The type given to each entry equals its list position, 0 to 4.
 */
package unnamed;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

public class DiyThemeList extends BaseTheme {
    public ArrayList<DiyTheme> themes;

    public ArrayList<DiyTheme> getThemes() {
        // The list is built anew on every call, so each call returns a fresh list of new objects
        // and lists handed out earlier are not updated.
        buildThemes();
        return this.themes;
    }

    public final void buildThemes() {
        this.themes = new ArrayList<>();
        DiyTheme theme = new DiyTheme();
        theme.mode = 2;
        theme.setForegroundColor(R.color.black);
        theme.setBackgroundColor(R.color.white);
        theme.setBackgroundImages(new int[]{R.drawable.diy_bg_img_1, R.drawable.diy_bg_img_2, R.drawable.diy_bg_img_3, R.drawable.diy_bg_img_4, R.drawable.diy_bg_img_5, R.drawable.diy_bg_img_6, R.drawable.diy_bg_img_7, R.drawable.diy_bg_img_8, R.drawable.diy_bg_img_9, R.drawable.diy_bg_img_10});
        theme.setType(0);
        theme.setPreviewRes(R.drawable.diy1_background);
        theme.setThumbnailRes(R.drawable.dyi_pattern1);
        theme.setShapeRes(R.drawable.diy1_shape);
        theme.setMaskRes(R.drawable.diy1_mask);
        theme.setLayoutRes(R.layout.layout_diy_1);
        theme.setSmallLayoutRes(R.layout.layout_diy_1_small);
        // A clone is added instead of the template, because the lines after this one keep changing
        // the template for the next entry.
        this.themes.add(theme.clone());
        theme.setType(1);
        theme.setPreviewRes(R.drawable.diy_2_background);
        theme.setThumbnailRes(R.drawable.dyi_pattern2);
        theme.setShapeRes(R.drawable.diy_2_shape);
        theme.setMaskRes(R.drawable.diy_2_mask);
        theme.setLayoutRes(R.layout.layout_diy_2);
        theme.setSmallLayoutRes(R.layout.layout_diy_2_small);
        this.themes.add(theme.clone());
        theme.setType(2);
        theme.setPreviewRes(R.drawable.diy_3_background);
        theme.setThumbnailRes(R.drawable.dyi_xmas);
        theme.setShapeRes(R.drawable.diy_3_shape);
        theme.setMaskRes(R.drawable.diy_3_mask);
        theme.setLayoutRes(R.layout.layout_diy_3);
        theme.setSmallLayoutRes(R.layout.layout_diy_3_small);
        this.themes.add(theme.clone());
        theme.setType(3);
        theme.setPreviewRes(R.drawable.diy_4_background);
        theme.setThumbnailRes(R.drawable.dyi_snow);
        theme.setShapeRes(R.drawable.diy_4_shape);
        theme.setMaskRes(R.drawable.diy_4_mask);
        theme.setLayoutRes(R.layout.layout_diy_4);
        theme.setSmallLayoutRes(R.layout.layout_diy_4_small);
        this.themes.add(theme.clone());
        theme.setType(4);
        theme.setPreviewRes(R.drawable.diy_5_background);
        theme.setThumbnailRes(R.drawable.dyi_pattern3);
        theme.setShapeRes(R.drawable.diy_5_shape);
        theme.setMaskRes(R.drawable.diy_5_mask);
        theme.setLayoutRes(R.layout.layout_diy_5);
        theme.setSmallLayoutRes(R.layout.layout_diy_5_small);
        this.themes.add(theme.clone());
    }
}
