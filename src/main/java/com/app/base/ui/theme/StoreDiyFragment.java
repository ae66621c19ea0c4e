/*
 * Shows the DIY themes in a three-column grid and passes on the user's choices. initViews builds
 * the adapter and grid, registers this fragment as the adapter's click listener and asks a
 * DiyPresenter to load themes with argument 2. The results come back through setThemes. A click
 * updates the theme through the presenter, and openDiySetup hands off to the parent fragment,
 * which must be a ThemeStoreFragment.
 */
package com.app.base.ui.theme;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.theme.adapter.StoreDiyAdapter;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.BaseTheme;
import unnamed.DiyPresenter;
import unnamed.DiyStoreView;

public class StoreDiyFragment extends BaseFragment implements StoreDiyAdapter.ThemeClickListener, DiyStoreView {

    public StoreDiyAdapter adapter;
    public DiyPresenter presenter;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public static StoreDiyFragment newInstance() {
        return new StoreDiyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_theme;
    }

    @Override
    public void initViews(Bundle data) {
        mRecyclerView.setNestedScrollingEnabled(true);
        adapter = new StoreDiyAdapter();
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Every position returns span 1, so each item fills exactly one of the three columns.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        bindAdapterListener();

        presenter = new DiyPresenter();
        presenter.attachView(this);
        presenter.loadThemes(2);
    }

    @Override
    public void setThemes(ArrayList<BaseTheme> themes, int lockType, int themeIndex) {
        if (adapter != null) {
            adapter.setThemes(themes, lockType, themeIndex);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after the adapter has been created in initViews.
     */
    public final void bindAdapterListener() {
        adapter.setListener(this);
    }

    public void reloadThemes() {
        if (presenter != null) {
            presenter.loadThemes(2);
        }
    }

    /**
     * Casts the parent fragment, so hosting this fragment anywhere but inside a ThemeStoreFragment
     * makes the cast throw.
     */
    @Override
    public void openDiySetup(int selectedIndex) {
        ((ThemeStoreFragment) getParentFragment()).openDiySetup(selectedIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter from this view once the fragment's views are torn down.
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeClick(int position) {
        updateTheme(position);
    }

    @Override
    public void updateTheme(int index) {
        presenter.updateTheme(index);
    }
}
