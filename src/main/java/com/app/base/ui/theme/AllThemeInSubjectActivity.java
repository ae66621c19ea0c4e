/*
 * Lists the themes of one theme subject passed in through the intent, and applies, downloads or
 * edits the theme the user picks. initViews reads the THEME_SUBJECT and IS_APP_THEM_INSTALLED
 * extras, sets the title, loads the list and hands it to a ThemeAdapter, whose selections arrive
 * in onThemeSelected. onResume rechecks whether the subject's package is installed. When
 * ChangePassThemeActivity returns RESULT_OK for request 9023, this activity also finishes with
 * RESULT_OK.
 */
package com.app.base.ui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.change_theme.ChangePassThemeActivity;
import com.app.base.ui.theme.adapter.ThemeAdapter;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.Theme;
import unnamed.ThemeCatalog;
import unnamed.ThemeItem;
import unnamed.VersionHelper;

public class AllThemeInSubjectActivity extends BaseActivity implements ThemeAdapter.ThemeSelectListener {

    @BindView(R.id.rv_themes)
    public RecyclerView rvThemes;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    public ThemeAdapter adapter;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefresh;
    public ThemeItem themeSubject;
    public boolean themeInstalled;
    public ArrayList<Theme> themes;


    /**
     * If the subject's package is installed, the list comes from the settings' installed themes
     * for that subject. Otherwise it is the list the ThemeItem carries. themeSubject must already
     * be read, which is why initViews calls readIntentExtras first.
     */
    public final void loadThemes() {
        if (VersionHelper.isPackageInstalled(themeSubject.getPackageName())) {
            themes = getSettings().getInstalledThemes(this, themeSubject);
        } else {
            themes = themeSubject.getThemes();
        }
    }

    public final void readIntentExtras() {
        // The caller must supply THEME_SUBJECT. initViews, loadThemes and onResume all dereference
        // themeSubject. The installed flag defaults to false when absent.
        themeSubject = (ThemeItem) getIntent().getSerializableExtra("THEME_SUBJECT");
        themeInstalled = getIntent().getBooleanExtra("IS_APP_THEM_INSTALLED", false);
    }

    public final void openChangeTheme(ThemeItem themeSubject, int themeIndex) {
        Intent nextScreen = new Intent(this, ChangePassThemeActivity.class);
        nextScreen.putExtra("INDEX_THEME", themeIndex);
        nextScreen.putExtra("THEME_SUBJECT", themeSubject);
        // The secondary-password flag is copied only when this activity's own intent has it, so
        // the mode carries through to the next screen.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            nextScreen.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(nextScreen, 9023);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 9023 with RESULT_OK closes this screen and passes RESULT_OK to its caller;
        // any other result leaves it open.
        if (requestCode == 9023 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.imv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        themeInstalled = VersionHelper.isPackageInstalled(this.themeSubject.getPackageName());
    }

    @Override
    public void onThemeSelected(Theme theme) {
        // indexOf matches by equals and gives -1 for a theme not in the list. With the subject
        // installed, the theme is applied through settings and the change screen opens. If it is
        // not installed and not the default, a download dialog shows and nothing opens. If it is
        // not installed but is the default, the change screen opens without applying.
        int themeIndex = themes.indexOf(theme);
        if (themeInstalled) {
            getSettings().applyTheme(themeSubject, themeIndex);
        } else if (!themeSubject.isDefault()) {
            AppHelper.showThemeDownloadDialog(this, themeSubject, themeIndex);
            return;
        }
        openChangeTheme(themeSubject, themeIndex);
    }

    @Override
    public void initViews(Bundle bundle) {
        readIntentExtras();
        tvSubject.setText(ThemeCatalog.getInstance().getThemeTitle(this, themeSubject));
        loadThemes();
        adapter = new ThemeAdapter(this, themes, themeSubject);
        adapter.setListener(this);
        rvThemes.setAdapter(adapter);
        mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh does not reload themes; it stops the spinner at once and
                // rebinds the list already held.
                mSwipeRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_theme_in_subject;
    }
}
