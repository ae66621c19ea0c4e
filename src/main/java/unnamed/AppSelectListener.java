package unnamed;

/**
 * Told when the user taps an app's lock in the apps lists.
 */
public interface AppSelectListener {
    void onAppSelected(AppItem app);
}
