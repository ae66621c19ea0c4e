/*
 * Binds the one RecyclerView of StoreSubjectThemeFragment from a source view and sets it to null
 * on unbind. A second unbind throws IllegalStateException because target is already cleared.
 */
package com.app.base.ui.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class StoreSubjectThemeFragment_ViewBinding implements Unbinder {
    public StoreSubjectThemeFragment target;

    public StoreSubjectThemeFragment_ViewBinding(StoreSubjectThemeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreSubjectThemeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not touch mRecyclerView until the views are bound again.
        target.mRecyclerView = null;
    }
}
