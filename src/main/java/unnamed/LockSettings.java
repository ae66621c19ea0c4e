package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The lock's own settings (the switch, the locked list, the package being locked or just
 * unlocked, the service and guide flags), kept in SettingsStore's file.
 */
public class LockSettings {
    /**
     * Created on first use. It holds no values itself: each getter reads SettingsStore again.
     */
    public static LockSettings instance;

    public static LockSettings getInstance() {
        if (instance == null) {
            instance = new LockSettings();
        }
        return instance;
    }

    public SettingsStore store() {
        return SettingsStore.getInstance();
    }

    public void putBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }

    public boolean isAppLockEnabled() {
        // Default true: the lock is on until turned off.
        return store().getBoolean("KEY_APP_LOCK_ENABLED", true);
    }

    public void setAppLockEnabled(boolean enabled) {
        putBoolean("KEY_APP_LOCK_ENABLED", enabled);
    }

    public boolean hasPassword() {
        // The password lives in ThemeManager2. An empty or unset one counts as none.
        return !TextUtils.isEmpty(ThemeManager2.getInstance().getPassword());
    }

    public ArrayList<String> getLockedApps() {
        // Stored as one comma-joined string, for example "com.a,com.b". An empty string means no
        // apps. Package names hold no commas, so the split is exact.
        String apps = store().getString("KEY_LOCKED_APPS", "");
        // A new list on every call. Changing it changes nothing stored until it is written back.
        ArrayList<String> list = new ArrayList<>();
        if (!apps.isEmpty()) {
            list.addAll(Arrays.asList(apps.split(",")));
        }
        return list;
    }

    public void addLockedApp(String packageName) {
        ArrayList<String> apps = getLockedApps();
        // A package already on the list is not added again, so each appears once.
        if (!apps.contains(packageName)) {
            apps.add(packageName);
            store().putString("KEY_LOCKED_APPS", TextUtils.join(",", apps));
        }
    }

    public void removeLockedApp(String packageName) {
        ArrayList<String> apps = getLockedApps();
        // Written only when something was removed. Removing the last app stores "", which reads
        // back as an empty list.
        if (apps.remove(packageName)) {
            store().putString("KEY_LOCKED_APPS", TextUtils.join(",", apps));
        }
    }

    /**
     * The locked app the overlay is shown for.
     */
    public String getLockedPackage() {
        // "" when no overlay package is set.
        return store().getString("KEY_LOCKED_PACKAGE", "");
    }

    public void setLockedPackage(String packageName) {
        store().putString("KEY_LOCKED_PACKAGE", packageName);
    }

    /**
     * The locked app last let through, not asked for again until another app comes to the front.
     */
    public String getUnlockedPackage() {
        // "" means no app has been let through.
        return store().getString("KEY_UNLOCKED_PACKAGE", "");
    }

    public void setUnlockedPackage(String packageName) {
        store().putString("KEY_UNLOCKED_PACKAGE", packageName);
    }

    public boolean isAskLockNewApp() {
        return store().getBoolean("KEY_ASK_LOCK_NEW_APP", true);
    }

    public void setAskLockNewApp(boolean ask) {
        putBoolean("KEY_ASK_LOCK_NEW_APP", ask);
    }

    public boolean isLockIncomingCall() {
        return store().getBoolean("KEY_LOCK_INCOMING_CALL", false);
    }

    public void setLockIncomingCall(boolean lock) {
        putBoolean("KEY_LOCK_INCOMING_CALL", lock);
    }

    public boolean isHideMyselfEnabled() {
        return store().getBoolean("KEY_HIDE_MYSELF", false);
    }

    public void setHideMyselfEnabled(boolean hide) {
        putBoolean("KEY_HIDE_MYSELF", hide);
    }

    public boolean isBackgroundServiceEnabled() {
        return store().getBoolean("KEY_BACKGROUND_SERVICE_ENABLED", false);
    }

    public void setBackgroundServiceEnabled(boolean enabled) {
        putBoolean("KEY_BACKGROUND_SERVICE_ENABLED", enabled);
    }

    public boolean isBackPressIgnored() {
        return store().getBoolean("KEY_IGNORE_BACK_PRESS", false);
    }

    public void setBackPressIgnored(boolean ignored) {
        putBoolean("KEY_IGNORE_BACK_PRESS", ignored);
    }

    public boolean isCountVisible() {
        return store().getBoolean("KEY_SHOW_LOCKED_COUNT", true);
    }

    public boolean isSettingsFingerprintDisabled() {
        return store().getBoolean("KEY_SETTINGS_FINGERPRINT_DISABLED", false);
    }

    /**
     * Set through setPopupActive when the app itself opens a Settings screen (device admin), so
     * Settings is not locked over it; the next other app in front clears it.
     */
    public boolean isSettingsProtected() {
        // Reads KEY_POPUP_SHOWING, the same key setPopupActive writes.
        return store().getBoolean("KEY_POPUP_SHOWING", false);
    }

    /**
     * The package installer is in front: the app last let through is asked for again.
     */
    public void resetForInstaller() {
        // Clearing the let-through package makes it ask again.
        setUnlockedPackage("");
    }

    public boolean shouldRelockSettings() {
        // True only when Settings itself is not on the locked list.
        return !getLockedApps().contains("com.android.settings");
    }

    public boolean isHideAppGuideEnabled() {
        // The stored value is the dismissal, so its default of false means the guide is offered.
        return !store().getBoolean("KEY_HIDE_GUIDE_DISMISSED", false);
    }

    /**
     * The guide's "don't show again" choice: the overlay stops offering the hide-app guide.
     */
    public void setHideAppGuideDismissed(boolean dismissed) {
        putBoolean("KEY_HIDE_GUIDE_DISMISSED", dismissed);
    }

    public void setGuideShowing(boolean showing) {
        putBoolean("KEY_GUIDE_SHOWING", showing);
    }

    public boolean isRestoreStartupPending() {
        return store().getBoolean("KEY_RESTORE_STARTUP_PENDING", false);
    }

    public void setRestoreStartupPending(boolean pending) {
        putBoolean("KEY_RESTORE_STARTUP_PENDING", pending);
    }

    public void setLockActive(boolean active) {
        putBoolean("KEY_LOCK_ACTIVE", active);
    }

    public void setPopupActive(boolean showing) {
        // Also the value isSettingsProtected reads.
        putBoolean("KEY_POPUP_SHOWING", showing);
    }

    public void setUnlocked(boolean unlocked) {
        putBoolean("KEY_LOCKED_APP_UNLOCKED", unlocked);
    }

    public void setPasscodeEnabled(boolean enabled) {
        // These two keys are written here but never read by this class.
        putBoolean("KEY_LEGACY_PASSCODE_ON", enabled);
    }

    public void setPatternEnabled(boolean enabled) {
        putBoolean("KEY_LEGACY_PATTERN_ON", enabled);
    }
}
