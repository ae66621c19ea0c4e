/*
 * Forwards drawer clicks to the attached view, and settings changes to the single listener set
 * through addListener.
 */
package unnamed;

/**
 * Presenter of the drawer: routes item clicks to the drawer and stored values to its listener.
 */
public class NavigationPresenter extends BasePresenter<NavigationCallback> {
    public ItemListener listener;

    /**
     * A later call replaces the earlier listener; only one is kept.
     */
    public void addListener(ItemListener listener) {
        this.listener = listener;
    }

    public void onMoreAppClicked() {
        getView().moreApp();
    }

    public void onChangePasswordClicked() {
        getView().changePassword();
    }

    public void onRateAppClicked() {
        getView().rateApp();
    }

    public void onShareAppClicked() {
        getView().shareApp();
    }

    public void onChangeEmailClicked() {
        getView().changeSecurityMail();
    }

    /**
     * addListener must have been called first, since the listener field starts as null.
     */
    public void setAppLockEnabled(boolean enabled) {
        listener.onAppLockChanged(enabled);
    }

    public void saveSecurityEmail(String email) {
        listener.onSecurityMailChanged(email);
    }
}
