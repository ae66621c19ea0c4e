/*
 * Composite lock view that stacks a pattern grid, a forgot-password button, a locked-app icon and
 * a fingerprint guide text, and passes pattern setup and listeners on to the inner PatternView.
 * The constructor inflates the layout through the overridable getContentView and then binds the
 * four child fields with ButterKnife, so a subclass only needs to change the layout. The button
 * and the guide are linked: when prevent-uninstall is ready, showing the button hides the guide,
 * and hiding the button shows it. The alwaysHideIconAndBtnForgotPass flag overrides later calls to
 * setForgotPassVisible.
 */
package com.app.base.themes.custom.pattern;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;
import unnamed.CustomTheme;
import unnamed.PasswordCheckListener;
import unnamed.PasswordListener;
import unnamed.ThemeManager2;

public class PatternViewWithIndicator extends RelativeLayout {
    @BindView(R.id.pv_pattern_view)
    public PatternView mPatternView;
    @BindView(R.id.btn_forgot_pass)
    public Button btnForgotPass;
    @BindView(R.id.imv_app_locked)
    public ImageView mAppLocked;
    @BindView(R.id.tv_guide_finger_print)
    public TextView tvGuide;
    /**
     * When true, setForgotPassVisible keeps the button invisible whatever it is asked; set it
     * through setAlwaysHideIconAndBtnForgotPass so the views are also hidden at once.
     */
    public boolean alwaysHideIconAndBtnForgotPass = false;

    /**
     * Receives forgot-password clicks; while it is null, clicks do nothing.
     */
    public PasswordCheckListener passwordCheckListener;

    public PatternViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs from the constructor, so the virtual getContentView call happens before a
        // subclass's own fields are initialized; overrides may rely only on getContext.
        initViews();

        onViewReady();
    }

    public final void initViews() {
        // Inflation must come before binding, because ButterKnife looks the child views up under
        // this layout; attachToRoot true adds them directly to this view.
        getContentView();
        ButterKnife.bind(this);
        mPatternView.setPathVisible(ThemeManager2.getInstance().isVisiblePattern());

        // Without prevent-uninstall ready, the guide starts hidden, and setForgotPassVisible then
        // leaves it alone.
        if (!AppHelper.isPreventUninstallReady(getContext())) {
            tvGuide.setVisibility(INVISIBLE);
        }

        // ORs the underline bit into the existing paint flags instead of replacing them.
        btnForgotPass.setPaintFlags(btnForgotPass.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnForgotPass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordCheckListener != null) {
                    passwordCheckListener.onForgotPassword();
                }
            }
        });
    }

    public final void onViewReady() {

    }

    public void resetPattern() {
        mPatternView.clearPattern();
    }

    public void setForgotPassVisible(boolean isVisible) {
        // Takes precedence over isVisible: with the flag set, true still gives INVISIBLE.
        if (alwaysHideIconAndBtnForgotPass) {
            btnForgotPass.setVisibility(View.INVISIBLE);
            return;
        }

        btnForgotPass.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);

        // The guide takes the opposite state to the button: isVisible true gives button VISIBLE
        // and guide INVISIBLE. Without prevent-uninstall ready, the guide is not touched.
        if (AppHelper.isPreventUninstallReady(getContext()))
            tvGuide.setVisibility(isVisible ? View.INVISIBLE : VISIBLE);
    }

    public View getContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_pattern_with_indicator, this, true);
    }

    public View getIconAppLocked() {
        return mAppLocked;
    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean alwaysHideIconAndBtnForgotPass) {
        this.alwaysHideIconAndBtnForgotPass = alwaysHideIconAndBtnForgotPass;

        // Setting false only stores the flag and leaves the current visibility of both views
        // unchanged; the null checks cover a call made before binding.
        if (this.alwaysHideIconAndBtnForgotPass) {
            if (mAppLocked != null)
                mAppLocked.setVisibility(View.INVISIBLE);

            if (btnForgotPass != null)
                btnForgotPass.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the guide directly, with no check of prevent-uninstall or of the button's state.
     */
    public void setFingerGuideVisible(boolean show) {
        tvGuide.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setIconAppLocked(Drawable drawable) {
        mAppLocked.setImageDrawable(drawable);
    }

    public void setOnPasswordCheckListener(PasswordCheckListener passwordCheckListener) {
        this.passwordCheckListener = passwordCheckListener;
    }

    /**
     * Pattern input events go straight to the inner PatternView; this view keeps no reference to
     * the listener.
     */
    public void setOnPasswordListener(PasswordListener passwordListener) {
        mPatternView.setOnPasswordListener(passwordListener);
    }

    public void setTextAndColorForBtnForgotPass(int color, String text) {
        btnForgotPass.setTextColor(color);
        btnForgotPass.setText(text);
    }

    public void setTextBtnForgotPass(String text) {
        btnForgotPass.setText(text);
    }

    public void setTheme(CustomTheme theme) {
        mPatternView.setTheme(theme);
    }
}
