/*
 * Receives the outcome of a media load: the loaded folders, or a no-media notice.
 */
package unnamed;

import java.util.Vector;

public interface MediaLoadListener {
    void onMediaLoaded(Vector<? extends MediaFolder> result);

    void onNoMedia();
}
