/*
 * Shows one tab of theme subjects in a three-column grid, for type 0 (pattern) or 1 (passcode) as
 * passed to newInstance. The item lists come from the parent ThemeStoreFragment, so this fragment
 * works only inside one. A selection goes to handleThemeClick, which either asks the parent to
 * open the subject's themes or shows a download dialog. On each resume it may reset the theme
 * settings, and then it rebinds the grid.
 */
package com.app.base.ui.theme;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.theme.adapter.SubjectThemeAdapter;
import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.StringChecker;
import unnamed.ThemeItem;
import unnamed.VersionHelper;

public class StoreSubjectThemeFragment extends BaseFragment implements SubjectThemeAdapter.SubjectSelectListener {

    public int themeType;
    public SubjectThemeAdapter adapter;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public static StoreSubjectThemeFragment newInstance(int type) {
        StoreSubjectThemeFragment fragment = new StoreSubjectThemeFragment();
        Bundle data = new Bundle();
        // Stored as a Serializable and cast back to int in initViews, so both sides must keep
        // the same key and type.
        data.putSerializable("typeTheme", type);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_theme;
    }

    @Override
    public void initViews(Bundle data) {
        // Unboxes the value stored by newInstance; the arguments must come from newInstance for
        // the key to exist.
        themeType = (int) getArguments().getSerializable("typeTheme");
        mRecyclerView.setNestedScrollingEnabled(true);
        adapter = new SubjectThemeAdapter(getContext(), themeType);
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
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
        updateThemeList();
    }

    public void resetPasswordSettingsIfNeeded() {
        try {
            // The reset needs all three conditions: no password set, a lock type other than 2, and
            // a theme package that is not installed. It then enables the secondary option, sets
            // theme index 0 and empties the package. Any exception is swallowed, so onResume still
            // rebinds the adapter.
            if (!getSettings().isPasswordSet() && getSettings().getLockType() != 2 && !VersionHelper.isPackageInstalled(getSettings().getThemePackage())) {
                getSettings().setSecondaryEnabled(true);
                getSettings().setThemeIndex(0);
                getSettings().setThemePackage("");
            }
        } catch (Exception e) {
        }
    }

    public final void handleThemeClick(ThemeItem themeSubject) {
        // The checks run in order. An installed package opens as installed. Otherwise a subject
        // with a non-empty theme list opens as not installed. Otherwise the download dialog shows
        // with index 0.
        if (VersionHelper.isPackageInstalled(themeSubject.getPackageName())) {
            openInstalledTheme(themeSubject);
        } else if (!StringChecker.isEmpty(themeSubject.getThemes())) {
            openUninstalledTheme(themeSubject);
        } else {
            AppHelper.showThemeDownloadDialog(getContext(), themeSubject, 0);
        }
    }

    public final void openInstalledTheme(ThemeItem themeSubject) {
        ((ThemeStoreFragment) getParentFragment()).openSubjectThemes(themeSubject, true);
    }

    public final void openUninstalledTheme(ThemeItem themeSubject) {
        ((ThemeStoreFragment) getParentFragment()).openSubjectThemes(themeSubject, false);
    }

    public void updateThemeList() {
        if (adapter!=null) {
            // Type 1 takes the parent's passcode list and type 0 its pattern list. Any other type
            // keeps the current items and only rebinds.
            if (themeType == 1) {
                adapter.setItems(((ThemeStoreFragment) getParentFragment()).getPasscodeThemes());
            } else {
                if (themeType == 0) {
                    adapter.setItems(((ThemeStoreFragment) getParentFragment()).getPatternThemes());
                }
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs before the rebind, so the grid redraws after any settings reset.
        resetPasswordSettingsIfNeeded();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSubjectSelected(final ThemeItem subject) {
        handleThemeClick(subject);
    }
}
