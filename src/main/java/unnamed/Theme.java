package unnamed;

/**
 * A lock-screen theme with a key pad (passcode and DIY themes), also the entry the theme store
 * lists for a subject, with its selected mark.
 */
public class Theme extends BaseTheme implements Cloneable {
    /**
     * Key drawables in index order: digits 0 to 9, then the delete key.
     */
    public int[] keyDrawables;
    public int[] activeKeyDrawables;
    public boolean selected;

    /**
     * Shallow copy: the clone shares keyDrawables and activeKeyDrawables with the original.
     */
    public Theme clone() {
        try {
            return (Theme) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public int getId() {
        // The id is the preview resource, so two themes with the same background share an id.
        return previewRes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
