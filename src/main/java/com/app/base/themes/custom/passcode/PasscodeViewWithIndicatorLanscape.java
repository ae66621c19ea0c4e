/*
 * Gives the same passcode screen as PasscodeViewWithIndicator from the landscape layout; only
 * getContentView differs, and the parent's constructor uses this override.
 */
package com.app.base.themes.custom.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.topdev.applock.fingerprint.R;

/**
 * Landscape layout variant of {@link PasscodeViewWithIndicator}
 */
public class PasscodeViewWithIndicatorLanscape extends PasscodeViewWithIndicator {

  public PasscodeViewWithIndicatorLanscape(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public View getContentView() {
    // This layout must contain the same view ids that the parent binds.
    return LayoutInflater.from(getContext())
        .inflate(R.layout.layout_passcode_with_indicator_lanscape, this);
  }
}
