/*
 * Binds the one RecyclerView of StoreDiyFragment from a source view and sets it to null on unbind.
 * A second unbind throws IllegalStateException because target is already cleared.
 */
package com.app.base.ui.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class StoreDiyFragment_ViewBinding implements Unbinder {
    public StoreDiyFragment target;

    public StoreDiyFragment_ViewBinding(StoreDiyFragment target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StoreDiyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment must not use mRecyclerView until it is bound again.
        target.mRecyclerView = null;
    }
}
