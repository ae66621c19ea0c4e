package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A subject of the theme store: the built-in set of a lock type or a theme package, with the
 * themes it carries.
 */
public class ThemeItem implements Serializable {
    public String name;
    public String packageName;
    public String imagePath;
    public int previewRes;
    /**
     * The lock type its themes are for: 0 pattern, 1 passcode.
     */
    public int type;
    /**
     * Marks the built-in set of a lock type as opposed to a theme package.
     */
    public boolean isDefault;
    /**
     * Null until setThemes; the list handed in is kept, not copied, so later changes to it show
     * here.
     */
    public ArrayList<Theme> themes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setPreviewRes(int previewRes) {
        this.previewRes = previewRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public ArrayList<Theme> getThemes() {
        return themes;
    }

    public void setThemes(ArrayList<Theme> themes) {
        this.themes = themes;
    }
}
