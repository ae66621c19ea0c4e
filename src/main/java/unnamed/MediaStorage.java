/*
 * Builds album lists from two sources and copies or deletes files through the Storage Access
 * Framework. Gallery queries turn MediaStore rows into folders keyed by parent path in a
 * LinkedHashMap, so a map shared across calls merges photos and videos into the same albums in
 * first-seen order. Vault listing walks the subfolders of the vault root and decodes each name
 * into an original file path that names the album. Document operations map a filesystem path onto
 * a persisted writable tree grant and give false or null when no grant covers it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.android.utils.MyUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The device's albums from MediaStore, the vault's albums from its folders (names decoded), and
 * copy and delete through a granted document tree (SD card).
 */
public class MediaStorage {

    public static Vector<MediaFolder> getGalleryPhotos(Context context) {
        return queryGallery(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".photo", new LinkedHashMap<>());
    }

    public static Vector<MediaFolder> getGalleryVideos(Context context) {
        return queryGallery(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".video", new LinkedHashMap<>());
    }

    /**
     * Photos are queried first into the shared map, so in a folder holding both kinds the photos
     * come before the videos, and a newest photo becomes the cover.
     */
    public static Vector<MediaFolder> getGalleryMedia(Context context) {
        Map<String, MediaFolder> folders = new LinkedHashMap<>();
        queryGallery(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".photo", folders);
        return queryGallery(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".video", folders);
    }

    /**
     * One album per folder; rows whose file is gone (moved into the vault) are left out.
     */
    public static Vector<MediaFolder> queryGallery(Context context, Uri uri, String type, Map<String, MediaFolder> folders) {
        // Read back by index below: column 0 is the row id, column 1 the file path.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        // Newest-modified first, so each album's first item, its cover, is its newest file of that
        // query.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once, and whatever the map already holds is returned.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                File file = path == null ? null : new File(path);
                // Skips rows with no path, rows whose file is no longer a regular file, and files
                // under the vault root.
                if (file == null || !file.isFile() || path.startsWith(VaultFiles.getVaultRootPath())) {
                    continue;
                }
                File parent = file.getParentFile();
                // Keyed by the full parent path, so same-named folders in different places stay
                // separate albums.
                MediaFolder folder = folders.get(parent.getPath());
                if (folder == null) {
                    folder = new MediaFolder(parent.getName(), parent.getPath());
                    folders.put(parent.getPath(), folder);
                }
                folder.getItems().add(new MediaItem(cursor.getLong(0), path, type));
            }
        } catch (Exception e) {
            // Any failure is logged, and the albums gathered so far are still returned.
            LogUtils.logException(e);
        }
        // A fresh Vector of the map's values in insertion order; the map stays filled for a caller
        // that passed it in.
        return new Vector<>(folders.values());
    }

    /**
     * The vault's items of the given types (".photo", ".video"), one album per original folder.
     * Layout: .vault/HASH/TYPE/NAME, HASH the encoded original path, TYPE and NAME encoded once the
     * vault is ready.
     */
    public static Vector<MediaFolder> getPrivateMedia(String... types) {
        // Readiness selects both the root folder name and whether type folder and file names are
        // read encoded.
        boolean encoded = VaultFiles.isVaultReady();
        File root = new File(VaultFiles.getAbsoluteVaultPath(encoded ? "/ZG9udF9yZW1vdmU=/.vault/" : "/dont_remove/.vault/"));
        Map<String, MediaFolder> folders = new LinkedHashMap<>();
        // listFiles gives null when the root is missing or is not a folder, which yields an empty
        // list.
        File[] hashes = root.listFiles();
        if (hashes == null) {
            return new Vector<>();
        }
        for (File hash : hashes) {
            // The hash folder's name decodes to the original file path, whose parent becomes the
            // album; for example, /storage/emulated/0/DCIM/a.jpg gives album path
            // /storage/emulated/0/DCIM, named DCIM.
            File original = new File(decode(hash.getName()));
            for (String type : types) {
                // One subfolder per requested type inside each hash folder; a missing one is
                // skipped.
                File[] files = new File(hash, encoded ? MyUtils.encode(type) : type).listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    String name = VaultFiles.extractOriginalName(encoded ? decode(file.getName()) : file.getName());
                    // The id is the path's String hash code widened to long, since these files
                    // have no MediaStore row.
                    MediaItem item = new MediaItem(file.getPath().hashCode(), file.getPath(), type);
                    item.setOriginal(original.getParent(), name);
                    // The display name is the decoded original name plus the extension
                    // VaultFiles.getExtension returns for this item.
                    item.setName(name + VaultFiles.getExtension(item, false));
                    // Files from different hash folders that share an original parent merge into
                    // one album, in listing order.
                    MediaFolder folder = folders.get(original.getParent());
                    if (folder == null) {
                        folder = new MediaFolder(original.getParentFile().getName(), original.getParent());
                        folders.put(original.getParent(), folder);
                    }
                    folder.getItems().add(item);
                }
            }
        }
        return new Vector<>(folders.values());
    }

    public static String decode(String name) {
        try {
            // URL-safe alphabet without line wrapping, read as UTF-8 text.
            return new String(Base64.decode(name, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            // Any failure, such as input that is not valid Base64, returns the name unchanged, so
            // plain names pass through.
            return name;
        }
    }

    /**
     * The document uri of a path under a granted tree, or null.
     */
    public static Uri getDocumentUri(Context context, String path) {
        // Grants are tried in order; the first writable one whose volume prefix matches the path
        // wins.
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            Uri tree = permission.getUri();
            String treeId = DocumentsContract.getTreeDocumentId(tree);
            // A tree document id has the form VOLUME:relative, so for example 1234-5678:DCIM gives
            // volume 1234-5678 and prefix /storage/1234-5678/.
            String volume = treeId.substring(0, treeId.indexOf(':'));
            String prefix = "/storage/" + volume + "/";
            if (permission.isWritePermission() && path.startsWith(prefix)) {
                // The document id is the path relative to the volume root:
                // /storage/1234-5678/DCIM/a.jpg becomes 1234-5678:DCIM/a.jpg.
                return DocumentsContract.buildDocumentUriUsingTree(tree, volume + ":" + path.substring(prefix.length()));
            }
        }
        return null;
    }

    public static boolean deleteWithDocumentApi(Context context, File file) {
        try {
            Uri uri = getDocumentUri(context, file.getAbsolutePath());
            // Without a covering grant this returns false before any provider call; a provider
            // exception also gives false.
            return uri != null && DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyWithDocumentApi(Context context, File file, String folder, String name) {
        // The target folder itself must resolve under a grant, because the new document is created
        // inside it.
        Uri parent = getDocumentUri(context, folder);
        if (parent == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            // Created with a generic binary MIME type; a provider failure here lands in the catch
            // and gives false.
            Uri target = DocumentsContract.createDocument(resolver, parent, "application/octet-stream", name);
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at end of file; both streams are
                // closed before true is returned.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
