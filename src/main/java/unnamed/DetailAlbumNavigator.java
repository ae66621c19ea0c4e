package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the album a vault screen was opened on, and moves items out of the vault or deletes them;
 * when the task ends, the items whose file is gone are dropped from the album.
 */
public class DetailAlbumNavigator {
    public Activity activity;

    public DetailAlbumNavigator(Activity activity) {
        this.activity = activity;
    }

    public MediaFolder readAlbum(Intent intent) {
        // video_album wins when both extras are there; with neither, an empty folder, never null.
        MediaFolder album = (MediaFolder) intent.getSerializableExtra(intent.hasExtra("video_album") ? "video_album" : "photo_album");
        return album != null ? album : new MediaFolder();
    }

    public void moveOut(MediaFolder album, ArrayList<MediaItem> items, Runnable done) {
        MediaMoveTask task = new MediaMoveTask(activity);
        // After the task the album loses the items whose file is gone, then done runs.
        task.setListener(() -> dropGone(album, done));
        task.execute(items);
    }

    public void delete(MediaFolder album, ArrayList<MediaItem> items, Runnable done) {
        new DeleteMediaTask(activity, () -> dropGone(album, done)).execute(items);
    }

    public final void dropGone(MediaFolder album, Runnable done) {
        // Items whose file still exists, because the task did not handle them, stay in the album.
        album.getItems().removeIf(item -> !new File(item.getPath()).exists());
        done.run();
    }
}
