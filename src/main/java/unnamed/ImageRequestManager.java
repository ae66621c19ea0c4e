/*
 * Wraps a Glide RequestBuilder in a fluent chain. with gives a new manager, loadResource or
 * loadUrl starts the request, placeholder and dontAnimate refine it, and into sends it to an
 * ImageView. A load method must come first, because the other methods use the request it stores.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * The theme store's image requests, handed on to Glide.
 */
public class ImageRequestManager {
    public final Context context;
    public RequestBuilder<Drawable> request;

    public ImageRequestManager(Context context) {
        this.context = context;
    }

    public static ImageRequestManager with(Context context) {
        return new ImageRequestManager(context);
    }

    public ImageRequestManager loadResource(int resId) {
        request = Glide.with(context).load(resId);
        return this;
    }

    public ImageRequestManager loadUrl(String url) {
        request = Glide.with(context).load(url);
        return this;
    }

    public ImageRequestManager placeholder(int resId) {
        // Glide's builder calls return a builder, so the result is stored again for the next call
        // in the chain.
        request = request.placeholder(resId);
        return this;
    }

    public ImageRequestManager dontAnimate() {
        request = request.dontAnimate();
        return this;
    }

    public void into(ImageView target) {
        request.into(target);
    }
}
