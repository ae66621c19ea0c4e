/*
 * Shows how much space the app's data and cache take and lets the user clear either, with a
 * presenter doing the work and calling back into this view. initViews attaches the presenter,
 * gives it the model and asks for sizes, which arrive through showSizes. Clearing the cache goes
 * straight to the presenter, while clearing data is only requested and runs after the confirmation
 * dialog. After data is cleared, a kill-all broadcast is sent and countdown toasts warn of the
 * exit before this screen finishes. Any pause also ends the screen on the next resume.
 */
package com.app.base.ui.clear_data;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.custom.ViewToolBar;
import com.google.android.utils.base.LBaseSupportActivity;
import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.ClearDataModel;
import unnamed.ClearDataPresenter;
import unnamed.ClearDataView;
import unnamed.MessageUtils;
import unnamed.VaultFiles;

public class MyClearDataAndCacheActivity extends LBaseSupportActivity implements ClearDataView, ViewToolBar.ToolBarListener {
    public ClearDataModel clearDataModel;
    public AlertDialog deleteDialog;
    public ClearDataPresenter presenter;
    public ViewToolBar toolBar;
    @BindView(R.id.lnl_clear_cache)
    public LinearLayout lnlClearCache;
    @BindView(R.id.lnl_clear_data)
    public LinearLayout lnlClearData;
    /**
     * Set on every pause and never reset; onResume reads it.
     */
    public boolean paused = false;
    @BindView(R.id.tv_cache)
    public TextView tvCacheSize;
    @BindView(R.id.tv_data)
    public TextView tvDataSize;
    @BindView(R.id.view_root)
    public View viewRoot;
    public CountDownTimer countDownTimer;
    /**
     * Seconds shown in the countdown toast; reset to 4 each time a countdown starts.
     */
    public int secondsLeft;

    private void onConfirmClearData(DialogInterface dialogInterface, int which) {
        this.presenter.clearData();
    }

    /**
     * Nulls the timer after cancelling so a second call, such as the one from onDestroy, does
     * nothing.
     */
    public final void cancelCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    public final void startCountdown() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.topdev.applock.fingerprint.KILL_ALL_ACTIVITY"));
        // Cancels any running timer first so two countdowns never tick at once.
        cancelCountdown();
        secondsLeft = 4;
        this.countDownTimer = new CountDownTimer(AppHelper.secondsToMillis(4), AppHelper.secondsToMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Decrements before showing, so from the start value 4 the first toast shows 3;
                // Android's CountDownTimer delivers its first tick right at start.
                secondsLeft--;
                MessageUtils.showToast(AppHelper.joinWithSpaces(getString(R.string.mgs_app_lock_will_quit_after_1), "" + secondsLeft, getString(R.string.mgs_app_lock_will_quit_after_2)));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        this.countDownTimer.start();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void showSizes(String dataSize, String cacheSize) {
        tvDataSize.setText(AppHelper.joinWithSpaces(getString(R.string.msg_size_data), dataSize));
        tvCacheSize.setText(AppHelper.joinWithSpaces(getString(R.string.msg_size_cache), cacheSize));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_clear_data_and_cache;
    }

    @Override
    public void showDeleteDataDialog() {
        // Dismisses a dialog still on screen so only one confirmation is ever shown.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_delete_app_data));
        builder.setMessage(getString(R.string.msg_delete_app_data));
        builder.setPositiveButton(android.R.string.yes, (dialogInterface, which) -> onConfirmClearData(dialogInterface, which));
        builder.setNegativeButton(android.R.string.no, null);
        // Not cancelable: the user must pick yes or no, and only yes clears data.
        builder.setCancelable(false);
        this.deleteDialog = builder.show();
    }

    @Override
    public void onCacheCleared() {
        this.tvCacheSize.setText(AppHelper.joinWithSpaces(getString(R.string.msg_size_cache), VaultFiles.formatFileSize(0L)));
        // Disabled and dimmed to half opacity so the row cannot be tapped again after clearing.
        this.lnlClearCache.setEnabled(false);
        this.lnlClearCache.setAlpha(0.5f);
    }

    @Override
    public void onDataCleared() {
        // Starts the exit countdown; the data row is then shown as zero, disabled and dimmed like
        // the cache row.
        startCountdown();
        this.tvDataSize.setText(AppHelper.joinWithSpaces(getString(R.string.msg_size_data), VaultFiles.formatFileSize(0L)));
        this.lnlClearData.setEnabled(false);
        this.lnlClearData.setAlpha(0.5f);
    }

    @OnClick({R.id.lnl_clear_cache, R.id.lnl_clear_data})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnl_clear_cache:
                this.presenter.clearCache();
                return;
            case R.id.lnl_clear_data:
                this.presenter.requestClearData();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the toolbar listener and the presenter, and stops the countdown so it does not
        // keep ticking after the screen is gone.
        this.toolBar.setListener(null);
        this.presenter.detachView();
        cancelCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Leaving the screen ends it, so it is never shown again after a pause.
        if (this.paused) {
            finish();
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.presenter = new ClearDataPresenter();
        this.presenter.attachView(this);
        this.clearDataModel = new ClearDataModel(this);
        this.presenter.setModel(this.clearDataModel);
        this.toolBar = new ViewToolBar(this, this.viewRoot);
        this.toolBar.setListener(this);
        this.toolBar.setTitle(getString(R.string.app_name));
        // Runs last, once the view and the model are both attached.
        this.presenter.loadSizes();
    }
}
