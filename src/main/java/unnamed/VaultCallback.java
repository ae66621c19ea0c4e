/*
 * Callbacks reporting a vault folder load, a title, and whether a move failed or finished.
 */
package unnamed;

public interface VaultCallback {
    void onFilesLoaded(MediaFolder folder);

    void onTitleLoaded(String title);

    void onMoveFailed();

    void onMoveFinished();
}
