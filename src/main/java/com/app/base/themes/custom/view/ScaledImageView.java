/*
 * Layout wrapping one ImageView that shows a drawable resource scaled to a percentage of its own
 * pixel size. The attribute constructor reads the source id and the percent, then calls loadImage,
 * which inflates, binds and decodes. A resource that BitmapFactory can decode is used directly;
 * for anything else, the drawable is drawn onto a new bitmap of its intrinsic size instead.
 */
package com.app.base.themes.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

import unnamed.ResourceCompat;
import unnamed.StyleableAttrs;

public class ScaledImageView extends RelativeLayout {
    @BindView(R.id.img_scaled_image_view)
    public ImageView mScaledImv;
    public int imageResId;
    public int scalePercent;

    public ScaledImageView(Context context) {
        super(context);
        // With no attributes there is no image: -1 skips the decode.
        this.imageResId = -1;
        loadImage();
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);
    }

    public static Bitmap loadDrawableBitmap(Context context, int drawableId) {
        Drawable drawable = ResourceCompat.getDrawable(context, drawableId);
        // Before Lollipop the drawable is wrapped and mutated, which gives it state of its own,
        // separate from other users of the same resource.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // The bitmap takes the drawable's intrinsic size, and setBounds covers the whole canvas,
        // so the drawable is drawn at exactly that size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public final void loadImage() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_scaled_imageview, this);
        ButterKnife.bind(this);

        if (this.imageResId != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), this.imageResId); // this line can return null
            if (bitmap == null) {
                bitmap = loadDrawableBitmap(getContext(), imageResId);
            }

            // Integer arithmetic, multiplied before dividing: a 200 px wide bitmap at the default
            // 90 percent becomes 200 * 90 / 100 = 180 px.
            int newWidth = bitmap.getWidth() * this.scalePercent / 100;
            int newHeight = bitmap.getHeight() * this.scalePercent / 100;
            // The filter flag true smooths the resampled pixels.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            mScaledImv.setImageBitmap(newBitmap);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ScaledImageView, 0, 0);

        try {
            // The custom SIV_SRC attribute wins; -1 means it is absent.
            this.imageResId = ta.getResourceId(R.styleable.ScaledImageView_SIV_SRC, -1);
            // fall back to the standard android:src attribute
            if (this.imageResId == -1) {
                this.imageResId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android",
                        "src", -1);
            }
            // Defaults to 90 when SIV_PERCENT is not set.
            this.scalePercent = ta.getInt(R.styleable.ScaledImageView_SIV_PERCENT, 90);
            // Called inside the try, so a failing inflate or decode is swallowed by the catch
            // below.
            loadImage();
        } catch (Exception e) {
            // The view stays without its image.
        } finally {
            // Recycled in finally so the TypedArray is returned on both the normal path and the
            // exception path.
            ta.recycle();
        }
    }

    /**
     * Tints the displayed bitmap with the given color through the ImageView's color filter.
     */
    public void setColorFilter(int color) {
        mScaledImv.setColorFilter(color);
    }
}
