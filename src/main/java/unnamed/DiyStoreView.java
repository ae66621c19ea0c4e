package unnamed;

import java.util.ArrayList;

/**
 * The theme store's DIY tab as DiyPresenter sees it.
 */
public interface DiyStoreView {
    void setThemes(ArrayList<BaseTheme> themes, int selectedIndex, int caretBackgroundIndex);

    void openDiySetup(int selectedIndex);

    void updateTheme(int index);
}
