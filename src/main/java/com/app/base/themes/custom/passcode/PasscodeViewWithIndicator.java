/*
 * Puts a PasscodeStatusView and a PasscodeView in one inflated layout, together with a
 * forgot-password button, a fingerprint guide text and an app icon. The constructor inflates and
 * binds the views and links the status indicator to the keypad. It then registers this view as the
 * keypad's cancel listener, so a cancel also resets the indicator. Password listeners are handed
 * on to the keypad, while the forgot button reports to a separate PasswordCheckListener. Whether
 * the forgot button and the guide are visible depends on alwaysHideIcon, the caller's security
 * flag and AppHelper.isPreventUninstallReady.
 */
package com.app.base.themes.custom.passcode;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.PasswordCheckListener;
import unnamed.PasswordListener;
import unnamed.Theme;

/**
 * Password view that contains an indicator view and a passcode view
 */
public class PasscodeViewWithIndicator extends RelativeLayout implements PasscodeView.CancelListener {

  @BindView(R.id.passcode_view_passcode_view_with_indicator) public PasscodeView mPasscodeView;
  @BindView(R.id.passcode_status_view) public PasscodeStatusView mPasscodeStatus;
  @BindView(R.id.btn_forgot_pass) public Button btnForgot;
  @BindView(R.id.tv_guide_finger_print) public TextView tvGuide;
  @BindView(R.id.imv_app_locked) public ImageView imvAppLocked;
  public PasswordCheckListener passwordCheckListener;

  /**
   * While true, updateForgotButton keeps the forgot button hidden whatever security flag it
   * receives.
   */
  public boolean alwaysHideIcon = false;

  public PasscodeViewWithIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);

    // initViews calls the overridable getContentView while this constructor runs, so a subclass
    // override must not depend on its own fields, which are not yet set.
    initViews();
    initListeners();
  }

  @Override public void onCancel() {
    // Called by PasscodeView.cancelInput after the digits are cleared.
    mPasscodeStatus.resetIndicator();
  }

  private void onForgotClick(View view){
    // Without a registered listener the click is ignored.
    if(passwordCheckListener != null){
      passwordCheckListener.onForgotPassword();
    }
  }

  public final void initViews() {
    getContentView();
    ButterKnife.bind(this);

    mPasscodeStatus.setupWithPassCodeView(mPasscodeView);
    // Empty text puts the status view in the mode where its indicator is shown.
    mPasscodeStatus.setText("");

    if (!AppHelper.isPreventUninstallReady(getContext())) tvGuide.setVisibility(INVISIBLE);

    // OR-ing keeps the existing paint flags and adds underlining.
    btnForgot.setPaintFlags(btnForgot.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    btnForgot.setOnClickListener(this::onForgotClick);
  }

  public final void initListeners() {
    mPasscodeView.setOnClickCancelListener(this);
  }

  public void resetPasscode() {
    // Same effect as a keypad cancel, but the cancel listener is not notified.
    mPasscodeView.clearInput();
    mPasscodeStatus.resetIndicator();
  }

  public void updateForgotButton(boolean haveSecurity) {
    if (alwaysHideIcon) {
      btnForgot.setVisibility(INVISIBLE);
    } else {
      btnForgot.setVisibility(haveSecurity ? VISIBLE : INVISIBLE);

      // If prevent-uninstall is not ready, the guide is left as it is. Otherwise the guide is
      // shown exactly when the forgot button is hidden. Example: haveSecurity true gives a visible
      // forgot button and an invisible guide.
      if (!AppHelper.isPreventUninstallReady(getContext())) return;
      tvGuide.setVisibility(haveSecurity ? INVISIBLE : VISIBLE);
    }
  }

  public View getContentView() {
    return LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_with_indicator, this);
  }

  public View getIconAppLocked() {
    return imvAppLocked;
  }

  public void setAlwaysHideIconAndBtnForgotPass(boolean isHide) {
    // Passing false only clears the flag; views hidden earlier stay hidden until something sets
    // their visibility again.
    alwaysHideIcon = isHide;

    if (alwaysHideIcon) {
      if (imvAppLocked != null) imvAppLocked.setVisibility(View.INVISIBLE);

      if (btnForgot != null) btnForgot.setVisibility(View.INVISIBLE);
    }
  }

  public void setConfirmButtonVisible(boolean isVisible) {
    mPasscodeView.setConfirmButtonVisible(isVisible);
  }

  public void setFingerGuideVisible(boolean isVisible) {
    tvGuide.setVisibility(isVisible ? VISIBLE : INVISIBLE);
  }

  public void setIconAppLocked(Drawable icon) {
    imvAppLocked.setImageDrawable(icon);
  }

  public void setOnPasswordCheckListener(PasswordCheckListener listener){
    this.passwordCheckListener = listener;
  }

  public void setOnPasswordListener(PasswordListener listener) {
    mPasscodeView.addPasswordListener(listener);
  }

  public void setPasswordLength(int newLength) {
    // The keypad submits when this many digits are entered, and the indicator is sized to the same
    // count.
    mPasscodeView.setMaxLength(newLength);
    mPasscodeStatus.setLength(newLength);
  }

  public void setTextAndColorForBtnForgotPass(int color, String text){
    btnForgot.setTextColor(color);
    btnForgot.setText(text);
  }

  public void setTextBtnForgotPass(String text){
    btnForgot.setText(text);
  }

  public void setTheme(Theme theme) {
    // PasscodeView ignores a theme whose id matches its current one; the status view receives the
    // theme either way.
    mPasscodeView.setTheme(theme);
    mPasscodeStatus.setTheme(theme);
  }
}
