/*
 * Drives the photo viewer over an album. handleIntent reads the album through the helper, keeps
 * only its photos and picks the starting page, and later calls keep current in step with the page
 * shown. Rotation, move-out and delete go through the helper. A removal callback drops the photo
 * from the list, then either closes the viewer when none remain or shows the pages again.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

/**
 * The photo viewer over an album's photos, from the tapped one.
 */
public class PhotoDetailPresenter extends BasePresenter<PhotoDetailView> {
    public PhotoDetailHelper helper;
    public MediaFolder album = new MediaFolder();
    public Vector<MediaItem> photos = new Vector<>();
    public int current;
    public boolean barsHidden;

    public void setHelper(PhotoDetailHelper helper) {
        this.helper = helper;
    }

    /**
     * A mixed album's position counts its videos too: the viewer keeps the photos only.
     */
    public void handleIntent(Intent intent) {
        album = helper.readAlbum(intent);
        int index = intent.getIntExtra("indexFocus", 0);
        // An out-of-range index gives no focus item; indexOf(null) is then -1.
        MediaItem focus = index >= 0 && index < album.getItems().size() ? album.getItems().get(index) : null;
        for (MediaItem item : album.getItems()) {
            if (item.isImage()) {
                photos.add(item);
            }
        }
        // A video or missing focus gives -1, so the viewer starts at 0; album [video, A, B] with
        // index 2 focuses B, keeps [A, B] and starts at 1.
        current = Math.max(0, photos.indexOf(focus));
        if (photos.isEmpty()) {
            getView().finishWithOk();
        } else {
            getView().loadPhotos(photos, current);
        }
    }

    public void onPageSelected(int position) {
        current = position;
    }

    public void reload() {
        getView().showPhotos(photos, current);
    }

    public void onSingleTap() {
        barsHidden = !barsHidden;
        getView().setBottomTabsVisible(barsHidden);
    }

    public void trash() {
        getView().showDeleteDialog();
    }

    public void unlock() {
        getView().showMoveOutDialog();
    }

    public void share() {
        getView().sharePhoto();
    }

    public void openMore() {
        getView().toggleMoreActions();
    }

    public void rotateLeft(MediaItem photo) {
        if (helper.rotate(photo, -90)) {
            getView().refreshPhotos();
        }
    }

    public void rotateRight(MediaItem photo) {
        if (helper.rotate(photo, 90)) {
            getView().refreshPhotos();
        }
    }

    public void openDetail(MediaItem photo) {
        getView().showPhotoDetail(photo);
    }

    public void moveOut(MediaItem photo) {
        helper.moveOut(album, new ArrayList<>(Collections.singletonList(photo)), () -> onRemoved(photo, true));
    }

    public void deletePhoto(MediaItem photo) {
        helper.delete(album, new ArrayList<>(Collections.singletonList(photo)), () -> onRemoved(photo, false));
    }

    public final void onRemoved(MediaItem photo, boolean moved) {
        // Acts only while a view is attached and the album no longer contains the photo, matched
        // by path; otherwise nothing changes.
        if (getView() == null || album.getItems().contains(photo)) {
            return;
        }
        photos.remove(photo);
        if (moved) {
            getView().prepareRemoveAfterMove(photo);
        } else {
            getView().prepareRemoveResult(photo);
        }
        if (photos.isEmpty()) {
            getView().finishWithOk();
        } else {
            // Clamps to the new end: removing the last of three photos at current 2 leaves two
            // photos and current 1.
            current = Math.min(current, photos.size() - 1);
            getView().showPhotos(photos, current);
        }
    }

    public void release() {
        // Drops the helper reference; handleIntent, rotation, move-out and delete need it set
        // again through setHelper.
        helper = null;
    }
}
