/*
 * Keeps a zoom matrix and a scale factor and lays them over the fit-centre picture. Each touch
 * goes to a pinch detector and a tap-and-drag detector. Every zoom change runs through zoomBy,
 * which goes back to plain fit at scale 1, and then applyZoom, which pushes the result to the
 * view.
 */
package com.app.base.ui.custom.zoom_image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that zooms with a pinch or a double tap, pans when zoomed, and reports taps.
 */
public class ImageViewTouch extends AppCompatImageView {

    public interface OnSingleTapListener {
        void onSingleTap();
    }

    public interface OnDoubleTapListener {
        void onDoubleTap();
    }

    public OnSingleTapListener singleTapListener;
    public OnDoubleTapListener doubleTapListener;
    /**
     * Total zoom over the fitted picture; pinches keep it between 1 and 4, and 1 means no zoom and
     * an identity matrix.
     */
    public float scale = 1f;
    /**
     * Zoom and pan in view coordinates, applied after the fit; reset whenever the scale falls back
     * to 1.
     */
    public final Matrix zoom = new Matrix();
    public final GestureDetector gestures;
    public final ScaleGestureDetector scaleGestures;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/scale brings scale back to 1 and resets; at scale 1
                // the factor doubles the zoom around the tap, so 3 becomes 1 and 1 becomes 2.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                if (doubleTapListener != null) {
                    doubleTapListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                zoom.postTranslate(-dx, -dy);
                applyZoom();
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The target scale is clamped to 1..4 and turned back into a step: at scale 3 with
                // a pinch factor of 1.5, 4.5 is clamped to 4, so the step is 4/3.
                float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setSingleTapListener(OnSingleTapListener listener) {
        this.singleTapListener = listener;
    }

    public void setDoubleTapListener(OnDoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public final void zoomBy(float factor, float x, float y) {
        scale *= factor;
        zoom.postScale(factor, factor, x, y);
        // Float error can leave scale just under 1 after a round trip such as 3 times 1/3; this
        // catches that case and drops any pan too.
        if (scale <= 1f) {
            scale = 1f;
            zoom.reset();
        }
        applyZoom();
    }

    /**
     * The zoom is laid over the fit-center matrix of the picture.
     */
    public final void applyZoom() {
        setScaleType(scale > 1f ? ScaleType.MATRIX : ScaleType.FIT_CENTER);
        if (scale > 1f && getDrawable() != null) {
            Matrix fit = new Matrix();
            fit.setRectToRect(new android.graphics.RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                    new android.graphics.RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            // postConcat applies zoom after the fit, so zoom's focus points are in view pixels.
            fit.postConcat(zoom);
            setImageMatrix(fit);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        // While zoomed, the parent may not steal drags, so pans are not taken as scrolls of the
        // container.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
