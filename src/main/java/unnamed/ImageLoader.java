/*
 * Registers, at Glide's setup, a factory for Uri-to-Drawable loaders. The factory is prepended, so
 * it is asked before Glide's own Uri loaders, and ImageRequest.handles decides which uris it
 * takes. applyOptions leaves Glide's defaults unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide module, named in the manifest, that teaches Glide the "app-icon:PACKAGE" uris of the apps
 * lists (see ImageRequest).
 */
public class ImageLoader implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The application context is used because the factory lives as long as Glide and would
        // otherwise hold on to a short-lived context.
        final Context appContext = context.getApplicationContext();
        registry.prepend(Uri.class, Drawable.class, new ModelLoaderFactory<Uri, Drawable>() {
            @NonNull
            @Override
            public ModelLoader<Uri, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
                // This instance has no uri and acts only as the loader; buildLoadData makes one
                // fetcher per uri.
                return new ImageRequest(appContext, null);
            }

            @Override
            public void teardown() {
            }
        });
    }
}
