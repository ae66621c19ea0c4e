/*
 * Shows a fingerprint unlock screen with a lock icon and title, a fingerprint image, a status line
 * and a back button. It implements FingerPrintCallback, so a FingerPrintHelper built by
 * initFingerPrint reports success and errors here, and these are passed on to the
 * FingerPrintListener set through setItfFingerPrintListener. The back button and failures while
 * starting are passed on as onCancel. Callers use initFingerPrint and startAuth to listen and
 * stopAuth to stop; the helper is kept between these calls. Status messages stay visible for a
 * while and are then reset by a delayed task guarded by a counter.
 */
package com.app.base.themes.custom.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.EventLogger;
import unnamed.FingerPrintCallback;
import unnamed.FingerPrintHelper;
import unnamed.PasswordCheckListener;
import unnamed.ResourceCompat;

@SuppressLint("LongLogTag")
public class FingerPrintViewWithIndicator extends RelativeLayout implements FingerPrintCallback {
    /**
     * Filled by ButterKnife.bind in the constructor and set to null again by unbind.
     */
    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.imv_app_locked)
    public ImageView imvAppLocked;
    @BindView(R.id.imv_fingerprint)
    public ImageView imvFingerPrint;
    @BindView(R.id.tv_status_authen)
    public TextView tvStatusAuthen;
    @BindView(R.id.tv_title_locked)
    public TextView tvTitleLocked;
    @BindView(R.id.view_container)
    public View viewContainer;
    public FingerPrintViewWithIndicator.FingerPrintListener listener;
    public PasswordCheckListener passwordCheckListener;
    public boolean hideIconAndBtn = false;
    public FingerPrintHelper fingerPrintHelper = null;
    /**
     * Raised by each status message; a delayed reset runs only if the count still equals the value
     * taken when it was posted.
     */
    public int statusCount = 0;

    public FingerPrintViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before bind, since bind looks up the ids among the inflated
        // children; subclasses swap the layout by overriding getContentLayout.
        this.getContentLayout();
        ButterKnife.bind(this);
        this.tvStatusAuthen.setVisibility(View.INVISIBLE);
        // 50 ms after construction, the fingerprint image is made visible with a 250 ms fade and
        // grow.
        this.imvFingerPrint.postDelayed(new Runnable() {
            public void run() {
                FingerPrintViewWithIndicator.this.imvFingerPrint.setVisibility(View.VISIBLE);
                FingerPrintViewWithIndicator.this.animateFadeScaleWithDuration(FingerPrintViewWithIndicator.this.imvFingerPrint, true, 250L);
            }
        }, 50L);
        this.btnBack.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        this.cancelAuth();
    }

    @Override
    public void onSuccess(FingerprintManager.CryptoObject object) {
        // The listener (the unlock view) reports the match to its PasswordCheckListener.
        if (this.listener != null) {
            this.listener.onSuccess();
        }

        // Logged whether or not a listener is set.
        EventLogger.post("FINGER_AUTH_SUCCESS");
    }

    @Override
    public void onError(int errId, String errString) {
        // Errors go only to the listener; the status line is not changed here.
        if (this.listener != null) {
            this.listener.onError(errId, errString);
        }

    }

    @Override
    public void onCancel() {
    }

    /**
     * Only notifies the listener; the helper keeps listening until stopAuth.
     */
    public void cancelAuth() {
        if (this.listener != null) {
            this.listener.onCancel();
        }

    }

    /**
     * Builds a new helper and listens again; when the prevent-uninstall check fails no new helper
     * is built and nothing listens.
     */
    public void restartAuth() {
        this.initFingerPrint();
        if (this.fingerPrintHelper != null && !this.fingerPrintHelper.isCancelled()) {
            this.startAuth();
        }
    }

    public Button getBtnBack() {
        return this.btnBack;
    }

    public View getContentLayout() {
        return LayoutInflater.from(this.getContext()).inflate(R.layout.layout_fingerprint_lock, this);
    }

    public View getIconAppLocked() {
        return this.imvAppLocked;
    }

    public ImageView getImvFingerPrint() {
        return this.imvFingerPrint;
    }

    public ImageView getImvLocked() {
        return this.imvAppLocked;
    }

    public ImageView getFingerPrintImageView() {
        return this.imvFingerPrint;
    }

    public TextView getTvTitleLocked() {
        return this.tvTitleLocked;
    }

    /**
     * When the check fails, the field keeps whatever helper it held before.
     */
    public void initFingerPrint() {
        if (AppHelper.isPreventUninstallReady(this.getContext())) {
            this.fingerPrintHelper = FingerPrintHelper.create(this.getContext(), this);
        }

    }

    public void animateFadeScale(View view, boolean show) {
        // Passing true to AnimationSet makes its parts share one interpolator. Showing fades from
        // 0 to 1 and grows from 80% to full size, while hiding fades out and shrinks to nothing.
        // The scale pivots on the top-left corner, the ScaleAnimation default. No fill-after is
        // set, so the view returns to its own state when the animation ends, and visibility is
        // handled separately.
        final AnimationSet animationSet = new AnimationSet(true);
        if (show) {
            animationSet.addAnimation(new AlphaAnimation(0.0F, 1.0F));
            animationSet.addAnimation(new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F));
        } else {
            animationSet.addAnimation(new AlphaAnimation(1.0F, 0.0F));
            animationSet.addAnimation(new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F));
        }

        animationSet.setDuration(200L);
        view.startAnimation(animationSet);
    }

    public void animateFadeScaleWithDuration(View view, boolean show, long duration) {
        // Same effect as animateFadeScale with a chosen duration; the constructor uses 250 ms.
        final AnimationSet animationSet = new AnimationSet(true);
        if (show) {
            animationSet.addAnimation(new AlphaAnimation(0.0F, 1.0F));
            animationSet.addAnimation(new ScaleAnimation(0.8F, 1.0F, 0.8F, 1.0F));
        } else {
            animationSet.addAnimation(new AlphaAnimation(1.0F, 0.0F));
            animationSet.addAnimation(new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F));
        }

        animationSet.setDuration(duration);
        view.startAnimation(animationSet);
    }

    public void startAuth() {
        try {
            // Recreate the helper when it is missing or no longer usable
            if (this.fingerPrintHelper != null && !this.fingerPrintHelper.isCancelled()) {
                this.fingerPrintHelper.startListening();
            } else {
                // restartAuth rebuilds the helper when the check passes and calls back here only
                // for a helper that is present and not cancelled.
                this.restartAuth();
            }
        } catch (Exception e) {
            // Any exception from starting, including one during the rebuild, ends as an onCancel
            // to the listener.
            e.printStackTrace();
            this.cancelAuth();
        }

    }

    public void stopAuth() {
        if (this.fingerPrintHelper != null) {
            // The helper is kept, so a later startAuth reuses it while it is not cancelled.
            this.fingerPrintHelper.stopListening();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean hide) {
        this.hideIconAndBtn = hide;
        // Passing false does not show the icon and title again.
        if (this.hideIconAndBtn) {
            if (this.imvAppLocked != null) {
                this.imvAppLocked.setVisibility(View.INVISIBLE);
            }

            if (this.tvTitleLocked != null) {
                this.tvTitleLocked.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void setBackground(Drawable drawable) {
        this.viewContainer.setBackgroundDrawable(drawable);
    }

    public void setIconLocked(Drawable drawable) {
        this.imvAppLocked.setImageDrawable(drawable);
    }

    public void setImageFingerPrint(Drawable drawable) {
        this.imvFingerPrint.setImageDrawable(drawable);
    }

    public void setItfFingerPrintListener(FingerPrintViewWithIndicator.FingerPrintListener listener) {
        this.listener = listener;
    }

    public void setOnPasswordCheckListener(PasswordCheckListener listener) {
        this.passwordCheckListener = listener;
    }

    public void setStatusAuthenText(String text) {
        // Uses a default reset delay of 2000 ms.
        this.setStatusAuthenText(text, 2000L);
    }

    public void setStatusAuthenTextColor(int color) {
        this.tvStatusAuthen.setTextColor(color);
    }

    public void setTextBtnBack(String text) {
        this.btnBack.setText(text);
    }

    public void setTitleLocked(String titleLocked) {
        this.tvTitleLocked.setText(titleLocked);
    }

    public void setStatusAuthenText(String text, long delayInMilliSecond) {
        this.tvStatusAuthen.setText(text);
        // The fade-in plays only when the text was hidden.
        if (this.tvStatusAuthen.getVisibility() != View.VISIBLE) {
            this.animateFadeScale(this.tvStatusAuthen, true);
        }

        this.tvStatusAuthen.setVisibility(View.VISIBLE);
        // The error icon goes with every message and is swapped back by the delayed reset.
        this.imvFingerPrint.setImageDrawable(ResourceCompat.getDrawable(this.getContext(), R.drawable.finger_default_error_small));
        // After the delay the text is cleared and the default fingerprint icon returns, unless a
        // newer message came meanwhile: only the latest call's reset runs.
        final int count = ++this.statusCount;
        this.tvStatusAuthen.postDelayed(new Runnable() {
            public void run() {
                // E.g. a message at 0 ms takes count 1 and another at 1500 ms takes count 2; the
                // first reset, due at 2000 ms, sees 1 ≠ 2 and returns, and the second clears the
                // status at 3500 ms.
                if (count != FingerPrintViewWithIndicator.this.statusCount) {
                    return;
                }
                FingerPrintViewWithIndicator.this.tvStatusAuthen.setText("");
                FingerPrintViewWithIndicator.this.tvStatusAuthen.setVisibility(View.INVISIBLE);
                FingerPrintViewWithIndicator.this.imvFingerPrint.setImageDrawable(ResourceCompat.getDrawable(FingerPrintViewWithIndicator.this.getContext(), R.drawable.fingerprint_default_small));
            }
        }, delayInMilliSecond);
    }

    public void setStatusAuthenTextColor(ColorStateList colors) {
        this.tvStatusAuthen.setTextColor(colors);
    }

    /**
     * Implemented by the host of this view; it receives the helper's results and the back button's
     * cancel.
     */
    public interface FingerPrintListener {
        void onError(int errorCode, String message);

        void onCancel();

        void onSuccess();
    }
}
