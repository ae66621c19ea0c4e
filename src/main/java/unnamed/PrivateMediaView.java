/*
 * A gallery view that also handles an add action.
 */
package unnamed;

public interface PrivateMediaView extends GalleryView {
    void onAddClick();
}
