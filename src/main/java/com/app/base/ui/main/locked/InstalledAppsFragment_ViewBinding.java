/*
 * Binds the fragment's empty view and recycler view by id, with type checks, and clears both
 * fields in unbind. The target is dropped on the first unbind call, so a second call throws
 * IllegalStateException instead of touching the fragment again.
 */
package com.app.base.ui.main.locked;

import android.view.View;

import butterknife.Unbinder;

import com.app.base.ui.custom.EmptyRecyclerView;
import com.app.base.ui.custom.EmptyView;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class InstalledAppsFragment_ViewBinding implements Unbinder {

    public InstalledAppsFragment target;

    public InstalledAppsFragment_ViewBinding(InstalledAppsFragment target, View source) {
        this.target = target;

        target.emptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
        target.rvAllApps = ViewFinder.findRequiredViewAsType(source, R.id.rv_all_apps, "field 'rvAllApps'", EmptyRecyclerView.class);
    }

    @Override
    public void unbind() {
        InstalledAppsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.rvAllApps = null;
    }
}
