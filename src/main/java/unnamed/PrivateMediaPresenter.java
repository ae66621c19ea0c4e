package unnamed;

/**
 * The vault's photo or video albums (WrapperActivity types 3 and 1).
 */
public class PrivateMediaPresenter extends GalleryPresenter {

    public void onAddClick() {
        ((PrivateMediaView) getView()).onAddClick();
    }

    public void loadPhotos() {
        model.load("GET_PRIVATE_PHOTO", this);
    }

    public void loadVideos() {
        model.load("GET_PRIVATE_VIDEO", this);
    }
}
