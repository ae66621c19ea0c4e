/*
 * Receives an album load's outcome: found albums, or none.
 */
package unnamed;

import java.util.ArrayList;

public interface GalleryView extends BaseView {
    void onMediaLoaded(ArrayList<MediaFolder> items);

    void onNoMedia();
}
