package unnamed;

import android.content.Context;

import io.paperdb.Paper;

import java.io.File;

/**
 * The app's own data folder: its size, its cache, and clearing it as the system's "clear data" does.
 */
public class ClearDataModel {
    public Context context;

    public ClearDataModel(Context context) {
        this.context = context;
    }

    public File getDataDir() {
        return new File(context.getApplicationInfo().dataDir);
    }

    /**
     * Everything in the data folder but the cache.
     */
    public long getDataSize() {
        // When the cache folder lies inside the data folder, sizeOf has already counted it, so it
        // is taken off.
        return sizeOf(getDataDir()) - getCacheSize();
    }

    public long getCacheSize() {
        return sizeOf(context.getCacheDir());
    }

    public void clearCache() {
        deleteContents(context.getCacheDir());
    }

    /**
     * Settings and password go with the files; preferences are emptied through their open
     * instances and the Paper book through Paper, so this running process forgets them too.
     */
    public void clearData() {
        Paper.book().destroy();
        String[] prefs = new File(getDataDir(), "shared_prefs").list();
        if (prefs != null) {
            for (String name : prefs) {
                // The preference name is the file name without ".xml". commit writes at once,
                // before the files below are deleted.
                context.getSharedPreferences(name.replace(".xml", ""), Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
        File[] files = getDataDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // The lib entry, through which the native libraries are reached, is left in place.
                if (!"lib".equals(file.getName())) {
                    // Emptied first because File.delete removes only files and empty folders.
                    deleteContents(file);
                    file.delete();
                }
            }
        }
    }

    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file, or a folder that cannot be listed, counts as its own length.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * The folder itself stays; only what is inside it goes.
     */
    public static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}
