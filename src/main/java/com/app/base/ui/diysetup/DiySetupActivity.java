/*
 * Runs the first screen of DIY theme setup. It shows the current theme in a DiyViewWithIndicator
 * under a toolbar, and the custom-DIY click starts GalleryPhotoDiyActivity. The click passes on
 * the theme index and setup flags from its own intent. initViews registers clearDataReceiver for
 * the finish action, and onDestroy unregisters it, so both calls must stay paired.
 * handleIntentAction closes the screen with RESULT_OK when the finish key arrives. Leaving the
 * screen clears the session's preview theme.
 */
package com.app.base.ui.diysetup;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.base.themes.custom.diy.DiyViewWithIndicator;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.ViewToolBar;
import com.app.base.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.topdev.applock.fingerprint.R;

import unnamed.ActivityHelper;
import unnamed.SessionManager;

public class DiySetupActivity extends BaseActivity implements ViewToolBar.ToolBarListener
{
    @BindView(R.id.view_root)
    public View viewRoot;

    @BindView(R.id.diy_view_with_indicator)
    public DiyViewWithIndicator mDiyViewWithIndicator;

    public ViewToolBar toolBar;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_diy_setup;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        // Must run before bindToolBar, because it is what creates toolBar; if the order is
        // swapped, setListener is called on null.
        initViews();
        bindToolBar();
        loadDiyView();

        IntentFilter filter = new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY");
        // RECEIVER_NOT_EXPORTED lets only this app's own broadcasts reach the receiver, such as
        // the finish broadcast sent from DiySetupConfirmPassActivity.finishSetup.
        ContextCompat.registerReceiver(this, clearDataReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void handleIntentAction(Intent intent)
    {
        if (intent.getExtras() != null)
        {
            // Only the presence of the key is checked; its value is never read.
            if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY"))
            {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    public final void initViews()
    {
        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setTitleRes(R.string.diy_theme);

        mDiyViewWithIndicator.refresh();
        mDiyViewWithIndicator.setBackgroundCurrTheme();
    }

    public final void loadDiyView(){
        mDiyViewWithIndicator.refresh();
    }

    public final void bindToolBar()
    {
        toolBar.setListener(this);
    }

    public void onClickCustomDiy(View view)
    {
        Intent intent = new Intent(this, GalleryPhotoDiyActivity.class);
        int currentTheme = getSettings().getThemeIndex();
        // The caller's INDEX_THEME wins, and the current theme from settings is the fallback.
        // Example: with settings index 3 and no extra, 3 is forwarded.
        int indexTheme = getIntent().getIntExtra("INDEX_THEME", currentTheme);
        intent.putExtra("INDEX_THEME", indexTheme);
        intent.putExtra("TYPE", "GET_GALLERY_PHOTO");
        intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", getIntent().getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false));

        // Only presence is tested, so an incoming extra of false is still forwarded as true.
        if(getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")){
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }

        startActivityForResult(intent, 9999);
    }

    @Override
    public void onBackClick()
    {
        onBackPressed();
    }

    @Override
    public void onRightClick()
    {
        ActivityHelper.handleToolbarAction(this);
    }

    @Override
    public void onDestroy()
    {
        // This matches the registration in initViews; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(clearDataReceiver);
        // A template left without saving is no longer previewed.
        SessionManager.getInstance().setPreviewTheme(null);
        super.onDestroy();
    }
}
