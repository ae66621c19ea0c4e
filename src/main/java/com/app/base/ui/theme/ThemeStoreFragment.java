/*
 * Hosts the theme store: a ViewPager with three tabs (pattern subjects, passcode subjects and DIY)
 * linked to a TabLayout, plus the subject lists that the tabs read. initViews builds the pager and
 * then splits all themes from settings by type. The child tabs call openSubjectThemes and
 * openDiySetup, which start activities whose results onActivityResult sorts by request code: 9323
 * and 9324 for subject lists, 14121 for DIY setup, and 9023. The host intent's
 * EXTRA_SETUP_SECONDARY_PASSWORD flag is copied onto each launched intent.
 */
package com.app.base.ui.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.base.service.AppCheckServices;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.diysetup.DiySetupActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.utils.customview.ViewPagerAdapter;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.StringChecker;
import unnamed.ThemeItem;
import unnamed.AppHelper;
import unnamed.ThemeUtils;

public class ThemeStoreFragment extends BaseFragment {

    public ViewPagerAdapter pagerAdapter;
    public StoreSubjectThemeFragment passcodeThemeFragment;
    public StoreSubjectThemeFragment patternThemeFragment;
    public StoreDiyFragment diyFragment;
    /**
     * These lists are built once and cleared and refilled in place, so the list objects handed to
     * the subject tabs stay the same.
     */
    public ArrayList<ThemeItem> passcodeThemes = new ArrayList<>();
    public ArrayList<ThemeItem> patternThemes = new ArrayList<>();

    @BindView(R.id.sliding_tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    public static ThemeStoreFragment newInstance() {
        return new ThemeStoreFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_theme_store;
    }

    @Override
    public void initViews(Bundle data) {
        setupViewPager();
        splitThemesByType();
    }

    public ArrayList<ThemeItem> getPasscodeThemes() {
        return passcodeThemes;
    }

    public ArrayList<ThemeItem> getPatternThemes() {
        return patternThemes;
    }

    /**
     * Type 1 goes to passcodeThemes, type 0 to patternThemes, and any other type is dropped. For
     * example, types [0, 1, 2, 0] give two pattern items and one passcode item, and the third
     * theme is skipped.
     */
    public void splitThemesByType() {
        ArrayList<ThemeItem> allThemes = getSettings().getAllThemes(getActivity());
        passcodeThemes.clear();
        patternThemes.clear();
        for (ThemeItem themeSubject : allThemes) {
            if (themeSubject.getType() == 1) {
                passcodeThemes.add(themeSubject);
            } else if (themeSubject.getType() == 0) {
                patternThemes.add(themeSubject);
            }
        }
    }

    /**
     * Each child is created only when its field is null, so repeated calls reuse the existing
     * instances.
     */
    public final void initFragments() {
        if (patternThemeFragment == null) {
            patternThemeFragment = StoreSubjectThemeFragment.newInstance(0);
        }
        if (passcodeThemeFragment == null) {
            passcodeThemeFragment = StoreSubjectThemeFragment.newInstance(1);
        }
        if (diyFragment == null) {
            diyFragment = StoreDiyFragment.newInstance();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 9323 or 9324 result with RESULT_OK runs onThemeChanged and reloads the DIY tab, but
        // only when the host intent lacks the secondary-password flag. A 14121 or 9023 result with
        // RESULT_OK finishes the host activity with RESULT_OK.
        if (requestCode == 9323
                || requestCode == 9324) {
            if (resultCode == Activity.RESULT_OK && !getActivity().getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
                onThemeChanged();
                refreshDiyFragment();
            }
        }

        if (requestCode == 14121) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
        if (requestCode == 9023) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
        // This step runs for every result, matched or not: on devices that ThemeUtils does not
        // count as legacy, it clears the popup views and starts the app check service.
        if (!ThemeUtils.isLegacyDevice()) {
            AppCheckServices.clearPopupViews();
            ((BaseActivity) getActivity()).startAppCheckService();
        }
    }

    /**
     * The tabs are nested fragments, so the pager uses the child fragment manager. Tab order
     * follows the addFragment calls: pattern at 0, passcode at 1 and DIY at 2.
     */
    public final void setupViewPager() {
        initFragments();
        pagerAdapter = new ViewPagerAdapter<>(getChildFragmentManager());
        pagerAdapter.addFragment(patternThemeFragment, getString(R.string.pattern));
        pagerAdapter.addFragment(passcodeThemeFragment, getString(R.string.passcode));
        pagerAdapter.addFragment(diyFragment, getString(R.string.diy));
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Does nothing here; it runs on a successful 9323 or 9324 result before the DIY tab reloads.
     */
    public void onThemeChanged() {
    }

    public void openSubjectThemes(ThemeItem themeSubject, boolean installed) {
        Intent nextScreen = new Intent(getActivity(), AllThemeInSubjectActivity.class);
        nextScreen.putExtra("THEME_SUBJECT", themeSubject);
        // Every path that reaches startActivityForResult sets requestCode. An installed subject
        // uses 9323. A subject that is not installed but has themes uses 9324. One with no themes
        // shows the download dialog and returns without starting anything.
        int requestCode = 0;
        if (getActivity().getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            nextScreen.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        if (installed) {
            nextScreen.putExtra("IS_APP_THEM_INSTALLED", true);
            requestCode = 9323;
        } else {
            if (StringChecker.isEmpty(themeSubject.getThemes())) {
                AppHelper.showThemeDownloadDialog(getContext(), themeSubject, 0);
                return;
            }
            nextScreen.putExtra("IS_APP_THEM_INSTALLED", false);
            requestCode = 9324;
        }
        startActivityForResult(nextScreen, requestCode);
    }

    public void refreshDiyFragment() {
        if (diyFragment != null) {
            diyFragment.reloadThemes();
        }
    }

    public void openDiySetup(int selectedIndex) {
        // The selection is stored in settings before launching. Only secondary-password mode uses
        // 14121. Otherwise the request code stays 0, which onActivityResult does not match, so on
        // return only the app check service step runs.
        getSettings().selectDiyTheme(selectedIndex);
        Intent intent = new Intent(getActivity(), DiySetupActivity.class);
        intent.putExtra("INDEX_THEME", selectedIndex);
        int requestCode = 0;
        if (getActivity().getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
            requestCode = 14121;
        }
        startActivityForResult(intent, requestCode);
    }
}
