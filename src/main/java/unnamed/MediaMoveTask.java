/*
 * Returns vault items to their original folders as an AsyncTask, under each item's original name
 * plus its stored extension. For each item with an original folder it tries four ways in order and
 * stops at the first that works: a rename, a stream copy with source delete, a copy through the
 * document API, and a copy into the downloads folder. Items that come back are published, so the
 * progress dialog shows their names. The listener is only told that the task ended, not whether
 * each item moved.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MediaMoveTask extends AsyncTask<ArrayList<? extends MediaItem>, MediaItem, Boolean> {
    public Context context;
    public OnMoveCompleteListener listener;
    public ProgressDialog progressDialog;

    public interface OnMoveCompleteListener {
        void onMoveFinished();
    }

    public MediaMoveTask(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(ArrayList<? extends MediaItem>... lists) {
        if (lists == null || lists[0] == null) {
            return false;
        }
        for (MediaItem mediaItem : lists[0]) {
            String originalFolder = mediaItem.getOriginalFolder();
            // Items without an original folder are skipped and never reported.
            if (originalFolder != null) {
                // Rename, then copy, then the document API; as a last resort copy to the downloads folder
                boolean moved = renameFile(mediaItem, originalFolder);
                if (!moved) {
                    moved = copyThenDelete(mediaItem, originalFolder);
                }
                if (!moved) {
                    moved = moveWithDocumentApi(mediaItem, originalFolder);
                }
                if (!moved) {
                    // This fallback puts the file in the downloads folder, not its original
                    // folder.
                    moved = copyThenDelete(mediaItem, VaultFiles.getDownloadsPath());
                }
                if (moved) {
                    // The extension entry is dropped only once the file is back.
                    VaultFiles.getExtension(mediaItem, true);
                    publishProgress(mediaItem);
                }
            }
        }
        // True is returned whatever happened to the items, and onPostExecute does not pass it on.
        return true;
    }

    public final boolean copyThenDelete(MediaItem mediaItem, String folder) {
        new File(folder).mkdirs();
        String sourcePath = mediaItem.getPath();
        // The destination is folder, slash, original name, then extension: folder /sdcard/DCIM,
        // name photo and extension .jpg give /sdcard/DCIM/photo.jpg.
        String destPath = folder + "/" + mediaItem.getOriginalName() + VaultFiles.getExtension(mediaItem, false);
        // FileOutputStream truncates any existing file at the destination, so a file of the same
        // name there is replaced.
        try (FileInputStream fileInputStream = new FileInputStream(sourcePath);
             FileOutputStream fileOutputStream = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            new File(sourcePath).delete();
            MyUtils.scanFile(new File(sourcePath));
            MyUtils.scanFile(new File(destPath));
            return true;
        } catch (Exception e) {
            // Any failure returns false, so doInBackground moves on to its next way of moving the
            // file.
            return false;
        }
    }

    public final boolean renameFile(MediaItem mediaItem, String folder) {
        new File(folder).mkdirs();
        String sourcePath = mediaItem.getPath();
        String suffix = VaultFiles.getExtension(mediaItem, false);
        String destPath = folder + "/" + mediaItem.getOriginalName() + suffix;
        if (new File(sourcePath).renameTo(new File(destPath))) {
            MyUtils.scanFile(new File(sourcePath));
            MyUtils.scanFile(new File(destPath));
            return true;
        }
        return false;
    }

    public final boolean moveWithDocumentApi(MediaItem mediaItem, String folder) {
        // The document API route is not tried on KitKat, API 19, or older.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return false;
        }
        try {
            File file = new File(mediaItem.getPath());
            String name = mediaItem.getOriginalName() + VaultFiles.getExtension(mediaItem, false);
            String destPath = folder + "/" + name;
            boolean copied = MediaStorage.copyWithDocumentApi(this.context, file, folder, name);
            // The vault copy is deleted only after copyWithDocumentApi reports success.
            if (copied) {
                file.delete();
                MyUtils.scanFile(file);
                MyUtils.scanFile(new File(destPath));
            }
            return copied;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        this.progressDialog.dismiss();
        if (this.listener != null) {
            this.listener.onMoveFinished();
        }
    }

    @Override
    public void onProgressUpdate(MediaItem... items) {
        super.onProgressUpdate(items);
        // The name shown is the original name, not the vault file name.
        this.progressDialog.setMessage(this.context.getString(R.string.msg_move_item_success) + " " + items[0].getOriginalName());
    }

    public void setListener(OnMoveCompleteListener onMoveCompleteListener) {
        this.listener = onMoveCompleteListener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setMessage(this.context.getString(R.string.msg_start_move_media));
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }
}
