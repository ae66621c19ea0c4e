/*
 * Runs a PrivateFilesLoadTask for the given type and passes its folders to the listener. A null or
 * empty result becomes onNoMedia.
 */
package unnamed;

import android.content.Context;

/**
 * Loads the vault's albums for the vault tab and tells the listener.
 */
public class VaultManager {
    public Context context;
    public MediaLoadListener listener;

    public VaultManager(Context context) {
        this.context = context;
    }

    public void setListener(MediaLoadListener listener) {
        this.listener = listener;
    }

    public void load(String type, boolean showProgress) {
        PrivateFilesLoadTask task = new PrivateFilesLoadTask(type, context, showProgress);
        // The listener is read when the task reports, not when load is called. A listener set or
        // cleared in between is the one that hears.
        task.setListener(folders -> {
            if (listener == null) {
                return;
            }
            if (folders == null || folders.isEmpty()) {
                listener.onNoMedia();
            } else {
                listener.onMediaLoaded(folders);
            }
        });
        task.execute();
    }
}
