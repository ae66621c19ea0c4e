/*
 * Binds GrandAccessFragment's views. The constructor finds each required view in the inflated
 * layout, assigns the fragment's fields, and routes clicks on the Turn on button and the submit
 * layout to the fragment's single onClick. Both clickable views are kept here so unbind can remove
 * their listeners, and unbind also clears every bound field. A second unbind throws.
 */
package com.app.base.ui.setup.view.fragment.grandaccess;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.base.ui.custom.CustomButton;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class GrandAccessFragment_ViewBinding implements Unbinder {
  public GrandAccessFragment target;

  public View btnTurnOnView;
  /**
   * The submit layout has no fragment field; this is its only reference, needed to clear its
   * listener.
   */
  public View layoutSubmitView;

  public GrandAccessFragment_ViewBinding(final GrandAccessFragment target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess' and method 'onClick'");
    target.btnTurnOnUseAccess = ViewFinder.castView(view, R.id.btn_turn_on_use_access, "field 'btnTurnOnUseAccess'", CustomButton.class);
    btnTurnOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick tells the two sources apart by view id.
        target.onClick(p0);
      }
    });
    target.edtEmail = ViewFinder.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    // Bound as a plain View with no cast, since the fragment only changes its visibility.
    target.layoutGrandAccessContainer = ViewFinder.findRequiredView(source, R.id.layout_enable_access_container, "field 'layoutGrandAccessContainer'");
    target.tvEmailToResetPass = ViewFinder.findRequiredViewAsType(source, R.id.tv_email_to_reset_pass, "field 'tvEmailToResetPass'", TextView.class);
    target.tvTitleBottom = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_bottom, "field 'tvTitleBottom'", TextView.class);
    target.tvTitleEnableAccess = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_enable_access, "field 'tvTitleEnableAccess'", TextView.class);

    view = ViewFinder.findRequiredView(source, R.id.layout_submit, "method 'onClick'");
    layoutSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GrandAccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Nulling target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.btnTurnOnUseAccess = null;
    target.edtEmail = null;
    target.layoutGrandAccessContainer = null;
    target.tvEmailToResetPass = null;
    target.tvTitleBottom = null;
    target.tvTitleEnableAccess = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbind.
    btnTurnOnView.setOnClickListener(null);
    btnTurnOnView = null;
    layoutSubmitView.setOnClickListener(null);
    layoutSubmitView = null;

  }
}
