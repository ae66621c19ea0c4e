/*
 * Screen contract for vault files: selection actions and states, a title, a file list, and a
 * moved-files notice.
 */
package unnamed;

import java.util.Vector;

public interface VaultFilesView extends BaseView {
    void showSelectionActions();

    void hideSelectionActions();

    void setTitle(String title);

    void showEmptySelection();

    void showSelection();

    void showFiles(Vector<MediaItem> files);

    void onFilesMoved();
}
