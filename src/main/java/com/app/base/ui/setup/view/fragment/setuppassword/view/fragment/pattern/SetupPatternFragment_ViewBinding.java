/*
 * Fills SetupPatternFragment's three view fields from a source view hierarchy and clears them
 * again on unbind. The constructor looks up each view by id with findRequiredViewAsType, passing a
 * description that names the field it fills. unbind can run only once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.base.themes.custom.pattern.PatternView;
import com.app.base.themes.custom.view.ScaledImageView;
import com.topdev.applock.fingerprint.R;

import unnamed.ViewFinder;

public class SetupPatternFragment_ViewBinding implements Unbinder {
    public SetupPatternFragment target;

    public SetupPatternFragment_ViewBinding(SetupPatternFragment target, View source) {
        this.target = target;

        target.mImgDefaultIcon = ViewFinder.findRequiredViewAsType(source, R.id.img_setup_pattern_default_icon, "field 'mImgDefaultIcon'", ScaledImageView.class);
        target.mPatternView = ViewFinder.findRequiredViewAsType(source, R.id.pv_setup_pattern, "field 'mPatternView'", PatternView.class);
        target.mTvState = ViewFinder.findRequiredViewAsType(source, R.id.tv_state_setup_pattern, "field 'mTvState'", TextView.class);
    }

    @Override
    public void unbind() {
        SetupPatternFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null; setIconVisible and applyTheme check for
        // null before they touch them.
        target.mImgDefaultIcon = null;
        target.mPatternView = null;
        target.mTvState = null;
    }
}
