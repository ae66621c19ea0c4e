/*
 * Finds DetailAlbumMediaInVaultActivity's views in the inflated layout and connects its three
 * bottom-bar buttons to one onClick method, which tells them apart by view id. The constructor
 * keeps each button in a field so unbind can remove its listener. unbind clears the activity's
 * bound fields, and it can run only once, because a second call finds target already null and
 * throws.
 */
package com.app.base.ui.media.photo.vault.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class DetailAlbumMediaInVaultActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    public DetailAlbumMediaInVaultActivity target;

    public View trashView;
    public View selectAllView;
    public View unlockView;

    public DetailAlbumMediaInVaultActivity_ViewBinding(final DetailAlbumMediaInVaultActivity target, final View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if its id is missing from the layout, naming the field or
        // method in the message.
        target.bottomTabs = ViewFinder.findRequiredView(source, R.id.bottom_tabs, "field 'bottomTabs'");
        target.viewRoot = ViewFinder.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        target.rvPhotos = ViewFinder.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvPhotos'", RecyclerView.class);
        // All three buttons share the same handler, wrapped in a debouncing listener so rapid
        // repeat taps are dropped.
        view = ViewFinder.findRequiredView(source, R.id.img_trash, "method 'onClick'");
        this.trashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickView) {
                target.onClick(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.img_select_all, "method 'onClick'");
        this.selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickView) {
                target.onClick(clickView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.img_unlock, "method 'onClick'");
        this.unlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickView) {
                target.onClick(clickView);
            }
        });
    }

    @Override
    public void unbind() {
        final DetailAlbumMediaInVaultActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later unbind fails at the check above.
        this.target = null;

        target.bottomTabs = null;
        target.viewRoot = null;
        target.rvPhotos = null;

        // Each button's listener is removed so the views stop holding the activity through the
        // anonymous listeners.
        this.trashView.setOnClickListener(null);
        this.trashView = null;
        this.selectAllView.setOnClickListener(null);
        this.selectAllView = null;
        this.unlockView.setOnClickListener(null);
        this.unlockView = null;

        super.unbind();
    }
}
