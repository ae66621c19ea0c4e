/*
 * Binds the cancel, confirm and ten number images of a PasscodeView, and routes each number
 * button's clicks to its onClick through ButterKnife's debouncing listener. The constructor looks
 * up each number view twice: once as a plain view to attach the click listener, and once as an
 * ImageView for the ordered mImgNumbers list. unbind reverses this by clearing the target's fields
 * and removing the ten listeners through the views kept in this object.
 */
package com.app.base.themes.custom.passcode;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class PasscodeView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public PasscodeView target;

  /**
   * The number views are kept here, apart from the target's list, because unbind sets that list to
   * null first and still needs these references to remove the listeners.
   */
  public View number0View;
  public View number1View;
  public View number2View;
  public View number3View;
  public View number4View;
  public View number5View;
  public View number6View;
  public View number7View;
  public View number8View;
  public View number9View;

  /**
   * Every number button forwards clicks to onClick, which records the button's digit.
   */
  public PasscodeView_ViewBinding(final PasscodeView target, View source) {
    this.target = target;

    View view;
    // Cancel and confirm get no listener here; PasscodeView attaches its own in
    // setupClickListeners.
    target.mImgCancel = ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_cancel, "field 'mImgCancel'", ImageView.class);
    target.mImgConfirm = ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_confirm, "field 'mImgConfirm'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_0, "method 'onClick'");
    number0View = view;
    // The debouncing listener ignores a click that arrives before the previous debounced click has
    // been re-enabled on the main thread, so a quick double tap records one digit rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final so this anonymous listener can capture it; the call goes
        // straight to the view, not through this binding.
        target.onClick(v);
      }
    });
    // Digits 1 to 9 repeat the same pattern, each with its own id and field.
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_1, "method 'onClick'");
    number1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_2, "method 'onClick'");
    number2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_3, "method 'onClick'");
    number3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_4, "method 'onClick'");
    number4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_5, "method 'onClick'");
    number5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_6, "method 'onClick'");
    number6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_7, "method 'onClick'");
    number7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_8, "method 'onClick'");
    number8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.img_passcode_view_number_9, "method 'onClick'");
    number9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The array order sets the list order: index n holds the button for digit n. PasscodeView
    // relies on this both to map a click to a digit and to pick the theme drawables for each key.
    target.mImgNumbers = ViewFinder.findRequiredViews(new ImageView[] {
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_0, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_1, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_2, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_3, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_4, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_5, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_6, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_7, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_8, "field 'mImgNumbers'", ImageView.class),
        ViewFinder.findRequiredViewAsType(source, R.id.img_passcode_view_number_9, "field 'mImgNumbers'", ImageView.class)});
  }

  @Override
  public void unbind() {
    PasscodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCancel = null;
    target.mImgConfirm = null;
    target.mImgNumbers = null;

    // Removing each listener also drops that anonymous listener's reference to the old target.
    number0View.setOnClickListener(null);
    number0View = null;
    number1View.setOnClickListener(null);
    number1View = null;
    number2View.setOnClickListener(null);
    number2View = null;
    number3View.setOnClickListener(null);
    number3View = null;
    number4View.setOnClickListener(null);
    number4View = null;
    number5View.setOnClickListener(null);
    number5View = null;
    number6View.setOnClickListener(null);
    number6View = null;
    number7View.setOnClickListener(null);
    number7View = null;
    number8View.setOnClickListener(null);
    number8View = null;
    number9View.setOnClickListener(null);
    number9View = null;
  }
}
