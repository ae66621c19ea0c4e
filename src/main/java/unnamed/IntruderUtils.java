/*
 * Stores and manages the JPEG photos in the vault's intruder folder. savePicture writes a photo on
 * the calling thread under a name made from the current time. readAlbum lists the photos into a
 * MediaFolder. loadAlbum, deleteItems and saveToGallery do their work through runInBackground,
 * which runs it on the IO scheduler, hands the result to a consumer on the main thread, and
 * returns the Disposable that stops that delivery.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.app.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The intruder folder: the selfies taken on wrong passwords, named by the time they were taken
 * and, from the lock overlay, the app that was being opened ("1700000000000_com.example.jpg").
 */
public class IntruderUtils {
    public static File getIntruderFolder() {
        return new File(VaultFiles.getVaultRootPath(), "intruder");
    }

    public static File savePicture(byte[] data, String packageName) throws IOException {
        File folder = getIntruderFolder();
        // The result of mkdirs is ignored; if the folder cannot be created, the FileOutputStream
        // below throws and the caller gets an IOException.
        folder.mkdirs();
        // At 1700000000000 ms with package "com.example" the name is
        // "1700000000000_com.example.jpg"; with no package it is "1700000000000.jpg".
        String name = System.currentTimeMillis() + (TextUtils.isEmpty(packageName) ? "" : "_" + packageName) + ".jpg";
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /**
     * The saved selfies, newest first. An item's name reads as its time, then the app.
     */
    public static MediaFolder readAlbum() {
        File folder = getIntruderFolder();
        MediaFolder album = new MediaFolder(folder.getName(), folder.getPath());
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jpg"));
        // listFiles gives null when the folder is missing or unreadable; the album is then
        // returned empty.
        if (files == null) {
            return album;
        }
        // Reverse path order puts the newest first, as long as the millisecond prefixes have the
        // same number of digits.
        Arrays.sort(files, Collections.reverseOrder());
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // The item's id is its position in the newest-first order.
            MediaItem item = new MediaItem(i, file.getPath(), ".photo");
            // Drops ".jpg" (4 characters) and splits at the first underscore only, so
            // "1700000000000_com.my_app.jpg" gives "1700000000000" and "com.my_app".
            String[] parts = file.getName().substring(0, file.getName().length() - 4).split("_", 2);
            try {
                item.setName(AppHelper.joinWithSpaces(AppHelper.formatDate(Long.parseLong(parts[0])), parts.length > 1 ? parts[1] : ""));
            } catch (NumberFormatException ignored) {
            }
            album.getItems().add(item);
        }
        return album;
    }

    public static <T> Disposable runInBackground(Callable<T> job, Consumer<T> onDone) {
        // On an error the stack trace is printed and onDone is not called.
        return Single.fromCallable(job)
                .subscribeOn(IoScheduler.getScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(onDone, Throwable::printStackTrace);
    }

    public static Disposable loadAlbum(Consumer<MediaFolder> onLoaded) {
        return runInBackground(IntruderUtils::readAlbum, onLoaded);
    }

    /**
     * @param onDone gets whether every item was deleted
     */
    public static Disposable deleteItems(Context context, Vector<MediaItem> items, Consumer<Boolean> onDone) {
        return runInBackground(() -> {
            // The &= does not short-circuit, so every file is tried even after one fails; an empty
            // list gives true.
            boolean deleted = true;
            for (MediaItem item : items) {
                deleted &= new File(item.getPath()).delete();
            }
            return deleted;
        }, onDone);
    }

    /**
     * Copies the items into the gallery's Pictures folder.
     *
     * @param onDone gets whether every item was copied
     */
    public static Disposable saveToGallery(Vector<MediaItem> items, Consumer<Boolean> onDone) {
        return runInBackground(() -> {
            File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruders");
            gallery.mkdirs();
            boolean saved = true;
            String[] paths = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                File source = new File(items.get(i).getPath());
                // The copy keeps the source file's name, so a file of the same name already in
                // Intruders is overwritten.
                File target = new File(gallery, source.getName());
                paths[i] = target.getPath();
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // One failed copy makes the result false, but the remaining items are still
                    // copied.
                    saved = false;
                }
            }
            // Asks the media scanner to index the target paths so gallery apps can list the
            // copies.
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), paths, null, null);
            return saved;
        }, onDone);
    }
}
