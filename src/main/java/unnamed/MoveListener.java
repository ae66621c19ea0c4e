/*
 * Reports a move operation's loaded folder, its title, and whether the move failed or completed.
 */
package unnamed;

public interface MoveListener {
    void onFolderLoaded(MediaFolder mediaFolder);

    void onTitleLoaded(String folderTitle);

    void onMoveFailed();

    void onMoveCompleted();
}
