/*
 * Extends the base theme with two nine-slot palettes and an overlay colour resource, and can copy
 * itself.
 */
package unnamed;

import com.topdev.applock.fingerprint.R;

public class CustomTheme extends BaseTheme implements Cloneable {
    public int[] accentPalette = new int[9];
    public int[] colorPalette = new int[9];
    public int overlayColor = R.color.white_transparent;

    @Override
    public CustomTheme clone() {
        try {
            // Object.clone copies fields shallowly, so a clone shares both palette arrays with its
            // source; writing an element through either changes both.
            return (CustomTheme) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getOverlayColor() {
        return this.overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }

    /**
     * 1 shows the default icon on the pattern setup: the theme's type, as for CombineTheme.
     */
    public int getIconVisibility() {
        return this.type;
    }
}
