package unnamed;

import android.graphics.drawable.Drawable;

/**
 * One row of the apps lists: an installed app, or a group header when it carries a GroupInfo.
 */
public class AppItem {
    public String label;
    public String packageName;
    public Drawable icon;
    // 2 marks an app with the system flag
    public int type;
    public long installTime;
    public long size;
    /**
     * Set only on group header rows.
     */
    public GroupInfo group;
    // hidden by the search query
    public boolean hidden;
    // collapsed under its group header, per tab
    public boolean collapsedInLocked;
    public boolean collapsedInInstalled;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCollapsedInLocked(boolean collapsed) {
        collapsedInLocked = collapsed;
    }

    public void setCollapsedInInstalled(boolean collapsed) {
        collapsedInInstalled = collapsed;
    }

    /**
     * Shown only when its group is not collapsed in this tab and the search does not hide it.
     */
    public boolean isVisibleInLocked() {
        return !collapsedInLocked && !hidden;
    }

    public boolean isVisibleInInstalled() {
        return !collapsedInInstalled && !hidden;
    }

    /**
     * The system's own UI, which the lock must never cover.
     */
    public boolean isSystemApp() {
        // Matched by package name only: the framework package and the system UI.
        return "android".equals(packageName) || "com.android.systemui".equals(packageName);
    }

    public boolean isLocked() {
        // A row without a package is never locked.
        return packageName != null && LockSettings.getInstance().getLockedApps().contains(packageName);
    }
}
