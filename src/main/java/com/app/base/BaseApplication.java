package com.app.base;

import android.app.Application;

import com.google.android.utils.UtilLib;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppFilter;
import unnamed.AppItem;
import unnamed.AppListTask;

/**
 * The application: starts Paper and the utility library, and keeps the device's launchable apps
 * in the three groups the apps lists show.
 */
public class BaseApplication extends Application {
    /**
     * Apps whose content is private or which can undo the lock (settings, store, phone, contacts,
     * messages, mail, gallery, package installer).
     */
    public static final List<String> SENSITIVE_PACKAGES = Arrays.asList(
            "com.android.settings", "com.android.vending", AppFilter.PHONE_PACKAGE,
            "com.android.contacts", "com.google.android.contacts", "com.android.mms",
            "com.google.android.apps.messaging", "com.google.android.gm", "com.android.gallery3d",
            "com.google.android.apps.photos", "com.android.packageinstaller",
            "com.google.android.packageinstaller");

    /**
     * Set in onCreate; getInstance returns null before that.
     */
    public static BaseApplication instance;

    /**
     * Filled only by setAppList, which puts each app into exactly one of the three lists.
     */
    public final ArrayList<AppItem> sensitiveApps = new ArrayList<>();
    public final ArrayList<AppItem> thirdPartyApps = new ArrayList<>();
    public final ArrayList<AppItem> systemApps = new ArrayList<>();
    public boolean appsLoaded;
    /**
     * Non-null only while a load is running. prepare relies on this to avoid starting a second
     * one.
     */
    public AppListTask appListTask;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library inits below, so getInstance already works while they run.
        instance = this;
        Paper.init(this);
        UtilLib.init(this);
    }

    /**
     * Starts loading the app lists in the background unless they are loaded or loading.
     */
    public void prepare() {
        // A call while a load is running, or after the lists are loaded, does nothing.
        if (!appsLoaded && appListTask == null) {
            appListTask = new AppListTask(this, apps -> {
                // The slot is freed when the result arrives, before the lists are filled.
                appListTask = null;
                setAppList(apps);
            });
            appListTask.execute();
        }
    }

    /**
     * Replaces all three lists. An empty list leaves them all empty but still marks the apps
     * loaded.
     */
    public void setAppList(List<AppItem> apps) {
        sensitiveApps.clear();
        thirdPartyApps.clear();
        systemApps.clear();
        for (AppItem app : apps) {
            // Checked first, so a sensitive package lands here even when its type is 2.
            if (SENSITIVE_PACKAGES.contains(app.getPackageName())) {
                sensitiveApps.add(app);
            } else if (app.getType() == 2) {
                systemApps.add(app);
            } else {
                thirdPartyApps.add(app);
            }
        }
        appsLoaded = true;
    }

    public boolean isAppsLoaded() {
        return appsLoaded;
    }
}
