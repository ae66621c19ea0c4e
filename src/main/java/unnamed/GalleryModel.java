/*
 * Starts one background album load at a time and passes the result to a callback. The two video
 * types go through VideoLoadTask and every other type through GalleryLoadTask. The running task is
 * kept in a field so that a new load or cancel can stop it.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Vector;

/**
 * Loads albums by TYPE: the device's (GET_GALLERY_*) or the vault's (GET_PRIVATE_*).
 */
public class GalleryModel {
    public Context context;
    public AsyncTask<Void, Void, Vector<MediaFolder>> task;

    public GalleryModel(Context context) {
        this.context = context;
    }

    public void load(String type, GalleryLoadTask.GalleryLoadCallback callback) {
        // Stops the previous load before the field that references it is replaced.
        cancel();
        if ("GET_GALLERY_VIDEO".equals(type) || "GET_PRIVATE_VIDEO".equals(type)) {
            VideoLoadTask videoTask = new VideoLoadTask(type, context);
            // VideoLoadTask takes its own listener type, so the callback's onLoaded is passed as a
            // method reference.
            videoTask.setListener(callback::onLoaded);
            task = videoTask;
        } else {
            GalleryLoadTask galleryTask = new GalleryLoadTask(type, context);
            galleryTask.setListener(callback);
            task = galleryTask;
        }
        task.execute();
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }
}
