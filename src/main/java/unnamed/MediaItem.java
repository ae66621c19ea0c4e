/*
 * Describes one media file by its path, with a type string telling photo from video, and a file
 * size and modification time read when the item is built. It can also carry an original folder and
 * name for vault items, and a selection flag for the UI.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * One photo or video, from the device's gallery or from the vault. The type is ".photo" or
 * ".video"; for a vault item the original folder and name (without extension) are decoded from
 * its vault path.
 */
public class MediaItem implements Serializable {
    public long id;
    public String path;
    public String name;
    public String type;
    public long size;
    public long dateModified;
    public String originalFolder;
    public String originalName;
    public boolean selected;

    /**
     * Name, size and time are read from the file at this moment and never refreshed; for a missing
     * file, File.length and lastModified give 0.
     */
    public MediaItem(long id, String path, String type) {
        File file = new File(path);
        this.id = id;
        this.path = path;
        this.type = type;
        this.name = file.getName();
        this.size = file.length();
        this.dateModified = file.lastModified();
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * Matches the type string exactly, so an item of any other type is neither a video nor an
     * image.
     */
    public boolean isVideo() {
        return ".video".equals(type);
    }

    public boolean isImage() {
        return ".photo".equals(type);
    }

    public long getSize() {
        return size;
    }

    public long getDateModified() {
        return dateModified;
    }

    public String getOriginalFolder() {
        return originalFolder;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginal(String folder, String name) {
        this.originalFolder = folder;
        this.originalName = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Equality rests on the path alone, so items with different ids but the same path are equal;
     * contains, indexOf and remove on item lists depend on this.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && path.equals(((MediaItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
