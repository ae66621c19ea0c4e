package unnamed;

import com.app.base.ui.custom.SortAppDialog.SortOption;

import io.paperdb.Paper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The sort choice of the apps lists (field and order), kept across starts; null when none was made.
 */
public class SortSettings {
    public SortOption sortBy;
    public SortOption sortOrder;

    public SortSettings() {
        // Each part is read on its own, so one may be stored while the other is null.
        this(read("KEY_SORT_BY"), read("KEY_SORT_ORDER"));
    }

    public SortSettings(SortOption sortBy, SortOption sortOrder) {
        this.sortBy = sortBy;
        this.sortOrder = sortOrder;
    }

    public SortOption getSortBy() {
        return sortBy;
    }

    public SortOption getSortOrder() {
        return sortOrder;
    }

    public void save() {
        // Stored by constant name; renaming a SortOption constant makes valueOf throw
        // IllegalArgumentException when the old name is read back.
        Paper.book().write("KEY_SORT_BY", sortBy.name());
        Paper.book().write("KEY_SORT_ORDER", sortOrder.name());
    }

    /**
     * Orders the apps in place; without a stored choice they keep the order they came in.
     */
    public void sort(List<AppItem> apps) {
        if (sortBy == null) {
            return;
        }
        Comparator<AppItem> comparator;
        if (sortBy == SortOption.BY_DATE) {
            // Oldest install first when ascending.
            comparator = (a, b) -> Long.compare(a.getInstallTime(), b.getInstallTime());
        } else if (sortBy == SortOption.BY_SIZE) {
            comparator = (a, b) -> Long.compare(a.getSize(), b.getSize());
        } else {
            // Labels compare ignoring case, so "camera" and "Camera" count as equal.
            comparator = (a, b) -> a.getLabel().compareToIgnoreCase(b.getLabel());
        }
        // A null order sorts ascending. The sort is stable, so apps that compare equal keep their
        // incoming order either way.
        Collections.sort(apps, sortOrder == SortOption.DESCENDING ? Collections.reverseOrder(comparator) : comparator);
    }

    private static SortOption read(String key) {
        String name = Paper.book().read(key, null);
        return name == null ? null : SortOption.valueOf(name);
    }
}
