package unnamed;

import java.util.ArrayList;

/**
 * Lists the DIY templates for the store's DIY tab and opens the setup of the tapped one.
 */
public class DiyPresenter extends BasePresenter<DiyStoreView> {

    /**
     * Only mode 2, the DIY lock, has templates.
     */
    public void loadThemes(int mode) {
        // With no view, or any mode but 2, nothing happens.
        if (getView() == null || mode != 2) {
            return;
        }
        // A new list on each call.
        ArrayList<BaseTheme> themes = new ArrayList<BaseTheme>(new DiyThemeList().getThemes());
        ThemeManager2 settings = ThemeManager2.getInstance();
        // The current lock type and theme index go along with the list.
        getView().setThemes(themes, settings.getLockType(), settings.getThemeIndex());
    }

    public void updateTheme(int index) {
        // With no view the tap is ignored.
        if (getView() != null) {
            getView().openDiySetup(index);
        }
    }

    public void detach() {
        detachView();
    }
}
