/*
 * Loads video folders in the background for one of two request strings: gallery videos come from
 * MediaStorage.getGalleryVideos and private ones from getPrivateMedia, and any other string gives
 * an empty Vector. The context is cast to LBaseSupportActivity to show and hide a loading view, so
 * it must be one, or a ClassCastException follows.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.utils.base.LBaseSupportActivity;
import com.topdev.applock.fingerprint.R;

import java.util.Vector;

public class VideoLoadTask extends AsyncTask<Void, Void, Vector<MediaFolder>> {
    public Context context;
    public OnVideosLoadedListener listener;
    public String mediaType;
    /**
     * Read in onPreExecute, so it must be set before execute to take effect.
     */
    public boolean showProgress = true;

    public interface OnVideosLoadedListener {
        void onVideosLoaded(Vector<MediaFolder> folders);
    }

    public VideoLoadTask(String mediaType, Context context) {
        this.context = context;
        this.mediaType = mediaType;
    }

    @Override
    public Vector<MediaFolder> doInBackground(Void... params) {
        if ("GET_GALLERY_VIDEO".equals(this.mediaType)) {
            return MediaStorage.getGalleryVideos(this.context);
        }
        if ("GET_PRIVATE_VIDEO".equals(this.mediaType)) {
            return MediaStorage.getPrivateMedia(".video");
        }
        return new Vector<>();
    }

    @Override
    public void onPostExecute(Vector<MediaFolder> folders) {
        // The loading view is hidden even when showProgress was false and none was shown; the
        // folders then go to the listener if one is set.
        super.onPostExecute(folders);
        ((LBaseSupportActivity) this.context).hideLoading();
        if (this.listener != null) {
            this.listener.onVideosLoaded(folders);
        }
    }

    public void setListener(OnVideosLoadedListener onVideosLoadedListener) {
        this.listener = onVideosLoadedListener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (this.showProgress) {
            ((LBaseSupportActivity) this.context).showLoading(R.string.msg_loading);
        }
    }
}
