/*
 * Full-screen dialog for one app that shows its icon, labels the toggle button by its lock state,
 * and hands open and lock/unlock taps to a listener. The caller builds it with newInstance, which
 * stores the app id and flag as fragment arguments that onCreate reads back; the host must call
 * setListener for taps to reach anything.
 */
package com.app.base.ui.custom;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.ui.base.dialog.NoTitleDialogFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.AppFilter;

public class ClickAppActionDialog extends NoTitleDialogFragment {
    public String appId;
    @BindView(R.id.btn_unlock)
    public TextView btnLockUnlock;
    /**
     * Chooses the button label only: true shows the unlock text, false the lock text.
     */
    public boolean locked;
    @BindView(R.id.imv_app)
    public ImageView imvApp;
    public ActionListener listener;
    @BindView(R.id.progressbar)
    public ProgressBar mProgressBar;

    public interface ActionListener {
        void onOpenApp(String appId);

        void onUnlockApp(String appId);
    }

    public static ClickAppActionDialog newInstance(String appId, boolean locked) {
        ClickAppActionDialog dialog = new ClickAppActionDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments bundle, which the framework restores along with the fragment.
        bundle.putBoolean("CURR_LOCK_FLAG", locked);
        bundle.putString("CURR_APP_ID", appId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments are missing, appId stays null and locked stays false.
        if (getArguments() != null) {
            this.locked = getArguments().getBoolean("CURR_LOCK_FLAG");
            this.appId = getArguments().getString("CURR_APP_ID");
        }
        setStyle(STYLE_NORMAL, R.style.DialogFragmentThemeFullScreen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.click_app_action_dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.btnLockUnlock.setText(this.locked ? R.string.action_unlock : R.string.action_lock);
        // The phone app takes its icon from the package manager; any other id loads through Glide
        // from an app-icon URI whose scheme-specific part is the id, with the placeholder shown
        // until it arrives.
        if (AppFilter.isPhoneApp(this.appId)) {
            setAppIcon(this.imvApp, AppFilter.getPhoneApp(getContext().getPackageManager()).getIcon());
        } else {
            RequestBuilder<Drawable> request = Glide.with(getContext()).load(Uri.fromParts("app-icon", this.appId, null));
            // Loads a copy at 0.3 of the target size to show while the full image loads.
            request.thumbnail(0.3f);
            request.placeholder(R.drawable.app_icon).into(this.imvApp);
        }
    }

    @OnClick({R.id.btn_open, R.id.btn_unlock, R.id.view_root})
    public void onClick(View view) {
        switch (view.getId()) {
            // Open reports the app but leaves the dialog on screen.
            case R.id.btn_open:
                if (this.listener != null) {
                    this.listener.onOpenApp(this.appId);
                    return;
                }
                return;
            // Always reports onUnlockApp, whatever the label says, then dismisses even when no
            // listener is set.
            case R.id.btn_unlock:
                if (this.listener != null) {
                    this.listener.onUnlockApp(this.appId);
                }
                dismiss();
                return;
            // Tapping the background closes the dialog without notifying the listener.
            case R.id.view_root:
                dismiss();
                return;
            default:
                return;
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public final void setAppIcon(ImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
