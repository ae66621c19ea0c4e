package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import com.app.base.themes.custom.UnlockAppView;

/**
 * Takes the intruder selfie: opens the front camera (unless one is handed in), shows its preview on
 * the unlock view's SurfaceView, takes one picture, saves it into the intruder folder and releases
 * the camera.
 */
public class SelfieCaptureHelper {

    /**
     * For the unlock screens that are activities.
     */
    public static class Request implements UnlockAppView.SelfieCaptureListener {
        public final Context context;

        public Request(Context context) {
            this.context = context;
        }

        /**
         * The app that was being opened, kept with the picture; none for the app's own screens.
         */
        public String getLockedPackage() {
            return null;
        }

        @Override
        public void onCaptureRequested(Camera frontCamera, SurfaceView surfaceView) {
            capture(context, frontCamera, surfaceView, getLockedPackage());
        }
    }

    /**
     * For the lock overlay of LockViewService.
     */
    public static class CaptureRequestHandler extends Request {
        public CaptureRequestHandler(Context service) {
            super(service);
        }

        @Override
        public String getLockedPackage() {
            return LockSettings.getInstance().getLockedPackage();
        }
    }

    /**
     * Whoever calls this hands over the camera: every path that reaches takePicture releases it,
     * including a camera passed in as frontCamera.
     */
    public static void capture(Context context, Camera frontCamera, SurfaceView surfaceView, final String packageName) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A camera handed in by the unlock view is used as it is; only without one is the front
        // camera opened here.
        final Camera camera = frontCamera != null ? frontCamera : openFrontCamera();
        if (camera == null) {
            return;
        }
        SurfaceHolder holder = surfaceView.getHolder();
        Surface surface = holder.getSurface();
        // A null surface is not waited for; that case goes straight to takePicture.
        if (surface != null && !surface.isValid()) {
            // The preview needs the surface: wait until it exists.
            holder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder createdHolder) {
                    // Removed first so a later recreation of the surface does not take a second
                    // picture.
                    createdHolder.removeCallback(this);
                    takePicture(camera, createdHolder, packageName);
                }

                @Override
                public void surfaceChanged(SurfaceHolder changedHolder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder destroyedHolder) {
                }
            });
        } else {
            takePicture(camera, holder, packageName);
        }
    }

    /**
     * @return the opened front camera, or null when there is none or it is in use
     */
    public static Camera openFrontCamera() {
        // Only the first front-facing camera is tried; if it is busy the result is null even when
        // another front camera exists.
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    // Camera.open throws a RuntimeException when the camera is in use by another
                    // client.
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * The preview has to be running before takePicture, which is why the display and startPreview
     * come first.
     */
    public static void takePicture(final Camera camera, SurfaceHolder holder, final String packageName) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.takePicture(null, null, (data, taken) -> {
                try {
                    IntruderUtils.savePicture(data, packageName);
                } catch (Exception e) {
                    LogUtils.logException(e);
                } finally {
                    // Released here once the JPEG has arrived, whether saving it worked or not.
                    camera.release();
                }
            });
        } catch (Exception e) {
            LogUtils.logException(e);
            // A failure before the picture callback means that callback never runs, so the camera
            // is released here instead.
            camera.release();
        }
    }
}
