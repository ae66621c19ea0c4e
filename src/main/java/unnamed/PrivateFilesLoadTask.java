/*
 * Loads the vault's hidden media folders in the background, choosing photos, videos or both by
 * type, and hands them to the listener on the main thread. The caller chooses through the
 * constructor whether a loading indicator appears, and hideLoading is called either way. The
 * context must be an LBaseSupportActivity, since both UI callbacks cast it.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.utils.base.LBaseSupportActivity;
import com.topdev.applock.fingerprint.R;

import java.util.Vector;

public class PrivateFilesLoadTask extends AsyncTask<Void, Void, Vector<MediaFolder>> {

	public boolean showProgress = true;
	public PrivateLoadCallback listener;
	public Context context;
	public String type;

	public PrivateFilesLoadTask(String type, Context context, boolean showProgress) {
		this.context = context;
		this.type = type;
		this.showProgress = showProgress;
	}

	@Override
	public Vector<MediaFolder> doInBackground(Void... voids) {
		if ("GET_PRIVATE_PHOTO".equals(type)) {
			return MediaStorage.getPrivateMedia(".photo");
		} else if ("GET_PRIVATE_VIDEO".equals(type)) {
			return MediaStorage.getPrivateMedia(".video");
		} else if ("GET_PRIVATE_VIDEO_AND_PHOTO".equals(type)) {
			// Both suffixes are passed together, so one vector holds photos and videos.
			return MediaStorage.getPrivateMedia(".photo", ".video");
		}

		// Unrecognised type values fall through to an empty vector.
		return new Vector<>();
	}

	@Override
	public void onPostExecute(Vector<MediaFolder> result) {
		super.onPostExecute(result);
		((LBaseSupportActivity) context).hideLoading();
		// A missing listener just drops the result.
		if (listener != null) {
			listener.onLoaded(result);
		}
	}

	public void setListener(PrivateLoadCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			((LBaseSupportActivity) context).showLoading(R.string.msg_loading);
		}
	}

	public interface PrivateLoadCallback {

		void onLoaded(Vector<MediaFolder> folders);
	}
}
