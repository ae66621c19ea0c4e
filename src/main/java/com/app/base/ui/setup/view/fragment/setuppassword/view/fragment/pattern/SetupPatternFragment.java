/*
 * Runs the pattern-drawing step of password setup. initViews creates a PasswordPresenter, attaches
 * this fragment as its view, registers the fragment as the PatternView's listener and only then
 * calls presenter.init. Each drawn pattern goes from onPasswordEntered to presenter.check. The
 * presenter replies through the show* methods, which set the state text and clear the grid. A
 * finished password leaves through onPasswordComplete to the PasswordCheckListener set with
 * setParentListener.
 */
package com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.base.themes.custom.pattern.PatternView;
import com.app.base.themes.custom.view.ScaledImageView;
import com.app.base.ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.CustomTheme;
import unnamed.PasswordCheckListener;
import unnamed.PasswordListener;
import unnamed.PasswordPresenter;
import unnamed.PasswordView;

public class SetupPatternFragment extends BaseSetupPasswordFragment implements PasswordView, PasswordListener {
    @BindView(R.id.img_setup_pattern_default_icon)
    public ScaledImageView mImgDefaultIcon;
    @BindView(R.id.pv_setup_pattern)
    public PatternView mPatternView;
    @BindView(R.id.tv_state_setup_pattern)
    public TextView mTvState;

    public PasswordCheckListener listener;
    public PasswordPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setup_pattern;
    }

    @Override
    public void onCleared() {
        presenter.clear();
    }

    @Override
    public void initViews(Bundle data) {
        // The presenter is created and attached before the pattern listener is bound and before
        // init runs, so a callback from either side already finds a presenter with this view
        // attached.
        presenter = new PasswordPresenter();
        presenter.attachView(this);
        mImgDefaultIcon.setVisibility(View.VISIBLE);
        bindPatternListener();
        presenter.init();
    }

    @Override
    public int getPasscodeState() {
        return presenter.getState();
    }

    /**
     * If the icon field is bound, visibility is applied at once. If not, a timer ticks every 50 ms
     * for up to 500 ms (about ten ticks) and applies the visibility on a tick where the field has
     * been bound. INVISIBLE keeps the icon's layout space, so hiding it does not shift the grid.
     */
    @Override
    public void setIconVisible(final boolean visible) {
        if (mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        } else {
            // The view may not be bound yet, so retry for a short while
            new CountDownTimer(500, 50) {
                public void onTick(long millisUntilFinished) {
                    if (mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                        onFinish();
                    }
                }

                public void onFinish() {
                }
            }.start();
        }
    }

    @Override
    public void setParentListener(PasswordCheckListener listener) {
        // The listener may stay null; onPasswordComplete checks for that and then drops the
        // password.
        this.listener = listener;
    }


    public final void bindPatternListener() {
        mPatternView.setOnPasswordListener(this);
    }

    @Override
    public void applyTheme(CustomTheme theme) {
        // A null theme changes nothing. Each view is null-checked on its own, so the call
        // tolerates fields that are not bound.
        if (theme!=null){
            if (mPatternView != null) {
                mPatternView.setTheme(theme);
            }
            if (mTvState != null) {
                // getTextColor is used as a color resource id and resolved through the fragment's
                // resources before it is set on the state text.
                mTvState.setTextColor(getResources().getColor(theme.getTextColor()));
            }
            // The icon shows only when getIconVisibility returns exactly 1; any other value, such
            // as 0 or 2, hides it.
            setIconVisible(theme.getIconVisibility() == 1);
        }
    }

    @Override
    public void showDrawPrompt() {
        // The old drawing is cleared before the prompt appears, so the user starts on an empty
        // grid.
        mPatternView.clearPattern();
        mTvState.setText(getString(R.string.draw_locker_pattern));
    }

    @Override
    public void onPasswordEntered(String password) {
        // The fragment does no validation itself; whether a pattern is accepted, mismatched or
        // asked again is decided by the presenter.
        presenter.check(password);
    }

    @Override
    public void onLengthChanged(int length) {

    }

    /**
     * The time argument is ignored; the state text is emptied straight away.
     */
    public void clearState(int time) {
        mTvState.setText("");
    }

    @Override
    public void showNotMatched() {
        mTvState.setText(getString(R.string.pattern_not_matched));
        mPatternView.clearPattern();
    }

    @Override
    public void showDrawAgain() {
        mTvState.setText(getString(R.string.draw_pattern_again));
        mPatternView.clearPattern();
    }

    @Override
    public void onPasswordComplete(String password) {
        if (listener != null) {
            listener.onPasswordSubmitted(password);
        }
    }

    @Override
    public void showNotAcceptable() {
        mTvState.setText(getString(R.string.warning_pattern_not_acceptable));
        mPatternView.clearPattern();
    }
}
