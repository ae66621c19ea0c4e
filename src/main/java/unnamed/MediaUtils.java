/*
 * Static helpers for an Android UI layer: turn a file path into a Uri other apps can open, load
 * images into ImageViews through Glide, and open a video or image in an app picked from a chooser.
 * They also adjust view margins, underline and visibility, and send the user to usage access
 * settings while a guide service is started. getFileUri picks between a file uri and a MediaStore
 * uri, and openFileWithChooser builds its view intent on that result. The only shared state is
 * lastClickTime, which isDoubleClick reads and writes for every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.service.GuideEnableUsageAccessService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.topdev.applock.fingerprint.R;

import java.io.File;

@SuppressWarnings({"SameParameterValue", "deprecation"})
public class MediaUtils {

    // Time of the last click accepted by isDoubleClick, on the elapsedRealtime clock; shared by
    // every caller, so a click in one screen can mark a click in another as a double click.
    public static long lastClickTime;

    /**
     * Looks up the MediaStore content uri of a file, inserting the file if it is not found.
     */
    public static Uri getMediaUri(String path, Context context) {
        ContentResolver cr = context.getContentResolver();
        //find id of this file on MediaStore
        Cursor cursor = cr.query(MediaStore.Files.getContentUri("external"), new String[]{MediaStore.Files.FileColumns._ID}, MediaStore.Files.FileColumns.DATA + " = ?", new String[]{path}, MediaStore.Files.FileColumns.DATE_ADDED + " desc");
        // moveToFirst fails on an empty result, leaving isAfterLast true; because rows are ordered
        // by DATE_ADDED descending, the newest row is the one read when several rows hold the same
        // path.
        cursor.moveToFirst();
        if (cursor.isAfterLast()) {
            cursor.close(); //not found this file in MediaStore

            // An unknown path is registered by inserting a row holding only its DATA column, and
            // the uri returned by insert is handed back as the result.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, path);
            return cr.insert(MediaStore.Files.getContentUri("external"), values);
        } else {
            // Appends the row id as the last path segment of the external Files uri, so id 42
            // gives that uri followed by /42; any exception here or in the query reaches the catch
            // in getFileUri and becomes null.
            Uri uri = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)))).build();
            cursor.close();
            return uri;
        }
    }

    /**
     * Helper function used for read URI of file.
     *
     * @param filePath absolute path of file
     * @return URI of file (or NULL if invalid path)
     */

    public static Uri getFileUri(Context context, String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        try {
            // Below Android 7.0 a plain file uri is used; from 7.0 on the platform rejects file
            // uris passed to other apps, so a MediaStore content uri is looked up or created
            // instead.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(filePath)) : getMediaUri(filePath, context);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static boolean isDoubleClick() {
        long clickTime = SystemClock.elapsedRealtime();
        long diffClickTime = clickTime - lastClickTime;
        // Only a gap strictly between 0 and 500 ms counts, and a double click leaves lastClickTime
        // unchanged, so the window runs from the last accepted click: accepted at 1000, a click at
        // 1300 returns true, and one at 1600 (gap 600) returns false and becomes the new
        // reference.
        if (0 < diffClickTime && diffClickTime < 500L) {
            return true;
        }

        lastClickTime = clickTime;
        return false;
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        // Returns silently when context or view is null or StringChecker.isBlank rejects the path,
        // so callers may pass unchecked values.
        if (context == null || StringChecker.isBlank(path)
                || imageView == null) {
            return;
        }

        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        request.into(imageView);
    }

    public static void loadImageByFileTime(Context context, String path, ImageView imageView) {
        if (context == null || StringChecker.isBlank(path)
                || imageView == null) {
            return;
        }

        // File.lastModified returns 0 for a missing file, so all such paths get the same signature
        // value.
        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        // Keyed by the file's time too, so a rotated photo is not shown from the cache.
        request.signature(new ObjectKey(new File(path).lastModified())).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, String path, ImageView imageView, int placeHolderResId) {
        if (context == null || StringChecker.isBlank(path)
                || imageView == null) {
            return;
        }

        RequestBuilder<Drawable> request = Glide.with(context).load(path);
        request.placeholder(placeHolderResId).into(imageView);
    }

    // The loadThumbnails flag is ignored; this always loads the same way as loadImageByFileTime.
    public static void loadImageWithFlag(Context context, String path, ImageView imageView, boolean loadThumbnails) {
        loadImageByFileTime(context, path, imageView);
    }

    public static void openFileWithChooser(Context context, MediaItem mediaItem) {
        File input = new File(mediaItem.getPath());
        // The uri kind depends on the Android version through getFileUri; a null result means
        // nothing is opened and no message is shown.
        Uri fileUri = getFileUri(context, input.getAbsolutePath());

        Intent intent = new Intent();
        if (fileUri != null) {
            // Read and write grants are only added from Android 7.0, where the uri is a MediaStore
            // content uri the chosen app needs permission to open; NEW_TASK lets a non-activity
            // context start the chooser.
            intent.addFlags(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Intent.FLAG_ACTIVITY_NEW_TASK : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // An item that is neither video nor image leaves the intent with no action or data,
            // and the chooser is still started with it.
            if (mediaItem.isVideo()) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "video/*");
            } else if (mediaItem.isImage()) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(fileUri, "image/*");
            }
            try {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.lbl_choose_app)));
            } catch (Exception e) {
                MessageUtils.showToast(R.string.feature_not_avaiable);
            }
        }
    }

    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        // Margins can only be set on MarginLayoutParams; views with other or null params are left
        // as they are, and requestLayout makes the new margins take effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bottom);

            v.requestLayout();
        }
    }

    public static void setUnderline(TextView... textViews) {
        for (TextView textView : textViews) {
            if (textView != null) {
                // ORs the underline flag into the existing paint flags so the others are kept;
                // null entries are skipped.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
    }

    public static void setVisibility(int visibility, View... views) {
        // Accepts a null array and null entries; the value goes straight to View.setVisibility.
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    public static void startUsageAccessService(Activity activity) {
        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one; the start runs 200 ms later and any exception from it is dropped.
        new Handler().postDelayed(() -> {
            try {
                ResourceCompat.startService(activity, new Intent(activity, GuideEnableUsageAccessService.class));
            } catch (Exception ignored) {
            }
        }, 200L);
    }

    public static void openUsageAccessSettings(Activity activity) {
        if (activity == null) {
            return;
        }

        //start the guide service shown over the usage access settings
        startUsageAccessService(activity);

        // The service start was only posted, so it runs about 200 ms after the settings screen
        // below has been requested.
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // Falls back to the general settings screen when no activity resolves the usage access
            // action.
            activity.startActivity(intent.resolveActivity(activity.getPackageManager()) != null ? intent : new Intent(Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            MessageUtils.showToast(R.string.please_try_again);
        }
    }

    public static long getDefaultTimeout() {
        return AppHelper.minutesToMillis(15);
    }
}
