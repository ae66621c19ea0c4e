package unnamed;

import java.util.ArrayList;

/**
 * The theme store's DIY tab as DiyPresenter sees it.
 */
public interface DiyStoreView {
    /**
     * lockType and themeIndex are the current ThemeManager2 settings.
     */
    void setThemes(ArrayList<BaseTheme> themes, int lockType, int themeIndex);

    /**
     * The index of the tapped template.
     */
    void openDiySetup(int selectedIndex);

    void updateTheme(int index);
}
