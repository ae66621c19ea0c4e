package com.app.base.ui.custom;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.dialog.NoTitleDialogFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.AppFilter;
import unnamed.i50;
import unnamed.p50;

/**
 * A full-screen dialog for one app that offers to open it or to toggle its lock. The caller must
 * supply a listener through setListener.
 */
public class ClickAppActionDialog extends NoTitleDialogFragment {
    public String appId;
    @BindView
    public TextView btnLockUnlock;
    public boolean lockFlag;
    @BindView
    public ImageView imvApp;
    public ActionListener listener;
    @BindView
    public ProgressBar mProgressBar;

    public interface ActionListener {
        void onOpenApp(String appId);

        void onUnlockApp(String appId);
    }

    /**
     * The arguments go into a Bundle rather than fields, so they survive the fragment being
     * recreated.
     */
    public static ClickAppActionDialog newInstance(String appId, boolean lockFlag) {
        ClickAppActionDialog dialog = new ClickAppActionDialog();
        Bundle b = new Bundle();
        b.putBoolean("CURR_LOCK_FLAG", lockFlag);
        b.putString("CURR_APP_ID", appId);
        dialog.d4(b);
        return dialog;
    }

    @Override
    public void T2(Bundle savedInstanceState) {
        super.T2(savedInstanceState);
        // If the arguments are missing, appId stays null and lockFlag stays false.
        if (A1() != null) {
            this.lockFlag = A1().getBoolean("CURR_LOCK_FLAG");
            this.appId = A1().getString("CURR_APP_ID");
        }
        K4(0, R.style.DialogFragmentThemeFullScreen);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.click_app_action_dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // A locked app offers "unlock" and an unlocked app offers "lock". The same button id
        // handles both.
        this.btnLockUnlock.setText(this.lockFlag ? R.string.action_unlock : R.string.action_lock);
        // Special ids have no package icon, so their icon is taken from AppFilter instead of an
        // app-icon URI.
        if (AppFilter.isSpecialAppId(this.appId)) {
            setAppIcon(this.imvApp, AppFilter.getSpecialApp(getContext().getPackageManager()).getIcon());
        } else {
            p50 request = i50.t(getContext()).p(Uri.fromParts("app-icon", this.appId, null));
            // A scaled-down thumbnail is loaded first, and app_icon is the placeholder shown while
            // the real icon loads.
            request.I0(0.3f);
            ((p50) request.U(R.drawable.app_icon)).A0(this.imvApp);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                // Opening leaves the dialog up, so the listener decides whether to close it.
                if (this.listener != null) {
                    this.listener.onOpenApp(this.appId);
                    return;
                }
                return;
            case R.id.btn_unlock:
                if (this.listener != null) {
                    this.listener.onUnlockApp(this.appId);
                }
                // The dialog closes even when no listener is set.
                y4();
                return;
            case R.id.view_root:
                y4();
                return;
            default:
                return;
        }
    }

    public void setListener(ActionListener l) {
        this.listener = l;
    }

    public final void setAppIcon(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
