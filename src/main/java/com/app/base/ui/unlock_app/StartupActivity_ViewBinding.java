/*
 * Binds StartupActivity's unlock view, background-service button and splash view from the inflated
 * layout. The constructor looks up each view by id in the source view and writes it into the
 * target's public fields. unbind clears those fields and the target reference, then hands off to
 * the superclass.
 */
package com.app.base.ui.unlock_app;

import android.view.View;
import android.widget.ImageButton;

import com.app.base.themes.custom.UnlockAppView;
import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class StartupActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    public StartupActivity target;

    public StartupActivity_ViewBinding(StartupActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mUnlockAppView = ViewFinder.findRequiredViewAsType(source, R.id.view_unlock_app, "field 'mUnlockAppView'",
                UnlockAppView.class);
        target.enableBackgroundService = ViewFinder.findRequiredViewAsType(source, R.id.btn_enable_backgroud_service,
                "field 'enableBackgroundService'", ImageButton.class);
        target.splashView = ViewFinder.findRequiredView(source, R.id.splash_view,
                "field 'splashView'");
    }

    @Override
    public void unbind() {
        StartupActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views once unbound.
        target.mUnlockAppView = null;
        target.enableBackgroundService = null;
        target.splashView = null;

        super.unbind();
    }
}
