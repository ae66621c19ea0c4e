/*
 * Binds the five views of an installed-app row to the holder's fields and sends clicks on the card
 * and on the lock icon to the holder's onClick, following ButterKnife's Unbinder contract. The
 * constructor looks each id up in the row view and casts it where a typed field needs that. It
 * keeps the two clickable views so that unbind can later detach their listeners. unbind clears the
 * holder's fields and both listeners, and it can succeed only once per binding.
 */
package com.app.base.ui.main.locked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class InstalledAppsAdapter$AppViewHolder_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    public InstalledAppsAdapter.AppViewHolder target;

    /**
     * Kept only so that unbind can remove the listener set on this view.
     */
    public View cvContainerClick;

    public View imvLockClick;

    public InstalledAppsAdapter$AppViewHolder_ViewBinding(final InstalledAppsAdapter.AppViewHolder target, View source) {
        this.target = target;

        View cvContainerView;
        View imvLockView;
        cvContainerView = ViewFinder.findRequiredView(source, R.id.cv_container, "field 'cvContainer' and method 'onClick'");
        target.cvContainer = ViewFinder.castView(cvContainerView, R.id.cv_container, "field 'cvContainer'", CardView.class);
        cvContainerClick = cvContainerView;
        // DebouncingOnClickListener drops a click that follows too quickly after one it has just
        // handled. A fast double tap therefore opens one dialog, not two.
        cvContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        imvLockView = ViewFinder.findRequiredView(source, R.id.img_lock, "field 'imvLock' and method 'onClick'");
        target.imvLock = ViewFinder.castView(imvLockView, R.id.img_lock, "field 'imvLock'", ImageView.class);
        imvLockClick = imvLockView;
        imvLockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imvThumbnail = ViewFinder.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
        target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNote = ViewFinder.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    }

    @Override
    public void unbind() {
        InstalledAppsAdapter.AppViewHolder target = this.target;
        // The target is cleared before any field is touched, so a second call fails at this check
        // instead of reaching a detached holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvContainer = null;
        target.imvLock = null;
        target.imvThumbnail = null;
        target.tvName = null;
        target.tvNote = null;

        // The listeners are removed as well, because they capture the target and would otherwise
        // keep calling it.
        cvContainerClick.setOnClickListener(null);
        cvContainerClick = null;
        imvLockClick.setOnClickListener(null);
        imvLockClick = null;
    }
}
