package unnamed;

/**
 * Saves a confirmed new password with its lock type (0 pattern, 1 passcode) and theme index.
 */
public class PasswordSaver {
    public int themeIndex;
    public int lockType;

    public void setLockStyle(int themeIndex, int lockType) {
        this.themeIndex = themeIndex;
        this.lockType = lockType;
    }

    public void savePassword(String password) {
        ThemeManager2 settings = ThemeManager2.getInstance();
        settings.setLockType(lockType);
        settings.setThemeIndex(themeIndex);
        settings.setPassword(password);
    }

    public void saveSecondaryPassword(String password) {
        ThemeManager2.getInstance().setSecondaryPassword(password);
    }
}
