/*
 * Splash screen that hands its start-up logic to a SplashPresenter and, through the SplashView
 * callback openSetup, moves on to SetupActivity.
 */
package com.app.base.ui.setup.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.setup.SetupActivity;
import com.topdev.applock.fingerprint.R;

import unnamed.SplashPresenter;
import unnamed.SplashView;

public class SplashActivity extends BaseActivity implements SplashView, View.OnClickListener {

    public SplashPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter is created and attached before start, so any callback it makes during
        // start already reaches this activity.
        presenter = new SplashPresenter();
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public boolean isLockRequired() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void openSetup() {
        startActivity(new Intent(this, SetupActivity.class));
        // Zero animations make the switch instant, and finish removes the splash so Back from
        // setup does not return here.
        overridePendingTransition(0, 0);
        finish();
    }
}
