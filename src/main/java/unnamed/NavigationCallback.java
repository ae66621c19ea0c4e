package unnamed;

/**
 * What the drawer's presenter asks of the drawer.
 */
public interface NavigationCallback {
    void changeSecurityMail();

    void changePassword();

    void moreApp();

    void shareApp();

    void rateApp();
}
