/*
 * Setup step that asks for usage access and a recovery phone number. The Turn on button opens the
 * system usage-access settings. Whenever the view is built or the fragment resumes with access
 * already granted, the button is disabled and relabelled, and UsageAccessHelper is told. Submit
 * checks the number, saves it and calls navigateNext. That method goes to the next page only when
 * the fingerprint flag from the arguments is true; otherwise it finishes setup. The layout varies
 * with Android version and device type.
 */
package com.app.base.ui.setup.view.fragment.grandaccess;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.BaseFragment;
import com.app.base.ui.custom.CustomButton;
import com.app.base.ui.setup.SetupActivity;
import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import unnamed.DimenConverter;
import unnamed.KeyboardHelper;
import unnamed.MediaUtils;
import unnamed.MessageUtils;
import unnamed.SecurityDialogs;
import unnamed.StringChecker;
import unnamed.ThemeUtils;
import unnamed.UsageAccessHelper;
import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.RegexUtils;

public class GrandAccessFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.btn_turn_on_use_access)
    public CustomButton btnTurnOnUseAccess;
    @BindView(R.id.edt_email)
    public EditText edtEmail;
    @BindView(R.id.layout_enable_access_container)
    public View layoutGrandAccessContainer;
    @BindView(R.id.tv_email_to_reset_pass)
    public TextView tvEmailToResetPass;
    @BindView(R.id.tv_title_bottom)
    public TextView tvTitleBottom;
    @BindView(R.id.tv_title_enable_access)
    public TextView tvTitleEnableAccess;

    /**
     * Read from the IS_SUPPORT_FINGER_PRINT argument in onCreate; false when there are no
     * arguments or the key is absent.
     */
    public boolean supportsFingerPrint;

    public static GrandAccessFragment newInstance(boolean isSupportFingerPrint) {
        GrandAccessFragment fragment = new GrandAccessFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_SUPPORT_FINGER_PRINT", isSupportFingerPrint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grand_access;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (MyUtils.hasUsageAccess(getContext())) {
            setTurnOnEnabled(false);
            UsageAccessHelper.onAccessGranted(activityRef.get());
        }

        updateLayout();
        // Returning false leaves the touch to the EditText so focus and the keyboard still work;
        // the lambda only brings the cursor back.
        edtEmail.setOnTouchListener((v, event) -> {
            edtEmail.setCursorVisible(true);
            return false;
        });

        edtEmail.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done key is handled; other editor actions return false and keep their
            // default behaviour.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            // Returning true after hiding the cursor and keyboard consumes Done, so the field does
            // not run its own action as well.
            edtEmail.setCursorVisible(false);
            KeyboardHelper.hide(edtEmail);
            return true;
        });
        tvTitleEnableAccess.setSelected(true);
    }

    public void navigateNext() {
        if (supportsFingerPrint) {
            ((SetupActivity) activityRef.get()).goNextPage();
        } else {
            ((SetupActivity) activityRef.get()).onSetupFinished();
        }
    }

    public final void submitPhone() {
        String phone = edtEmail.getText().toString();
        // Nothing is saved when validation fails; for an empty field the dialog decides whether
        // setup continues.
        if (validatePhone(phone)) {
            // The checked phone number is stored as the recovery contact even though
            // the field is named email.
            getSettings().setSecurityMail(phone);
            navigateNext();
        }
    }

    /**
     * Returns true only for a non-empty value matching the pattern; each failure path gives
     * feedback, a dialog or a toast.
     */
    public final boolean validatePhone(String phone) {
        if (StringChecker.isEmpty(phone)) {
            // Skipping the number is possible: the dialog's callback calls navigateNext without
            // saving anything.
            SecurityDialogs.showConfirmDialog(activityRef.get(), R.string.warning_phone_not_input, new MaterialDialog.ButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    navigateNext();
                }
            });
            return false;
        } else if (!RegexUtils.matches("^\\+[1-9]\\d{1,14}$", phone)) {
            // Phone number in international format: '+' and up to 15 digits
            MessageUtils.showToast(R.string.msg_phone_incorrect_format);
            // For example '+12' passes with two digits, while '0123' (no plus) and '+0123' (zero
            // right after the plus) both end here.
            return false;
        }
        return true;
    }

    public final void updateLayout() {
        // Below Lollipop the usage-access block is removed entirely (GONE frees its space), and
        // the '2.' in the text becomes '1.'.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            layoutGrandAccessContainer.setVisibility(View.GONE);
            tvEmailToResetPass.setText(getString(R.string.phone_to_cover_password_2).replace("2.", "1."));
        } else {
            if (ThemeUtils.isLegacyDevice()) {
                // INVISIBLE hides the block but keeps its space; the '2.' is dropped and the
                // bottom title gets a 50 dp bottom margin.
                layoutGrandAccessContainer.setVisibility(View.INVISIBLE);
                tvEmailToResetPass.setText(getString(R.string.phone_to_cover_password_2).replace("2.", ""));
                MediaUtils.setViewMargins(tvTitleBottom, 0, 0, 0, DimenConverter.dpToPx(50.0F));
                tvEmailToResetPass.setSelected(true);
            } else {
                layoutGrandAccessContainer.setVisibility(View.VISIBLE);
                tvEmailToResetPass.setText(R.string.phone_to_cover_password_2);
            }
        }
        tvEmailToResetPass.setSelected(true);
    }

    public final void setTurnOnEnabled(boolean enabled) {
        btnTurnOnUseAccess.setEnabled(enabled);
        // Only disabling changes the label; enabling keeps whatever text the button already has.
        if (!enabled) {
            btnTurnOnUseAccess.setText(getString(R.string.enabled));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            supportsFingerPrint = getArguments().getBoolean("IS_SUPPORT_FINGER_PRINT", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the check from initViews so that access granted in settings takes effect when
        // the user comes back.
        if (MyUtils.hasUsageAccess(getContext())) {
            setTurnOnEnabled(false);
            UsageAccessHelper.onAccessGranted(activityRef.get());
        }
    }

    @OnClick({R.id.btn_turn_on_use_access, R.id.layout_submit})
    @Override
    public void onClick(View v) {
        // Both the Turn on button and the submit layout are bound to this method, so the view id
        // picks the action.
        switch (v.getId()) {
            case R.id.btn_turn_on_use_access:
                MediaUtils.openUsageAccessSettings(activityRef.get());
                break;
            case R.id.layout_submit:
                submitPhone();
                break;
        }
    }
}
