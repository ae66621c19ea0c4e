/*
 * Asks the model for albums, with itself as the callback, and turns the result into view calls:
 * onNoMedia for a null or empty result, otherwise onMediaLoaded with an ArrayList copy. setModel
 * must be called before any load or release.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Vector;

public class GalleryPresenter extends BasePresenter<GalleryView> implements GalleryLoadTask.GalleryLoadCallback {
    public GalleryModel model;

    public void setModel(GalleryModel model) {
        this.model = model;
    }

    public void loadPhotoAlbums(String type) {
        model.load(type, this);
    }

    public void loadVideoAlbums() {
        model.load("GET_GALLERY_VIDEO", this);
    }

    @Override
    public void onLoaded(Vector<MediaFolder> folders) {
        // A detached view drops the result.
        if (getView() == null) {
            return;
        }
        if (folders == null || folders.isEmpty()) {
            getView().onNoMedia();
        } else {
            getView().onMediaLoaded(new ArrayList<>(folders));
        }
    }

    public void release() {
        model.cancel();
    }
}
