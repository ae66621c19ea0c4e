/*
 * Lists the viewer screen's calls from its presenter: loading and reshowing photo pages, toggling
 * bars and menus, delete and move-out dialogs, removal updates, sharing and closing.
 */
package unnamed;

import java.util.Vector;

public interface PhotoDetailView extends BaseView {
    void loadPhotos(Vector<MediaItem> photos, int currentIndex);

    void refreshPhotos();

    void showPhotos(Vector<MediaItem> photos, int selectedIndex);

    void setBottomTabsVisible(boolean isVisible);

    void toggleMoreActions();

    void showPhotoDetail(MediaItem item);

    void prepareRemoveResult(MediaItem photo);

    void showMoveOutDialog();

    void reloadPhotos();

    void prepareRemoveAfterMove(MediaItem photo);

    void showDeleteDialog();

    void sharePhoto();

    void finishWithOk();
}
