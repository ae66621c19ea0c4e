/*
 * Draws the image view's content through a mask made from a shape drawable, keeping pixels only
 * where the mask is opaque. The mask bitmap is drawn once for each view size and reused until the
 * size or the shape changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * An image cut to a shape: only what lies under the shape drawable's opaque part is drawn.
 */
public class MyPorterShapeImageView extends AppCompatImageView {
    public Drawable shape;
    public Bitmap mask;
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyPorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the image already drawn, scaled by the mask's alpha, so transparent parts
        // of the mask erase it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setShape(int resId) {
        shape = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        // Dropping the cached mask makes the next onDraw render the new shape.
        mask = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // With no shape or a zero size, the image is drawn plainly, without a mask.
        if (shape == null || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        if (mask == null || mask.getWidth() != width || mask.getHeight() != height) {
            mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            shape.setBounds(0, 0, width, height);
            shape.draw(new Canvas(mask));
        }
        // An offscreen layer confines DST_IN to the image just drawn, leaving what lies beneath
        // the view untouched.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        super.onDraw(canvas);
        canvas.drawBitmap(mask, 0, 0, maskPaint);
        canvas.restoreToCount(layer);
    }
}
