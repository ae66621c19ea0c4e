/*
 * Registers a content provider under the MediaStore authority that answers queries from two static
 * row lists, and offers the click, idle and dialog helpers that the vault tests import statically.
 * install must run first in each test. It empties both lists so rows from an earlier test are
 * dropped, registers the provider, and makes AsyncTask work run inline. After that, add or image
 * write real files to Robolectric's external storage and append their rows, which query then
 * serves. Each UI helper idles the main looper after acting, so posted work is done before
 * assertions.
 */
package com.app.base.ui.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.MaterialDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test stand-in for the device's MediaStore: the rows of the photos and videos a test puts on
 * Robolectric's external storage; plus the small steps the vault tests share.
 */
public class MediaStoreStandIn extends ContentProvider {
    /**
     * Rows of {_ID, DATA} for photos, in the same order as the columns that query declares. Being
     * static, the list outlives a test unless install clears it.
     */
    static final List<Object[]> IMAGES = new ArrayList<>();
    static final List<Object[]> VIDEOS = new ArrayList<>();

    static void install() {
        IMAGES.clear();
        VIDEOS.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Runs each AsyncTask's background work directly on the thread that calls execute, so a
        // task's file work is done when execute returns; work the task posts to the main looper
        // still needs idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static File add(String folder, String name, byte[] data, boolean video) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // The result of mkdirs is ignored because the folder may already exist from an earlier
        // add.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        List<Object[]> rows = video ? VIDEOS : IMAGES;
        // IDs are 1-based positions within one list: the second image added gets _ID 2. Images and
        // videos are numbered separately, so each can hold an ID 1.
        rows.add(new Object[]{rows.size() + 1L, file.getPath()});
        return file;
    }

    static File image(String folder, String name, int width, int height) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Always encodes a blank width×height bitmap as PNG, whatever extension name has, so
        // image("DCIM/Camera", "b.jpg", 4, 2) still writes a 4×2 PNG.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return add(folder, name, bytes.toByteArray(), false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static void clickItem(RecyclerView list, int position) {
        // A RecyclerView creates its view holders only after measure and layout. The position must
        // fall among the rows that fit in this 480×1600 box, otherwise the lookup finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static void confirm(MaterialDialog dialog) {
        // Reaches the positive button through the wrapped alertDialog, then idles so the confirmed
        // action's posted work runs.
        dialog.alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
        // A URI whose path contains /video/ gets the video rows, and any other URI gets the image
        // rows. Projection, selection and sort order are ignored, so callers see every row in
        // insertion order.
        for (Object[] row : uri.getPath().contains("/video/") ? VIDEOS : IMAGES) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes are not supported: insert returns null, and delete and update report zero rows.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
