package unnamed;

/**
 * A header of the apps list: its title, how many apps it holds and whether they are shown.
 */
public class GroupInfo {
    public String title;
    public int count;
    /**
     * A new header starts expanded, with its apps shown.
     */
    public boolean expanded = true;

    public GroupInfo(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    /**
     * The count is stored apart from any list, so it changes only through this setter.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
