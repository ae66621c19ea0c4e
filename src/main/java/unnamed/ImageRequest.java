/*
 * One class serves as both Glide's loader and its fetcher. The loader instance, with a null uri,
 * accepts uris whose scheme is "app-icon". For each request it builds a new instance that holds
 * the uri and fetches the icon. The package name is the uri's scheme-specific part, so
 * "app-icon:com.example" asks the PackageManager for com.example's icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loads the icon of an "app-icon:PACKAGE" uri from the PackageManager, for Glide.
 */
public class ImageRequest implements ModelLoader<Uri, Drawable>, DataFetcher<Drawable> {
    public Context context;
    public Uri uri;

    public ImageRequest(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // The uri itself is the cache key, so each package's icon is cached separately; width,
        // height and options are not used.
        return new LoadData<>(new ObjectKey(model), new ImageRequest(context, model));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return "app-icon".equals(model.getScheme());
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
        try {
            callback.onDataReady(context.getPackageManager().getApplicationIcon(uri.getSchemeSpecificPart()));
        } catch (Exception e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<Drawable> getDataClass() {
        return Drawable.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
