/*
 * Builds its own list of the album's videos and keeps current as the index into that list, not
 * into the album. Previous and next move current within its bounds. Move-out and delete go through
 * the DetailAlbumNavigator, and onRemoved drops the video and moves current back into range, or
 * reports that no video is left.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

/**
 * The video player over an album's videos, from the tapped one.
 */
public class DetailVideoPresenter extends BasePresenter<DetailVideoView> {
    public DetailAlbumNavigator navigator;
    public MediaFolder album = new MediaFolder();
    public Vector<MediaItem> videos = new Vector<>();
    public int current;
    public boolean controlsHidden;

    public void attachNavigator(DetailAlbumNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * A mixed album's position counts its photos too: the player keeps the videos only.
     */
    public void handleIntent(Intent intent) {
        album = navigator.readAlbum(intent);
        int index = intent.getIntExtra("indexFocus", 0);
        // An out-of-range index leaves focus null; indexOf then gives -1 and max turns it into 0,
        // so the player starts at the first video. Example: album [photoA, videoA, photoB, videoC]
        // with indexFocus 3 gives videos [videoA, videoC] and current 1.
        MediaItem focus = index >= 0 && index < album.getItems().size() ? album.getItems().get(index) : null;
        for (MediaItem item : album.getItems()) {
            if (item.isVideo()) {
                videos.add(item);
            }
        }
        current = Math.max(0, videos.indexOf(focus));
        if (videos.isEmpty()) {
            getView().onVideoRemoved();
        } else {
            getView().showVideos(videos, current);
        }
    }

    /**
     * Shows or hides the controls (a tap on the video, or the hide timer).
     */
    public void toggleControls() {
        controlsHidden = !controlsHidden;
        getView().onControllerVisibilityChanged(controlsHidden);
    }

    public void previousVideo() {
        if (current > 0) {
            getView().showVideos(videos, --current);
        }
    }

    public void nextVideo() {
        if (current < videos.size() - 1) {
            getView().showVideos(videos, ++current);
        }
    }

    public void requestUnlock() {
        getView().showMoveOutConfirm();
    }

    public void requestDelete() {
        getView().showDeleteConfirm();
    }

    public void requestDetail(MediaItem video) {
        getView().showDetail(video);
    }

    public void requestShare() {
        getView().onShare();
    }

    public void moveOutVideo(MediaItem video) {
        navigator.moveOut(album, new ArrayList<>(Collections.singletonList(video)), () -> onRemoved(video));
    }

    public void deleteVideo(MediaItem video) {
        navigator.delete(album, new ArrayList<>(Collections.singletonList(video)), () -> onRemoved(video));
    }

    public final void onRemoved(MediaItem video) {
        // The navigator drops only items whose file is gone, so a video still in the album was not
        // removed and nothing changes.
        if (getView() == null || album.getItems().contains(video)) {
            return;
        }
        videos.remove(video);
        getView().onMediaRemoved(video);
        if (videos.isEmpty()) {
            getView().onVideoRemoved();
        } else {
            // Example: removing the last of three videos at current 2 leaves two, and current
            // becomes 1.
            current = Math.min(current, videos.size() - 1);
            getView().showVideos(videos, current);
        }
    }

    public void release() {
        navigator = null;
    }
}
