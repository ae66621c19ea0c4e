/*
 * Runs the last step of DIY setup. It shows the chosen photos in DiyViewWithIndicator and hands
 * each entered passcode to ConfirmPassPresenter. It reacts to the presenter through the mismatch,
 * re-entry and success callbacks. The confirm button stays disabled until onSetupSuccess enables
 * it. Pressing it saves the theme with the photos and theme index, then broadcasts the finish
 * action that the earlier setup screens listen for. It also sends a reset-pass success broadcast
 * when the service flag is set, then finishes.
 */
package com.app.base.ui.diysetup.confirmpass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.app.base.themes.custom.diy.DiyViewWithIndicator;
import com.app.base.ui.base.BaseActivity;
import com.app.base.ui.custom.CustomButton;
import com.app.base.ui.custom.ViewToolBar;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.ConfirmPassPresenter;
import unnamed.ConfirmPassView;
import unnamed.MediaItem;
import unnamed.MessageUtils;
import unnamed.PasswordListener;

public class DiySetupConfirmPassActivity extends BaseActivity implements ViewToolBar.ToolBarListener,
        ConfirmPassView
{
    @BindView(R.id.view_root)
    public View viewRoot;

    @BindView(R.id.btn_diy_setup_confirm)
    public CustomButton mBtnConfirm;

    @BindView(R.id.diy_view_with_indicator)
    public DiyViewWithIndicator mDiyViewWithIndicator;

    public ViewToolBar toolBar;
    public ArrayList<MediaItem> selectedPhotos;

    public ConfirmPassPresenter presenter;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_diy_setup_confirm_pass;
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        presenter = new ConfirmPassPresenter();
        // The presenter is attached here, before initListeners sets up the input listener that
        // forwards passcodes to it.
        presenter.attachView(this);
        presenter.readIntent(getIntent());

        mDiyViewWithIndicator.refresh();
        mDiyViewWithIndicator.setBackgroundCurrTheme();
        mBtnConfirm.setText(getString(R.string.confirm));
        // onSetupSuccess is the only place that enables the button, so finishSetup cannot run
        // before a passcode has been accepted.
        mBtnConfirm.setEnabled(false);

        toolBar = new ViewToolBar(this, viewRoot);
        toolBar.setTitle(getString(R.string.diy_theme));

        // Precondition: the intent carries EXTRA_SELECTED_PHOTOS, as
        // DiySelectPhotosActivity.openConfirmPassword sends it. Without it, getExtras or the loop
        // in getPhotoPaths fails.
        readSelectedPhotos();
        initListeners();
    }

    @Override
    public void onRightClick()
    {
    }

    @Override
    public void onBackClick()
    {
        onBackPressed();
    }

    @Override
    public void onPasswordMismatch()
    {
        // The half-entered input is cleared before the prompt changes, so the next attempt starts
        // empty.
        mDiyViewWithIndicator.clearInput();
        mDiyViewWithIndicator.setText(getString(R.string.passcode_not_match));
    }

    @Override
    public void onSetupSuccess(String passcode)
    {
        MessageUtils.showToast(R.string.setup_successful);
        mBtnConfirm.setEnabled(true);
    }

    public final void readSelectedPhotos()
    {
        Bundle extras = getIntent().getExtras();
        // This is an unchecked cast: the sender puts in an ArrayList of MediaItem under this key.
        selectedPhotos = (ArrayList<MediaItem>) extras.getSerializable("EXTRA_SELECTED_PHOTOS");
        mDiyViewWithIndicator.setPhotoPaths(getPhotoPaths());
    }

    public final void initListeners()
    {
        mDiyViewWithIndicator.setOnPasswordListener(new PasswordListener()
        {
            @Override
            public void onPasswordEntered(String value)
            {
                // Each completed entry goes to the presenter, and its verdict comes back through
                // this class's ConfirmPassView callbacks.
                presenter.checkPassword(value);
            }

            @Override
            public void onLengthChanged(int length)
            {
            }

            @Override
            public void onInputStarted()
            {
                // Typing clears any earlier prompt, such as the mismatch message.
                mDiyViewWithIndicator.setText("");
            }
        });

        toolBar.setListener(this);

        mBtnConfirm.setOnClickListener(view -> onConfirmClicked(view));
    }

    @Override
    public void onPasswordReentry()
    {
        mDiyViewWithIndicator.clearInput();
        mDiyViewWithIndicator.setText(getString(R.string.enter_passcode_again));
    }

    public void finishSetup()
    {
        // The theme index falls back to 0 when the intent has no INDEX_THEME.
        presenter.saveTheme(selectedPhotos, getIntent().getIntExtra("INDEX_THEME", 0));

        Intent intent = new Intent("INTENT_FILTER_FINISH_ACTIVITY");
        // DiySetupActivity.handleIntentAction looks for this key. Both earlier setup screens
        // register clearDataReceiver for this action, so they can close along with this one.
        intent.putExtra("EXTRA_KEY_FINISH_ACTIVITY", "EXTRA_KEY_FINISH_ACTIVITY");
        sendBroadcast(intent);
        // This extra is only sent when the flow started from the service, with the flag forwarded
        // by the earlier screens.
        if (getIntent().getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
        }

        finish();
    }

    public final ArrayList<String> getPhotoPaths()
    {
        ArrayList<String> photoPaths = new ArrayList<>();

        // The paths keep the order of selectedPhotos, which is the order the photos were picked.
        for (MediaItem item : selectedPhotos)
        {
            photoPaths.add(item.getPath());
        }
        return photoPaths;
    }

    private void onConfirmClicked(View view)
    {
        finishSetup();
    }
}
