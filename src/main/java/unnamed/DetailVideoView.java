/*
 * Calls DetailVideoPresenter makes on the video player screen; the index in showVideos points into
 * the videos list passed with it.
 */
package unnamed;

import java.util.Vector;

public interface DetailVideoView extends BaseView {
    void showVideos(Vector<MediaItem> videos, int index);

    void showMoveOutConfirm();

    void showDeleteConfirm();

    void showDetail(MediaItem video);

    void onVideoRemoved();

    void onShare();

    void onMediaRemoved(MediaItem video);

    void onControllerVisibilityChanged(boolean hidden);
}
