/*
 * Deletes a list of media files on a background thread, then dismisses a progress dialog and
 * notifies the callback. onPreExecute creates the dialog that onProgressUpdate and onPostExecute
 * use, so those steps rely on the task being started through execute. Each processed item's name
 * is pushed to the dialog as progress.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import java.io.File;
import java.util.ArrayList;

public class DeleteMediaTask extends AsyncTask<ArrayList<? extends MediaItem>, String, Void> {

    public Context context;
    public ProgressDialog progressDialog;
    public DeleteCallback listener;

    public interface DeleteCallback {
        void onDeleteDone();
    }

    public DeleteMediaTask(Context context, DeleteCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(R.string.msg_start_delete_media));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public Void doInBackground(ArrayList<? extends MediaItem>... lists) {
        // Only the first list is used, and any further lists are ignored. Calling it with no
        // arguments at all makes lists[0] throw ArrayIndexOutOfBoundsException.
        if (lists == null || lists[0] == null) {
            return null;
        }

        ArrayList<? extends MediaItem> items = lists[0];
        for (MediaItem item : items) {
            File file = new File(item.getPath());
            // Progress is published for each item whether or not it was removed.
            if (file.delete()) {
                // Runs only when the delete succeeded, and its return value is discarded.
                VaultFiles.getExtension(item, true);
            }
            // The scan runs for every item, including ones whose delete failed.
            MyUtils.scanFile(file);
            publishProgress(item.getName());
        }

        return null;
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Shows the success text joined by spaces with the item name sent through publishProgress.
        progressDialog.setMessage(AppHelper.joinWithSpaces(
                context.getString(R.string.msg_deleting_item_success),
                values[0]));
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The listener is called after dismissal, also when the input list was null and nothing
        // was deleted.
        progressDialog.dismiss();
        if (listener != null) {
            listener.onDeleteDone();
        }
    }
}
