/*
 * Loads media folders off the main thread for a gallery picker. type selects which MediaStorage
 * query runs, a loading indicator is shown before the load and hidden after it, and the result
 * goes to the listener. The context must be an LBaseSupportActivity, because both UI callbacks
 * cast it to one.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.utils.base.LBaseSupportActivity;
import com.topdev.applock.fingerprint.R;

import java.util.Vector;

public class GalleryLoadTask extends AsyncTask<Void, Void, Vector<MediaFolder>> {

	public boolean showProgress = true;
	public GalleryLoadCallback listener;
	public Context context;
	public String type;

	public GalleryLoadTask(String type, Context context) {
		this.context = context;
		this.type = type;
	}

	@Override
	public Vector<MediaFolder> doInBackground(Void... voids) {
		if ("GET_GALLERY_PHOTO".equals(type)) {
			return MediaStorage.getGalleryPhotos(context);
		} else if ("GET_GALLERY_PHOTO_AND_VIDEO".equals(type)) {
			return MediaStorage.getGalleryMedia(context);
		} else if("GET_PRIVATE_PHOTO".equals(type)){
			return MediaStorage.getPrivateMedia(".photo");
		}
		// Unrecognised type values fall through to an empty vector.
		return new Vector<>();
	}

	@Override
	public void onPostExecute(Vector<MediaFolder> result) {
		super.onPostExecute(result);
		((LBaseSupportActivity) context).hideLoading();
		// hideLoading has already run even when showProgress was false, and a missing listener
		// just drops the result.
		if (listener != null) {
			listener.onLoaded(result);
		}
	}

	/**
	 * Must be set before the task finishes; onPostExecute reads the field only once.
	 */
	public void setListener(GalleryLoadCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			((LBaseSupportActivity) context).showLoading(R.string.msg_loading);
		}
	}

	public interface GalleryLoadCallback {

		void onLoaded(Vector<MediaFolder> folders);
	}
}
