/*
 * Holds an album as a folder name and path plus its list of media items. The order of that list
 * decides the cover.
 */
package unnamed;

import java.io.Serializable;
import java.util.Vector;

/**
 * An album: a folder's name and path with its photos and videos.
 */
public class MediaFolder implements Serializable {
    public String name;
    public String path;
    public Vector<MediaItem> items = new Vector<>();

    public MediaFolder() {
    }

    public MediaFolder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public Vector<MediaItem> getItems() {
        return items;
    }

    /**
     * Null for an empty album; otherwise the path of whichever item is first in the list.
     */
    public String getCoverPath() {
        return items.isEmpty() ? null : items.get(0).getPath();
    }
}
