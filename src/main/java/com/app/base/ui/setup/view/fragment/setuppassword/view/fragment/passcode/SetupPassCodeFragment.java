/*
 * Passcode page of the setup pager, which asks for a passcode twice and passes a confirmed one up
 * to the parent. PasscodeView reports each entry through onPasswordEntered to the presenter, and
 * the presenter answers through onFirstPasscodeEntered, onPasscodeMismatch, onPasscodeCleared,
 * setStatusForStep and notifyPasscodeEntered. The status view is linked to the passcode view and
 * shows the prompt for the current step. notifyPasscodeEntered forwards the password to the parent
 * listener set by the host pager.
 */
package com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.passcode;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import butterknife.BindView;

import com.app.base.themes.custom.passcode.PasscodeStatusView;
import com.app.base.themes.custom.passcode.PasscodeView;
import com.app.base.themes.custom.view.ScaledImageView;
import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.CombineTheme;
import unnamed.PasswordCheckListener;
import unnamed.PasswordListener;
import unnamed.SetupPassCodePresenter;
import unnamed.SetupPassCodeView;

public class SetupPassCodeFragment extends BaseSetupPasswordFragment
    implements SetupPassCodeView, PasswordListener {

  @BindView(R.id.pv_setup_passcode) public PasscodeView passcodeView;
  @BindView(R.id.tv_state_setup_passcode) public PasscodeStatusView passcodeStatusView;
  @BindView(R.id.simg_setup_passcode_default_icon) public ScaledImageView mImgDefaultIcon;

  public SetupPassCodePresenter presenter;
  /**
   * Stays null until the host calls setParentListener; until then notifyPasscodeEntered drops the
   * password.
   */
  public PasswordCheckListener parentListener;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_setup_pass_code;
  }

  @Override
  public void initViews(Bundle aSavedInstanceState) {
    presenter = new SetupPassCodePresenter<>();
    presenter.attachView(this);

    passcodeStatusView.setText(getString(R.string.enter_passcode)
        + "\n"
        + getString(R.string.passcode_4_12_digits));
    mImgDefaultIcon.setVisibility(View.VISIBLE);
    passcodeView.setConfirmButtonVisible(true);
    // The status view is put in set-up mode and linked to the passcode view before listeners are
    // added and the presenter starts.
    passcodeStatusView.setIsSettingUpPassword(true);
    passcodeStatusView.setupWithPassCodeView(passcodeView);
    setupPasscodeView();
    // Started last, after every view is configured, because the presenter may call back into this
    // view.
    presenter.start();
  }

  @Override
  public void setIconVisible(final boolean aVisible) {
    if (mImgDefaultIcon != null) {
      // INVISIBLE hides the icon but keeps its space in the layout.
      mImgDefaultIcon.setVisibility((aVisible) ? View.VISIBLE : View.INVISIBLE);
      return;
    }

    // The icon view may not be bound yet, so retry for a short while
    new CountDownTimer(500L, 50L) {
      // Ticks every 50 ms for up to 500 ms; if the view is still unbound when the timer ends, the
      // visibility is never applied.
      public void onTick(long aMillisUntilFinished) {
        if (mImgDefaultIcon != null) {
          mImgDefaultIcon.setVisibility((aVisible) ? View.VISIBLE : View.INVISIBLE);
          onFinish();
        }
      }

      public void onFinish() {

      }
    }.start();
  }

  @Override
  public void applyTheme(CombineTheme aCombineTheme) {
    passcodeView.setTheme(aCombineTheme);
    applyStatusTheme(aCombineTheme);
    // The icon is shown only for style type 1 and hidden for any other value.
    setIconVisible(aCombineTheme.getStyleType() == 1);
  }

  @Override
  public int getPasscodeState() {
    return presenter.getPasscodeState();
  }

  @Override
  public void setParentListener(PasswordCheckListener aPasswordCheckListener) {
    this.parentListener = aPasswordCheckListener;
  }

  @Override
  public void resetPasscode() {
    presenter.resetPasscode();
  }

  public final void setupPasscodeView() {
    passcodeView.addPasswordListener(this);
    passcodeView.setOnClickCancelListener(new PasscodeView.CancelListener() {
      // A cancel in the passcode view is handled by the presenter, not by this fragment.
      @Override public void onCancel() {
        presenter.cancel();
      }
    });
  }

  public final void applyStatusTheme(CombineTheme aCombineTheme) {
    passcodeStatusView.setTextColor(getResources().getColor(aCombineTheme.getTextColorRes()));
    passcodeStatusView.setTheme(aCombineTheme);
  }

  @Override
  public void onFirstPasscodeEntered(String aPassword) {
    passcodeStatusView.setText(getString(R.string.enter_passcode_again));
    // The first entry is comma-separated, so its piece count sets the confirm limit; for example
    // "1,2,3,4" gives a maximum length of 4.
    int aMaxLength = aPassword.split(",").length;
    passcodeView.clearInput();
    passcodeView.setMaxLength(aMaxLength);
  }

  public void onRetry() {
    if (presenter != null) {
      presenter.retry();
    }
  }

  @Override
  public void onPasscodeCleared() {
    passcodeStatusView.setText(getString(R.string.enter_passcode)
        + "\n"
        + getString(R.string.passcode_4_12_digits));
    passcodeView.clearInput();
    // The limit is reset to 0 so the new first entry is not bound by the previous one's length.
    passcodeView.setMaxLength(0);
  }

  @Override
  public void onPasscodeMismatch() {
    passcodeStatusView.setText(getString(R.string.passcode_not_match));
    // The limit is read before clearing and then restored, so the retried confirm entry stays
    // limited to the first entry's length.
    int aMaxLength = passcodeView.getMaxLength();
    passcodeView.clearInput();
    passcodeView.setMaxLength(aMaxLength);
  }

  @Override
  public void notifyPasscodeEntered(String aPassword) {
    if (parentListener != null) {
      parentListener.onPasswordSubmitted(aPassword);
    }
  }

  @Override
  public void onPasswordEntered(String aPassword) {
    presenter.onPasscodeInput(aPassword);
  }

  @Override public void setStatusForStep(int aStep) {
    CharSequence aText = "";
    // Step 1 shows the first-entry prompt with the 4–12 digit hint, step 2 shows the confirm
    // prompt, and any other step blanks the text.
    switch (aStep) {
      case 1:
        aText = getString(R.string.enter_passcode)
            + "\n"
            + getString(R.string.passcode_4_12_digits);
        break;
      case 2:
        aText = getString(R.string.enter_passcode_again);
        break;
      default:
        break;
    }
    passcodeStatusView.setText(aText);
  }
}
