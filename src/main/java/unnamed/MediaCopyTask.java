/*
 * Moves a list of media items into the vault as an AsyncTask. onPreExecute opens a progress dialog
 * on the UI thread. doInBackground handles each item of the first list: it tries a rename, falls
 * back to a byte copy followed by deleting the source, and publishes every item that moved.
 * onProgressUpdate shows that item's name, and onPostExecute closes the dialog and tells the
 * listener whether all items moved. The dialog field is created only in onPreExecute, so the task
 * must be run through execute for the later callbacks to find it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MediaCopyTask extends AsyncTask<ArrayList<? extends MediaItem>, MediaItem, Boolean> {
    public Context context;
    public OnMoveFinishedListener listener;
    public ProgressDialog progressDialog;

    public interface OnMoveFinishedListener {
        void onMoveFinished(boolean success);
    }

    public MediaCopyTask(Context context) {
        this.context = context;
    }

    @Override
    public Boolean doInBackground(ArrayList<? extends MediaItem>... lists) {
        // Only lists[0] is processed. With no list the result is false, and the dialog opened in
        // onPreExecute is still closed in onPostExecute.
        if (lists == null || lists[0] == null) {
            return false;
        }
        boolean allMoved = true;
        // The vault folder and its .nomedia, which keeps the vault out of the media scan.
        VaultFiles.createVaultDirs();
        for (MediaItem mediaItem : lists[0]) {
            // The two move methods join this folder string and buildVaultFileName's result without
            // adding a separator.
            String vaultFolder = VaultFiles.getVaultFolderPath(VaultFiles.getFileHash(mediaItem), mediaItem.getType());
            // Try a plain rename first, fall back to copying the bytes
            boolean moved = renameFile(mediaItem, vaultFolder);
            if (!moved) {
                moved = copyFile(mediaItem, vaultFolder);
            }
            // A failed item does not stop the loop; it only clears allMoved. With three items of
            // which one fails, two are moved and shown, and the listener gets false.
            if (moved) {
                publishProgress(mediaItem);
            } else {
                allMoved = false;
            }
        }
        return allMoved;
    }

    public final boolean copyFile(MediaItem mediaItem, String vaultFolder) {
        if (mediaItem == null) {
            return true;
        }
        new File(vaultFolder).mkdirs();
        String sourcePath = mediaItem.getPath();
        String destPath = vaultFolder + VaultFiles.buildVaultFileName(mediaItem);
        File sourceFile = new File(sourcePath);
        File destFile = new File(destPath);
        long length = sourceFile.length();
        // File.length returns 0 for a missing file as well as an empty one, so either case fails
        // here after removing any file already at the destination.
        if (length == 0) {
            if (destFile.exists()) {
                try {
                    destFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Copies in 1024-byte chunks and writes only the count read, since the last chunk is
        // usually short: a 2500-byte file goes as 1024, 1024 and 452 bytes.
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
            // The streams are flushed and closed before the size check, so the destination length
            // below reflects every byte written.
            fileInputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
            // The copy counts only if the destination exists and matches the source length taken
            // before copying; otherwise the partial copy is removed and the source stays.
            if (!destFile.exists() || destFile.length() <= 0 || destFile.length() != length) {
                destFile.delete();
                return false;
            }
            sourceFile = new File(sourcePath);
            // If a plain delete fails, the document API is tried, which can reach storage that
            // direct file access cannot; if both fail, the copy is dropped and the source is kept.
            if (!sourceFile.delete() && !MediaStorage.deleteWithDocumentApi(this.context, sourceFile)) {
                destFile.delete();
                return false;
            }
            MyUtils.scanFile(new File(sourcePath));
            MyUtils.scanFile(new File(destPath));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same preconditions as copyFile: a null item counts as moved, and an empty or missing source
     * fails. File.renameTo returns false rather than throwing when it cannot move, for instance
     * across storage volumes, and doInBackground then tries copyFile.
     */
    public final boolean renameFile(MediaItem mediaItem, String vaultFolder) {
        if (mediaItem == null) {
            return true;
        }
        new File(vaultFolder).mkdirs();
        String sourcePath = mediaItem.getPath();
        String destPath = vaultFolder + VaultFiles.buildVaultFileName(mediaItem);
        File sourceFile = new File(sourcePath);
        File destFile = new File(destPath);
        long length = sourceFile.length();
        if (length == 0) {
            if (destFile.exists()) {
                try {
                    destFile.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else if (sourceFile.renameTo(destFile)) {
            // After a rename the size is checked again; on mismatch the only copy goes back.
            if (!destFile.exists() || destFile.length() <= 0 || destFile.length() != length) {
                destFile.renameTo(sourceFile);
                return false;
            }
            MyUtils.scanFile(new File(sourcePath));
            MyUtils.scanFile(new File(destPath));
            return true;
        } else {
            LogUtils.log("2 test: File is failed to move");
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean allMoved) {
        super.onPostExecute(allMoved);
        this.progressDialog.dismiss();
        if (this.listener != null) {
            this.listener.onMoveFinished(allMoved);
        }
    }

    @Override
    public void onProgressUpdate(MediaItem... items) {
        super.onProgressUpdate(items);
        // Each publishProgress call passes exactly one item, so items[0] is the item just moved.
        this.progressDialog.setMessage(AppHelper.joinWithSpaces(this.context.getString(R.string.msg_move_item_success), items[0].getName()));
    }

    public void setListener(OnMoveFinishedListener onMoveFinishedListener) {
        this.listener = onMoveFinishedListener;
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
