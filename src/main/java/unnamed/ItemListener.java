package unnamed;

/**
 * Takes the drawer's stored values as the presenter hands them on: the app-lock switch and the
 * recovery contact.
 */
public class ItemListener {
    public void onAppLockChanged(boolean enabled) {
        // Each value is written straight to its store. Nothing here refreshes any screen.
        LockSettings.getInstance().setAppLockEnabled(enabled);
    }

    public void onSecurityMailChanged(String mail) {
        ThemeManager2.getInstance().setSecurityMail(mail);
    }
}
