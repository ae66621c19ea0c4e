/*
 * Wires a group header row: the arrow icon and the title are bound to the holder, and taps on the
 * card call onGroupItemClick through a debouncing listener. The card is not stored in any holder
 * field. Its view is kept here only so that unbind can detach the listener. unbind throws if the
 * binding was already cleared.
 */
package com.app.base.ui.main.locked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class InstalledAppsAdapter$GroupAppViewHolder_ViewBinding implements Unbinder {

    public InstalledAppsAdapter.GroupAppViewHolder target;

    public View containerClick;

    public InstalledAppsAdapter$GroupAppViewHolder_ViewBinding(final InstalledAppsAdapter.GroupAppViewHolder target, View source) {
        this.target = target;

        View containerView;
        target.imvClose = ViewFinder.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
        target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The description string names only the method, because no holder field receives this
        // view.
        containerView = ViewFinder.findRequiredView(source, R.id.cv_container, "method 'onGroupItemClick'");
        containerClick = containerView;
        containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGroupItemClick();
            }
        });
    }

    @Override
    public void unbind() {
        InstalledAppsAdapter.GroupAppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvClose = null;
        target.tvName = null;

        // Detaching the listener drops the captured target, so later taps no longer reach the
        // unbound holder.
        containerClick.setOnClickListener(null);
        containerClick = null;
    }
}
