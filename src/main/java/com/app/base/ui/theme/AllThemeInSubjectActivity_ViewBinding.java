/*
 * Binds AllThemeInSubjectActivity's swipe-refresh layout, theme list and subject title, and sends
 * clicks on the back image to onClickBack. The superclass constructor runs first with the same
 * target and source. unbind clears this class's fields and listener before it delegates to
 * super.unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.app.base.ui.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.utils.base.LBaseSupportActivity_ViewBinding;
import com.topdev.applock.fingerprint.R;

import butterknife.internal.DebouncingOnClickListener;
import unnamed.ViewFinder;

public class AllThemeInSubjectActivity_ViewBinding extends LBaseSupportActivity_ViewBinding {
    public AllThemeInSubjectActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    public View backView;

    public AllThemeInSubjectActivity_ViewBinding(final AllThemeInSubjectActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefresh = ViewFinder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.rvThemes = ViewFinder.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
        target.tvSubject = ViewFinder.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        View view;
        // A required lookup; its description names the activity method this click feeds.
        view = ViewFinder.findRequiredView(source, R.id.imv_back, "method 'onClickBack'");
        backView = view;
        // Clicks go through DebouncingOnClickListener, which calls doClick rather than onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        AllThemeInSubjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefresh = null;
        target.rvThemes = null;
        target.tvSubject = null;

        // Removing the listener drops the anonymous listener, which holds the captured activity
        // through target.
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
