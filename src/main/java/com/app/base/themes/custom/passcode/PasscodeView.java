/*
 * Builds a themed numeric keypad that collects pressed digits into a list and reports progress to
 * the registered PasswordListener objects. Number buttons reach onClick through the ButterKnife
 * binding, which maps the button to its digit and passes it to onDigitEntered. That method signals
 * the first digit and every length change, and it submits once the count reaches maxLength or 12.
 * The confirm button submits early when at least four digits are in. The cancel button clears the
 * list and tells the single CancelListener. Key images come from the current Theme, with pressed,
 * focused and default states for each key.
 */
package com.app.base.themes.custom.passcode;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PasswordListener;
import unnamed.SessionManager;
import unnamed.Theme;
import unnamed.ResourceCompat;

public class PasscodeView extends RelativeLayout {

  @BindView(R.id.img_passcode_view_cancel) public ImageView mImgCancel;
  @BindView(R.id.img_passcode_view_confirm) public ImageView mImgConfirm;
  @BindViews({
      R.id.img_passcode_view_number_0, R.id.img_passcode_view_number_1,
      R.id.img_passcode_view_number_2, R.id.img_passcode_view_number_3,
      R.id.img_passcode_view_number_4, R.id.img_passcode_view_number_5,
      R.id.img_passcode_view_number_6, R.id.img_passcode_view_number_7,
      R.id.img_passcode_view_number_8, R.id.img_passcode_view_number_9 })
  public List<ImageView> mImgNumbers;

  /**
   * The digits pressed so far.
   */
  public ArrayList<Integer> digits;
  /**
   * Each listener receives every callback in registration order; nothing here removes them.
   */
  public ArrayList<PasswordListener> listeners = new ArrayList<>();
  /**
   * Holds at most one cancel listener; setting a new one replaces the old.
   */
  public CancelListener cancelListener;
  public Theme theme;
  /**
   * 0 means no custom length, so only the 12-digit cap triggers submission.
   */
  public int maxLength = 0;

  public PasscodeView(Context context) {
    super(context);
    init();
  }

  public void addPasswordListener(PasswordListener listener) {
    listeners.add(listener);
  }

  public void checkComplete() {
    // Four digits is the shortest entry the confirm button submits; with three or fewer, a confirm
    // press only plays its animation.
    if (digits.size() >= 4) notifyPasswordEntered();
  }

  private void onConfirmClick(View v) {
    // Fades the pressed confirm image toward half opacity as click feedback before the length
    // check.
    Animation animation = new AlphaAnimation(1.0f, 0.5f);
    v.startAnimation(animation);
    checkComplete();
  }

  private void onCancelClick(View v) {
    cancelInput();
  }

  public final void init() {
    // Inflating and binding must come before the rest, since every later step touches bound views.
    LayoutInflater.from(getContext()).inflate(R.layout.layout_passcode_view, this);
    ButterKnife.bind(this);

    // Confirm starts hidden until setConfirmButtonVisible shows it.
    mImgConfirm.setVisibility(View.INVISIBLE);
    digits = new ArrayList<>();
    // The starting theme is read once here; setTheme replaces it later.
    theme = (Theme) SessionManager.getInstance().fetchTheme(0, 1);

    setupClickListeners();
    // The drawables depend on theme, so this runs after theme is set.
    applyThemeDrawables();
  }

  public final void setupClickListeners() {
    mImgConfirm.setOnClickListener(this::onConfirmClick);
    mImgCancel.setOnClickListener(this::onCancelClick);
  }

  public final void applyThemeDrawables() {
    // The last index past the number buttons belongs to the cancel button
    for (int i = 0; i <= mImgNumbers.size(); i++) {
      // With ten number buttons the loop runs for i = 0..10, so both theme arrays need at least
      // eleven entries; index 10 goes to the cancel image.
      StateListDrawable states = new StateListDrawable();
      // Pressed and focused both use the active image. The empty state set added last matches any
      // state, and a StateListDrawable picks the first entry that matches, so the plain image must
      // stay last.
      states.addState(new int[] {
          android.R.attr.state_pressed
      }, ResourceCompat.getDrawable(getContext(), theme.activeKeyDrawables[i]));
      states.addState(new int[] {
          android.R.attr.state_focused
      }, ResourceCompat.getDrawable(getContext(), theme.activeKeyDrawables[i]));
      states.addState(new int[] {}, ResourceCompat.getDrawable(getContext(), theme.keyDrawables[i]));
      ImageView imgView = (i < mImgNumbers.size()) ? mImgNumbers.get(i) : mImgCancel;
      imgView.setImageDrawable(states);
    }
  }

  public int getMaxLength() {
    return maxLength;
  }

  /**
   * Listeners receive the list's toString form, for example "[5, 7]" for the digits 5 and 7.
   */
  public void notifyPasswordEntered() {
    for (PasswordListener l : listeners) {
      l.onPasswordEntered(digits.toString());
    }
  }

  public void cancelInput() {
    clearInput();
    if (cancelListener != null) {
      cancelListener.onCancel();
    }
  }

  public void onDigitEntered(int index) {
    // onInputStarted fires only when the list is empty before the add, that is, for the first
    // digit after creation or a clear.
    if (digits.isEmpty()) {
      for (PasswordListener l : listeners) {
        l.onInputStarted();
      }
    }
    digits.add(index);
    for (PasswordListener listener : listeners) {
      listener.onLengthChanged(digits.size());
    }
    // Example: with maxLength 6 the sixth digit submits; with maxLength 0 the count must reach 12.
    // The list is not cleared here; callers reset it through clearInput or cancelInput.
    if (digits.size() == this.maxLength || digits.size() == 12) {
      notifyPasswordEntered();
    }
  }

  public void clearInput() {
    // Empties the list without notifying anyone; cancelInput adds the cancel callback.
    digits.clear();
  }

  @OnClick({
      R.id.img_passcode_view_number_0,
      R.id.img_passcode_view_number_1,
      R.id.img_passcode_view_number_2,
      R.id.img_passcode_view_number_3,
      R.id.img_passcode_view_number_4,
      R.id.img_passcode_view_number_5,
      R.id.img_passcode_view_number_6,
      R.id.img_passcode_view_number_7,
      R.id.img_passcode_view_number_8,
      R.id.img_passcode_view_number_9
  }) public void onClick(View v) {
    // The list holds the number buttons in digit order, so a button's index is its digit.
    onDigitEntered(mImgNumbers.indexOf(v));
  }

  public void setCancelButtonVisibility(boolean enabled) {
    // INVISIBLE keeps the button's layout space, unlike the GONE used for the confirm button.
    mImgCancel.setVisibility(enabled ? VISIBLE : INVISIBLE);
  }

  public void setConfirmButtonVisible(boolean isVisible) {
    mImgConfirm.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    // The confirm label is not a bound field, so it is looked up by id on each call.
    findViewById(R.id.tv_passcode_view_confirm).setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  public void setMaxLength(int max) {
    this.maxLength = max;
  }

  public void setOnClickCancelListener(CancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setTheme(Theme theme) {
    // A theme is applied only when its id differs; passing a theme with the current id changes
    // nothing, even if its drawables differ.
    if (theme.getId() != this.theme.getId()) {
      this.theme = theme;
      applyThemeDrawables();
      // Requests a redraw so the new key images appear.
      invalidate();
    }
  }

  public PasscodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public interface CancelListener {
    void onCancel();
  }
}
