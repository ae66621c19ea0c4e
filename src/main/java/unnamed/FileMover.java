/*
 * Reports through its MoveListener: handleResult gives the folder's title and then the folder
 * itself, and moveItems runs a MediaCopyTask and reports its success flag as completed or failed.
 * setListener must come before either call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Reads the album a select screen was opened on and moves the picked items into the vault.
 */
public class FileMover {
    public Activity activity;
    public MoveListener listener;

    public FileMover(Activity activity) {
        this.activity = activity;
    }

    public void setListener(MoveListener listener) {
        this.listener = listener;
    }

    public void handleResult(Intent intent) {
        MediaFolder folder = (MediaFolder) intent.getSerializableExtra(intent.hasExtra("video_album") ? "video_album" : "photo_album");
        // A missing extra gives an empty MediaFolder, so the listener never gets a null folder.
        if (folder == null) {
            folder = new MediaFolder();
        }
        listener.onTitleLoaded(folder.getName());
        listener.onFolderLoaded(folder);
    }

    public void moveItems(ArrayList<MediaItem> items) {
        MediaCopyTask task = new MediaCopyTask(activity);
        task.setListener(success -> {
            if (success) {
                listener.onMoveCompleted();
            } else {
                listener.onMoveFailed();
            }
        });
        task.execute(items);
    }
}
