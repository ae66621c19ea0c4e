package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.app.base.ui.custom.zoom_image.ImageViewTouch;
import com.topdev.applock.fingerprint.R;

import java.util.Vector;

/**
 * Pager adapter with one zoomable image page per photo; taps are passed on to an optional
 * listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

	public Context context;
	public LayoutInflater inflater;
	public Vector<MediaItem> photos;
	public TapListener tapListener;

	public PhotoPagerAdapter(Context context, Vector<MediaItem> photos) {
		this.context = context;
		this.photos = photos;
		inflater = LayoutInflater.from(context);
	}

	// No adapter state is restored.
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	// No adapter state is saved.
	@Override
	public Parcelable saveState() {
		return null;
	}

	// Removes the page view of the given position.
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	// Number of pages.
	@Override
	public int getCount() {
		// A null photo list counts as zero pages.
		return photos != null ? photos.size() : 0;
	}

	// Creates the page view of the given position.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, since the view is added to the container below by
        // hand.
        View itemView = inflater.inflate(R.layout.sliding_photo_layout, container,
                false);

        ImageViewTouch imgView = itemView.findViewById(com.google.android.utils.R.id.image);
        imgView.setSingleTapListener(new ImageViewTouch.OnSingleTapListener() {
            @Override
            public void onSingleTap() {
                // The listener may be set or cleared at any time, so it is read at tap time, not
                // captured at creation.
                if (tapListener != null)
                    tapListener.onSingleTap();
            }
        });
        imgView.setDoubleTapListener(new ImageViewTouch.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (tapListener != null)
                    tapListener.onDoubleTap();
            }
        });

        // Throws if position is outside photos, so the list must not shrink without calling
        // refresh first.
        MediaUtils.loadImageByFileTime(context, photos.get(position).getPath(), imgView);
		container.addView(itemView, 0);
		return itemView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object returned by instantiateItem is the view itself, so identity of view and object is the
		// match rule.
		return view.equals(object);
	}

    // The position of every page is reported as changed.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void refresh() {
        // Together with getItemPosition returning POSITION_NONE, this rebuilds every page, not just
        // the changed ones.
        notifyDataSetChanged();
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    public interface TapListener {
		void onSingleTap();
		void onDoubleTap();
	}
}
