/*
 * Setup step that offers fingerprint unlock. When the view is built it shows either the prompt or
 * a not-supported note. Enable opens the system fingerprint settings, and when the fragment
 * resumes with a fingerprint ready it turns the setting on and ends setup. Not now (OK on
 * unsupported devices) ends setup without enabling it, and Back defers to the activity.
 */
package com.app.base.ui.setup.view.fragment.fingerprint;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.custom.CustomButton;
import com.app.base.ui.setup.SetupActivity;
import com.topdev.applock.fingerprint.R;

import unnamed.FingerprintHelper;
import unnamed.FingerprintLockHelper;
import unnamed.FingerprintStatus;

public class FingerPrintFragment extends BaseFragment {

    @BindView(R.id.btn_enable)
    public CustomButton btnEnable;
    @BindView(R.id.btn_not_now)
    public Button btnNotNow;
    @BindView(R.id.tv_note)
    public TextView tvNote;


    /**
     * Set in onAttach only when the host implements FingerPrintListener; otherwise it stays null.
     */
    public FingerPrintListener listener;

    public static FingerPrintFragment newInstance() {

        Bundle args = new Bundle();

        FingerPrintFragment fragment = new FingerPrintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_finger_print;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        updateViewState();
    }

    public final void updateViewState() {
        // The status is read once here; onResume does not refresh these views and only acts when
        // the status is READY_FOR_USE.
        boolean notSupport = FingerprintHelper.getStatus(getContext()) == FingerprintStatus.NOT_SUPPORT;
        tvNote.setText(notSupport ? R.string.your_device_not_support_finger_print :
                R.string.msg_unlock_with_fringerprint);
        btnEnable.setEnabled(!notSupport);
        // On unsupported devices the disabled Enable button is dimmed to half opacity and the
        // other button reads OK, which leaves that button as the way forward.
        btnEnable.setAlpha(notSupport ? 0.5f : 1);
        btnNotNow.setText(notSupport ? android.R.string.ok : R.string.action_not_now);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FingerPrintListener) {
            listener = (FingerPrintListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.btn_not_now)
    public void notUseFingerPrintNow() {
        ((SetupActivity) activityRef.get()).onSetupFinished();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fingerprint that is ready on return ends the setup
        FingerprintStatus status = FingerprintHelper.getStatus(activityRef.get());
        if (status == FingerprintStatus.READY_FOR_USE) {
            // Stores fingerprint unlock as on, then ends setup the same way Not now does.
            getSettings().setFingerprintEnabled(true);
            ((SetupActivity) activityRef.get()).onSetupFinished();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        ((SetupActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.btn_enable)
    public void useFingerPrint() {
        // Leaves the app for system settings; the result is picked up in onResume when the user
        // returns.
        FingerprintLockHelper.openFingerprintSettings(activityRef.get());
    }

    public interface FingerPrintListener {

    }
}
