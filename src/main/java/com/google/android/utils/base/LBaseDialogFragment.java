/*
 * Inflates the subclass's layout, binds its views with ButterKnife once the view exists, then
 * calls initViews; the binding lives only as long as the view.
 */
package com.google.android.utils.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A dialog fragment whose content is getLayoutId(), bound through its _ViewBinding before
 * initViews runs.
 */
public abstract class LBaseDialogFragment extends DialogFragment {
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding before initViews means fields bound to views are set when subclasses use them.
        unbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field stops a second unbind, which the base binding rejects by throwing
        // IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
