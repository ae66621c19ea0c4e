/*
 * Decides whether the device has removable storage, checks for a persisted document-tree grant,
 * and keeps the grant the picker returns. handleActivityResult must be called from the activity's
 * result callback so that hasSdCardPermission reports true on later starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

/**
 * The SD card's document-tree grant, which moving files there needs.
 */
public class SdCardUtils {

    public static boolean needsSdCardPermission(Context context) {
        // Entries can be null for storage that is not available. One removable directory is enough
        // to return true.
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSdCardPermission(Context context) {
        // True as soon as any persisted URI grant exists, whichever tree it covers.
        return !context.getContentResolver().getPersistedUriPermissions().isEmpty();
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == 113 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Taking the grant as persistable keeps read and write access across restarts. Only
            // results for request code 113 that carry a URI are kept.
            activity.getContentResolver().takePersistableUriPermission(data.getData(),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
