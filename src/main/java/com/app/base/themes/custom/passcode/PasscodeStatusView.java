/*
 * Shows passcode progress above the keypad with two parts: an indicator view of the entered digits
 * and a line of status text, inflated from a layout and bound by ButterKnife in the two-argument
 * constructor. Most setters pass straight through to the indicator, which is tied to a
 * PasscodeView through setupWithPassCodeView. A text watcher on the status line makes the text and
 * the indicator take turns: any non-empty message hides the indicator, and clearing the message
 * shows it again.
 */
package com.app.base.themes.custom.passcode;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.base.themes.custom.IndicatorView;
import com.topdev.applock.fingerprint.R;

import unnamed.Theme;

public class PasscodeStatusView extends RelativeLayout {

  @BindView(R.id.indicator_view_passcode_status) public IndicatorView mIndicatorView;
  @BindView(R.id.tv_passcode_status_view_state) public TextView mTvState;
  /**
   * Cached copy of the last value given to setLength, so getLength answers without asking the
   * indicator; starts at 0.
   */
  public int length = 0;

  public PasscodeStatusView(Context context) {
    // Unlike the two-argument constructor, this one neither inflates the layout nor binds views,
    // so both view fields stay null here.
    super(context);
  }

  public void resetIndicator() {
    // Reapplies the theme colours to the indicator; PasscodeViewWithIndicator calls this after a
    // cancel or a reset.
    mIndicatorView.applyThemeColors();
  }

  public int getLength() {
    return length;
  }

  public void setConfirmButtonVisible(boolean confirmButtonVisible) {
    mIndicatorView.setConfirmButtonVisible(confirmButtonVisible);
  }

  public void setIsSettingUpPassword(boolean isSettingUpPassword) {
    mIndicatorView.setIsSettingUpPassword(isSettingUpPassword);
  }

  public void setLength(int length) {
    // The cache and the indicator are updated together so the two stay equal.
    this.length = length;
    mIndicatorView.setLength(length);
  }

  public void setText(CharSequence newText) {
    mTvState.setText(newText);
  }

  public void setTextColor(int color) {
    mTvState.setTextColor(color);
  }

  public void setTheme(Theme theme) {
    mIndicatorView.setTheme(theme);
  }

  public void setupWithPassCodeView(PasscodeView passcodeView) {
    mIndicatorView.setupWithPasscodeView(passcodeView);
  }

  public PasscodeStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Inflating into this and binding must come first, because the watcher below is attached to
    // the bound text view.
    LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_status_view, this);
    ButterKnife.bind(this);

    mTvState.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: setText("Wrong") hides the indicator and resets its colours; a later
        // setText("") makes it visible again with those colours already applied.
        if (s.length() != 0) {
          mIndicatorView.setVisibility(INVISIBLE);
          mIndicatorView.applyThemeColors();
        } else {
          mIndicatorView.setVisibility(VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }
}
