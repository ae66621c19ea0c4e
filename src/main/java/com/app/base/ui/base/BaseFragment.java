/*
 * Gives every fragment the same view lifecycle: the view is inflated, bound and handed to
 * initViews, then on destroy any open dialog is dismissed before unbinding. Each fragment tracks
 * at most one MaterialDialog, through showDialog and dismissDialog.
 */
package com.app.base.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.utils.base.LBaseSupportActivity;
import com.google.android.utils.iap.PremiumManager;

import java.lang.ref.WeakReference;

import unnamed.MaterialDialog;
import unnamed.ThemeManager2;

/**
 * The base of the app's fragments: inflates getLayoutId(), binds it through the fragment's
 * _ViewBinding and runs initViews; activityRef holds the host activity while attached.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * A weak reference, so the fragment does not keep a finished activity alive; get() may return
     * null.
     */
    public WeakReference<Activity> activityRef;
    public Unbinder unbinder;
    public MaterialDialog dialog;

    public abstract int getLayoutId();

    public void initViews(Bundle savedInstanceState) {
    }

    public PremiumManager getPremiumHelper() {
        return new PremiumManager(getActivity());
    }

    public ThemeManager2 getSettings() {
        return ThemeManager2.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activityRef = new WeakReference<>(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews, so the bound fields are already set when initViews runs.
        unbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so that a later call cannot unbind the same bindings again.
            unbinder = null;
        }
    }

    /**
     * Replaces the dialog on screen with this one and shows it.
     */
    public void showDialog(MaterialDialog newDialog) {
        // Any dialog already tracked is dismissed first; a new dialog that is already showing is
        // kept, not shown twice.
        dismissDialog();
        dialog = newDialog;
        if (!newDialog.isShowing()) {
            newDialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing.
        dialog = null;
    }

    public void hideLoading() {
        // Only a host of type LBaseSupportActivity is told; any other host, or no host, is left
        // alone.
        if (getActivity() instanceof LBaseSupportActivity) {
            ((LBaseSupportActivity) getActivity()).hideLoading();
        }
    }
}
