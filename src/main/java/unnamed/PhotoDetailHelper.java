package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;

/**
 * The photo viewer's file work: rotating the photo's file, and (from the album's) moving out and
 * deleting.
 */
public class PhotoDetailHelper extends DetailAlbumNavigator {

    public PhotoDetailHelper(Activity activity) {
        super(activity);
    }

    /**
     * Rewrites the photo turned by the given degrees, in its own format; false if it can't be read.
     */
    public boolean rotate(MediaItem photo, int degrees) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Bitmap.CompressFormat format = "image/png".equals(options.outMimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
            return rotated.compress(format, 95, out);
        } catch (Exception e) {
            return false;
        }
    }
}
