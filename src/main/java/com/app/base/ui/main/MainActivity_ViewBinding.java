/*
 * Binds MainActivity's drawer layout, navigation view and toolbar from the source view after the
 * base activity binding has done its own work. unbind() reverses this: it clears the three fields
 * first and calls the superclass unbind() last, and it throws if called a second time.
 */
package com.app.base.ui.main;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.base.ui.custom.navigationdrawer.MyNavigationView;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

/**
 * ViewBinding for {@link MainActivity}.
 * Binds all views from activity_main view to corresponding fields.
 */
public class MainActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Java requires the super call first, so the base-class bindings exist before these three
    // fields are set.
    super(target, source);
    this.target = target;

    target.mDrawerLayout =  ViewFinder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mMyNavigationView =  ViewFinder.findRequiredViewAsType(source, R.id.nav_view, "field 'mMyNavigationView'", MyNavigationView.class);
    target.mToolbar =  ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mMyNavigationView = null;
    target.mToolbar = null;

    // Runs after the guard, so a second unbind() throws before it reaches the base class.
    super.unbind();
  }
}
