/*
 * Builds the lock screen that asks for a pattern, a passcode, a DIY photo input or a fingerprint,
 * picks the input from the saved lock type and reports results to a PasswordCheckListener.
 * Construction inflates the layout, binds child views, loads the theme and wires listeners.
 * loadTheme restores any pending theme package, falls back to defaults when the saved package is
 * gone or applying fails, then shows the matching input and hides the rest. Typed entries come
 * back through onPasswordEntered and are compared with the stored password, while fingerprint
 * results arrive through onError, onCancel and onSuccess. wrongAttempts counts fingerprint
 * failures and selfieAttempts counts failures toward a selfie capture request.
 */
package com.app.base.themes.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.themes.custom.diy.DiyViewWithIndicator;
import com.app.base.themes.custom.fingerprint.FingerPrintViewWithIndicator;
import com.app.base.themes.custom.passcode.PasscodeViewWithIndicator;
import com.app.base.themes.custom.pattern.PatternViewWithIndicator;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.BaseTheme;
import unnamed.CustomTheme;
import unnamed.DiyTheme;
import unnamed.FingerPrintHelper;
import unnamed.FingerprintHelper;
import unnamed.FingerprintStatus;
import unnamed.MessageUtils;
import unnamed.PasscodeTheme;
import unnamed.PasswordCheckListener;
import unnamed.PasswordListener;
import unnamed.ResourceCompat;
import unnamed.SessionManager;
import unnamed.SettingsStore;
import unnamed.AppHelper;
import unnamed.ThemeManager2;
import unnamed.VersionHelper;
import unnamed.ViewUtils;
import unnamed.MediaUtils;

public class UnlockAppView<T extends BaseTheme> extends RelativeLayout implements PasswordListener, FingerPrintViewWithIndicator.FingerPrintListener {

    /**
     * Settings keys read by shouldCaptureSelfie: one switches selfie capture on, the other holds
     * how many failures must pass before a capture is requested.
     */
    private static final String kEnableCaptureSelfieOnIncorrectPassword = "ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD";
    private static final String kCountToCaptureSelfieOnIncorrectPassword = "KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD";

    /**
     * Loaded from SessionManager with an unchecked cast; the show methods cast it again to
     * DiyTheme, PasscodeTheme or CustomTheme, so its class must match the lock type or a
     * ClassCastException follows.
     */
    public T currentTheme;
    public Animation shakeAnimation;
    /**
     * Fingerprint failure count; onError stops auth once it reaches
     * FingerprintHelper.MAX_FAILED_ATTEMPTS.
     */
    public int wrongAttempts = 0;
    public SelfieCaptureListener selfieCaptureListener;
    /**
     * Passed as is to the selfie listener and released when the view leaves the window; it may be
     * null.
     */
    public Camera frontCamera;
    /**
     * Inflated from a ViewStub on the first selfie request and reused after that.
     */
    public SurfaceView selfieSurfaceView;
    /**
     * Failures since the last correct entry or reset; requestSelfieCapture pre-increments it, so
     * with the default threshold of 3 the third failure is the first to request a capture.
     */
    public int selfieAttempts = 0;

    /**
     * Lock type from ThemeManager2.getPasscodeCount(): most dispatches send 2 to the DIY view, 1
     * to the passcode view and any other value to the pattern view.
     */
    public int typeTheme;
    public View rootView;
    public TextView textBelowGift;

    public ImageView giftImageView;

    public View backgroundView;

    public GiftClickListener giftClickListener;
    public PatternViewWithIndicator patternView;
    public PasscodeViewWithIndicator passcodeView;
    public DiyViewWithIndicator diyView;
    public PasswordCheckListener passwordCheckListener;
    public FingerPrintViewWithIndicator fingerPrintView = null;
    /**
     * While true, setInputEnabled(true) does nothing, so a wrong entry leaves the forgot-password
     * control as it was.
     */
    public boolean disableHide;

    private void shakeLockIcon() {
        getIconAppLocked().startAnimation(getAnimShake());
    }

    /**
     * Posting runs the shake on the icon's message queue; any exception while finding the icon or
     * posting is printed and ignored.
     */
    public void shakeIcon() {
        try {
            getIconAppLocked().post(this::shakeLockIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts theme settings back to defaults (passcode flag on, index 0, empty style path);
     * loadTheme calls it when the saved package is missing or applying the theme throws.
     */
    public final void resetThemeState() {
        getThemeModules().setPasscodeEnabled(true);
        getThemeModules().setSelectedThemeIndex(0);
        getThemeModules().setPasscodeStylePath("");
    }

    /**
     * Shows or hides the forgot-password control of the view for the current lock type; a request
     * to show is dropped while disableHide is set, but hiding always goes through.
     */
    public void setInputEnabled(boolean enabled) {
        if (enabled && disableHide) {
            return;
        }

        if (typeTheme == 2) {
            diyView.updateForgotPassVisibility(enabled);
        } else if (typeTheme == 1) {
            passcodeView.updateForgotButton(enabled);
        } else {
            patternView.setForgotPassVisible(enabled);
        }
    }

    public interface GiftClickListener {
        void onGiftClick();
    }

    /**
     * Called with the camera and surface once enough wrong entries have piled up; the camera
     * argument is whatever frontCamera holds, possibly null.
     */
    public interface SelfieCaptureListener {
        void onCaptureRequested(Camera frontCamera, SurfaceView surfaceView);
    }

    /**
     * Both constructors run initView, so the theme is applied before a caller can set any
     * listener; passwordCheckListener is still null during that first pass.
     */
    public UnlockAppView(Context context) {
        super(context);

        initView();
    }

    public UnlockAppView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * The DIY stub is inflated only when bindViews found no view; later calls reuse diyView. The
     * cast needs currentTheme to be a DiyTheme.
     */
    public final void showDiyView() {
        if (diyView == null) {
            diyView = (DiyViewWithIndicator) ((ViewStub) rootView.findViewById(R.id.view_stub_diy)).inflate();
        }
        diyView.setVisibility(View.VISIBLE);
        diyView.setTheme((DiyTheme) currentTheme);
        // The finger guide is switched on here only when AppHelper reports prevent-uninstall
        // ready; it is never switched off here.
        if (AppHelper.isPreventUninstallReady(getContext())) {
            diyView.setFingerGuideVisible(true);
        }
        diyView.setPhotoPaths(getListPhotosDiy());
        MediaUtils.setVisibility(View.GONE, passcodeView, patternView, fingerPrintView);
    }

    /**
     * Looks up the fingerprint view when bindViews skipped it, shows it and starts auth, then
     * hides the other inputs; if the lookup still yields null, initFingerPrint's own check skips
     * auth.
     */
    public final void showFingerPrintView() {
        if (fingerPrintView == null) {
            fingerPrintView = rootView.findViewById(R.id.finger_print_view);
        }
        if (fingerPrintView != null) {
            fingerPrintView.setVisibility(VISIBLE);
        }
        initFingerPrint();
        MediaUtils.setVisibility(View.GONE, passcodeView, patternView, diyView);
    }

    public void showPasscodeView() {
        if (passcodeView == null) {
            passcodeView = (PasscodeViewWithIndicator) ((ViewStub) rootView.findViewById(R.id.view_stub_passcode)).inflate();
        }
        passcodeView.setVisibility(View.VISIBLE);
        // Indicator length is the count of comma-separated parts of the saved password, e.g.
        // "1,2,3,4" gives 4.
        passcodeView.setPasswordLength(getSavedPassword().split(",").length);
        passcodeView.setTheme((PasscodeTheme) currentTheme);
        MediaUtils.setVisibility(View.GONE, patternView, diyView, fingerPrintView);
    }

    public void showPatternView() {
        if (patternView == null) {
            patternView = (PatternViewWithIndicator) ((ViewStub) rootView.findViewById(R.id.view_stub_pattern)).inflate();
        }

        patternView.setVisibility(View.VISIBLE);
        patternView.setTheme((CustomTheme) currentTheme);
        MediaUtils.setVisibility(View.GONE, passcodeView, diyView, fingerPrintView);
    }

    /**
     * Shows the input for typeTheme and labels the fingerprint back button with it. For the
     * background, DIY always uses the theme preview, while pattern and passcode use the preview
     * when isThemeLocked is true and otherwise a drawable from the installed theme package.
     */
    public final void applyCurrentViewState() {
        if (typeTheme == 2) {
            showDiyView();
            ViewUtils.setBackground(backgroundView, ResourceCompat.getDrawable(getContext(), currentTheme.getPreviewRes()));
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_diy));
        } else if (typeTheme == 1) {
            showPasscodeView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_passcode));
        } else {
            showPatternView();
            setTextBtnBackFingerPrintIfExist(getContext().getString(R.string.action_back_use_pattern));
        }
        // A typeTheme other than 0, 1 or 2 shows the pattern view but gets no background here.
        if (typeTheme == 0 || typeTheme == 1) {
            if (isThemeLocked()) {
                ViewUtils.setBackground(backgroundView, ResourceCompat.getDrawable(getContext(), currentTheme.getPreviewRes()));
            } else {
                ViewUtils.setBackground(backgroundView, getBkgApkThemeApplied());
            }
        }
    }

    /**
     * Does nothing without a bound fingerprint view; otherwise routes its callbacks to this view
     * and starts listening.
     */
    public void initFingerPrint() {
        if (fingerPrintView != null) {
            fingerPrintView.setItfFingerPrintListener(this);
            fingerPrintView.startAuth();
        }
    }

    /**
     * Stops auth and clears the fingerprint failure count but leaves selfieAttempts untouched.
     */
    public void resetFingerPrint() {
        if (fingerPrintView != null) {
            fingerPrintView.stopAuth();
        }
        wrongAttempts = 0;
    }

    /**
     * Each error below the limit adds one to wrongAttempts; once the count reaches
     * MAX_FAILED_ATTEMPTS the next error cancels auth and shows a toast instead. With a limit of
     * N, the first N errors are counted and error N+1 cancels.
     */
    @Override
    public void onError(int error, String errString) {
        if (fingerPrintView == null) {
            return;
        }
        if (wrongAttempts >= FingerprintHelper.MAX_FAILED_ATTEMPTS) {
            fingerPrintView.cancelAuth();
            MessageUtils.showToast(R.string.exccess_tim_try_finger);
        } else {
            wrongAttempts++;
            // When the fingerprint view is hidden, a mismatch or a retry hint triggers no message
            // and only shakes the lock icon; any other error code still shakes it. When visible,
            // only those two are reported, each with its own text.
            if (fingerPrintView.getVisibility() != View.VISIBLE) {
                if (error == FingerPrintHelper.ERROR_NOT_MATCH || error == FingerPrintHelper.ERROR_TRY_AGAIN) {
                    requestSelfieCapture();
                }
                shakeIcon();
            } else if (error == FingerPrintHelper.ERROR_NOT_MATCH) {
                if (passwordCheckListener != null) {
                    passwordCheckListener.onPasswordWrong(getContext().getString(R.string.finger_not_match));
                }
                requestSelfieCapture();
            } else if (error == FingerPrintHelper.ERROR_TRY_AGAIN) {
                if (passwordCheckListener != null) {
                    passwordCheckListener.onPasswordWrong(getContext().getString(R.string.please_try_again));
                }
                requestSelfieCapture();
            }
        }
    }

    /**
     * applyCurrentViewState hides the fingerprint view and shows the input for the lock type, then
     * a status line names that input so the user knows what to use.
     */
    @Override
    public void onCancel() {
        applyCurrentViewState();
        if (fingerPrintView != null) {
            if (typeTheme == 2) {
                fingerPrintView.setStatusAuthenText(getContext().getString(R.string.please_use_diy_to_unlock));
            } else if (typeTheme == 1) {
                fingerPrintView.setStatusAuthenText(getContext().getString(R.string.please_use_passcode_to_unlock));
            } else {
                fingerPrintView.setStatusAuthenText(getContext().getString(R.string.please_use_pattern_to_unlock));
            }
        }
    }

    /**
     * Reports onUnlocked rather than onPasswordCorrect and clears only wrongAttempts;
     * selfieAttempts keeps its count.
     */
    @Override
    public void onSuccess() {
        if (passwordCheckListener != null) {
            passwordCheckListener.onUnlocked();
        }
        wrongAttempts = 0;
    }

    /**
     * Applies a pending theme package: when its saved layout equals the current lock type and the
     * package is installed, it becomes the passcode style with its style index and layout.
     * Whenever a package is pending, setPasscodeThemePackage("") is called in both branches,
     * whether or not it was applied.
     */
    public void restoreThemeState() {
        typeTheme = getCurrentTypeTheme();
        String pendingPackage = getThemeModules().getSavedImagePath();
        // An empty value means nothing is pending; a null here would throw on isEmpty.
        if (!pendingPackage.isEmpty()) {
            int style = getThemeModules().getPasscodeThemeIndex();
            int layout = getThemeModules().getPatternThemeIndex();
            if (layout != typeTheme) {
                getThemeModules().setPasscodeThemePackage("");
            } else {
                // Only layouts 0 and 1 take a package theme; a matching layout 2 is dropped
                // without being applied.
                if (layout == 0 || layout == 1) {

                    if (VersionHelper.isPackageInstalled(pendingPackage)) {
                        getThemeModules().setPasscodeEnabled(false);
                        getThemeModules().setPasscodeStylePath(pendingPackage);
                        getThemeModules().setPasscodeStyleIndex(style);
                        getThemeModules().setPasscodeLayout(layout);
                    }
                }
                getThemeModules().setPasscodeThemePackage("");
            }

        }
    }

    /**
     * Exact string match against the stored password. On a match the listener is told first, then
     * the forgot control is hidden and the input cleared; a mismatch goes to onPasswordWrong.
     */
    public void checkPassword(String passInput) {
        if (passInput.equals(getSavedPassword())) {
            onPasswordCorrect(passInput);
            setInputEnabled(false);
            resetPasswordView();
        } else {
            onPasswordWrong();
        }
    }

    /**
     * Pattern, passcode and DIY views reach this because setListeners registers this view as their
     * listener.
     */
    @Override
    public void onPasswordEntered(String password) {
        checkPassword(password);
    }

    @Override
    public void onInputStarted() {
    }

    public void onPasswordReset() {
    }

    @Override
    public void onLengthChanged(int length) {
    }

    /**
     * Layout hook that the landscape subclass overrides; it runs from the constructor, so an
     * override must not rely on subclass fields that are not yet initialised.
     */
    public View inflateContentView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_view_unlock_app_2_old, this, true);
    }

    /**
     * Views must be bound before loadTheme shows them, and applyCurrentViewState inside loadTheme
     * hides the fingerprint view, so updateFingerPrintVisibility runs last to show it again when
     * enabled.
     */
    public final void initView() {
        rootView = inflateContentView();
        bindViews(rootView);
        loadTheme();
        setListeners();

        updateFingerPrintVisibility();
    }

    /**
     * Shows the input again for the saved password and lock type, which a reset from "Forgot
     * password" may have changed while the screen was away.
     */
    public void reloadTheme() {
        loadTheme();
        setListeners();
        // Passes the stored listener again so the input view chosen by a possibly new typeTheme
        // receives it.
        setOnPasswordCheckListener(passwordCheckListener);
        updateFingerPrintVisibility();
    }

    /**
     * A pattern or passcode lock with no locked theme whose saved package is no longer installed
     * is reset first. If applying throws, settings are reset and applied once more; a second
     * failure propagates.
     */
    public void loadTheme() {
        restoreThemeState();
        typeTheme = getCurrentTypeTheme();
        if ((typeTheme == 0 || typeTheme == 1) && !isThemeLocked()
                && !VersionHelper.isPackageInstalled(getThemeModules().getSavedPackageName())) {
            resetThemeState();
        }
        try{
            applyTheme();
        }catch (Exception e){
            resetThemeState();
            applyTheme();
        }
    }

    public final void setListeners() {
        if (patternView != null) {
            patternView.setOnPasswordListener(this);
        }
        if (passcodeView != null) {
            passcodeView.setOnPasswordListener(this);
        }
        if (diyView != null) {
            diyView.setOnPasswordListener(this);
        }
        if (fingerPrintView != null) {
            fingerPrintView.setItfFingerPrintListener(this);
        }

        // A tap plays AppHelper.fadeAnimation on the gift icon, then forwards to giftClickListener
        // when one is set.
        giftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(AppHelper.fadeAnimation);
                if (giftClickListener != null) {
                    giftClickListener.onGiftClick();
                }

            }
        });
    }

    /**
     * Views not found here stay null and are inflated from their stubs later by the show methods.
     */
    public final void bindViews(View rootView) {
        backgroundView = rootView.findViewById(R.id.img_background);
        patternView = rootView.findViewById(R.id.pv_pattern_view_full);
        passcodeView = rootView.findViewById(R.id.pv_passcode_view);
        diyView = rootView.findViewById(R.id.pv_diy_view);

        // The fingerprint view is bound only when the hardware is ready and fingerprint unlock is
        // on; otherwise it stays null and every fingerprint call is skipped.
        if (isFingerPrintEnabled() && fingerPrintView == null) {
            fingerPrintView = rootView.findViewById(R.id.finger_print_view);
        }

        giftImageView = rootView.findViewById(R.id.img_gift_unlock_app_view);
        textBelowGift = rootView.findViewById(R.id.tv_below_gift);
    }

    /**
     * Releases the front camera, if any, on detach; a failing release is printed and ignored.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frontCamera != null) {
            try {
                frontCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when the fingerprint hardware reports READY_FOR_USE and ThemeManager2's
     * fingerprint flag is on.
     */
    public boolean isFingerPrintEnabled() {
        return FingerprintHelper.getStatus(getContext()) == FingerprintStatus.READY_FOR_USE
                && ThemeManager2.getInstance().isFingerprintEnabled();
    }

    /**
     * True when capture is switched on and the count has reached the threshold (3 when unset); it
     * stays true for every later failure until selfieAttempts is reset.
     */
    public boolean shouldCaptureSelfie(int selfieAttempts) {
        return SettingsStore.getInstance().getBoolean(kEnableCaptureSelfieOnIncorrectPassword, false)
                && selfieAttempts >= SettingsStore.getInstance().getInt(kCountToCaptureSelfieOnIncorrectPassword, 3);
    }

    public final void updateFingerPrintVisibility() {
        // Fingerprint is shown only when the user setting and the hardware check both
        // pass; otherwise any bound fingerprint view is hidden and its auth stopped.
        if (getThemeModules().isFingerprintEnabled() && isFingerPrintEnabled()) {
            showFingerPrintView();
        } else if (fingerPrintView != null) {
            fingerPrintView.setVisibility(GONE);
            fingerPrintView.stopAuth();
        }
    }


    /**
     * Passcode-theme flag from ThemeManager2; applyCurrentViewState uses it to choose the preview
     * background over the package drawable.
     */
    public boolean isThemeLocked() {
        return getThemeModules().isPasscodeThemeEnabled();
    }


    /**
     * Unlike most dispatches here, 0 means pattern and any value other than 0 or 1 means DIY.
     * Showing the input hides the fingerprint view, which comes back only when visible is true.
     */
    public void setFingerGuideVisible(boolean visible) {


        if (typeTheme == 0) {
            showPatternView();
            patternView.setFingerGuideVisible(visible);
        }else if (typeTheme == 1) {
            showPasscodeView();
            passcodeView.setFingerGuideVisible(visible);
        } else {
            showDiyView();
            diyView.setFingerGuideVisible(visible);
        }

        if (visible) {
            updateFingerPrintVisibility();
        }
    }

    /**
     * Only views already bound are updated; the DIY view takes no icon.
     */
    public void setIconAppLocked(Drawable icon) {
        if (patternView != null) {
            patternView.setIconAppLocked(icon);
        }

        if (passcodeView != null) {
            passcodeView.setIconAppLocked(icon);
        }

        if (fingerPrintView != null) {
            fingerPrintView.setIconLocked(icon);
        }
    }

    public void setOnGiftClickListener(GiftClickListener listener) {
        this.giftClickListener = listener;
    }

    /**
     * The fingerprint view always gets the listener, while among the inputs only the one for
     * typeTheme does; the fallback assumes patternView is bound.
     */
    public void setOnPasswordCheckListener(PasswordCheckListener passwordCheckListener) {
        this.passwordCheckListener = passwordCheckListener;
        if (fingerPrintView != null) {
            fingerPrintView.setOnPasswordCheckListener(passwordCheckListener);
        }

        if (diyView != null && typeTheme == 2) {
            diyView.setOnPasswordCheckListener(this.passwordCheckListener);
        } else if (passcodeView != null && typeTheme == 1) {
            passcodeView.setOnPasswordCheckListener(this.passwordCheckListener);
        } else {
            patternView.setOnPasswordCheckListener(this.passwordCheckListener);
        }

    }

    public void setOnSelfieCaptureRequest(SelfieCaptureListener selfieCaptureListener) {
        this.selfieCaptureListener = selfieCaptureListener;
    }

    /**
     * Each call counts one failure even without a listener; the surface stub is looked up on this
     * view and inflated on the first capture.
     */
    public void requestSelfieCapture() {
        if (shouldCaptureSelfie(++selfieAttempts) && selfieCaptureListener != null) {

            if (selfieSurfaceView == null) {
                selfieSurfaceView = (SurfaceView) ((ViewStub) findViewById(R.id.view_stub_surface)).inflate();
            }

            selfieCaptureListener.onCaptureRequested(frontCamera, selfieSurfaceView);
        }
    }

    /**
     * Colour comes from the theme's text colour and the text is the forgot-password string with a
     * question mark appended; for typeTheme values other than 1 or 2 every bound input is updated.
     */
    public void setTextAndColorForBtnForgotPass() {

        int color = ResourceCompat.getColor(getContext(), currentTheme.getTextColor());
        String text = String.format("%s?", getResources().getString(R.string.forgot_password));

        if (typeTheme == 2) {
            diyView.setTextAndColorForBtnForgotPass(color, text);
        }else if (typeTheme == 1) {
            passcodeView.setTextAndColorForBtnForgotPass(color, text);
        } else {
            if (patternView != null) {
                patternView.setTextAndColorForBtnForgotPass(color, text);
            }

            if (passcodeView != null) {
                passcodeView.setTextAndColorForBtnForgotPass(color, text);
            }

            if (diyView != null) {
                diyView.setTextAndColorForBtnForgotPass(color, text);
            }
        }
    }

    public void setTextBtnBackFingerPrintIfExist(String text) {
        if (fingerPrintView != null) {
            fingerPrintView.setTextBtnBack(text);
        }
    }

    /**
     * Same dispatch as the colour setter: DIY and passcode get the text alone, any other type
     * updates every bound input.
     */
    public void setTextBtnForgotPass(String text) {
        if (typeTheme == 2) {
            diyView.setTextBtnForgotPass(text);
        }else if (typeTheme == 1) {
            passcodeView.setTextBtnForgotPass(text);
        } else {

            if (patternView != null) {
                patternView.setTextBtnForgotPass(text);
            }

            if (passcodeView != null) {
                passcodeView.setTextBtnForgotPass(text);
            }

            if (diyView != null) {
                diyView.setTextBtnForgotPass(text);
            }
        }
    }

    public void setVisibilityPromotionAdsBtn(int visibility) {
        if (giftImageView != null) {
            giftImageView.setVisibility(visibility);
        }
    }

    /**
     * Runs after typeTheme is set, since applyCurrentViewState and the forgot-pass styling both
     * dispatch on it.
     */
    public final void applyTheme() {
        // Set current theme
        currentTheme = getCurrentTheme();

        // Show Passcode/Pattern/DIY view by current theme
        applyCurrentViewState();

        setTextAndColorForBtnForgotPass();
    }

    public void setDisableHide(boolean disableHide) {
        this.disableHide = disableHide;
    }

    /**
     * Notifies the listener with the entered value, then clears both counters.
     */
    public void onPasswordCorrect(String passInput) {
        if (passwordCheckListener != null) {
            passwordCheckListener.onPasswordCorrect(passInput);
        }

        wrongAttempts = 0;
        selfieAttempts = 0;
    }

    /**
     * The listener gets an empty message; the forgot control is shown unless disableHide is set,
     * the input is cleared and the failure counts toward a selfie.
     */
    public void onPasswordWrong() {
        if (passwordCheckListener != null) {
            passwordCheckListener.onPasswordWrong("");
        }
        setInputEnabled(true);
        resetPasswordView();
        requestSelfieCapture();
    }

    public Animation getAnimShake() {
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        }
        return shakeAnimation;
    }

    /**
     * For a passcode lock the theme comes from getPasscodeCurrent, otherwise from getPasscodeItem;
     * either way its preview resource is loaded from the named package.
     */
    public Drawable getBkgApkThemeApplied() {
        if (typeTheme == 1) {
            BaseTheme pkg = getThemeModules().getPasscodeCurrent(getContext());
            return getThemeModules().getDrawableForPackage(getContext(), pkg.getName(), pkg.getPreviewRes());
        }
        BaseTheme pkg = getThemeModules().getPasscodeItem(getContext());
        return getThemeModules().getDrawableForPackage(getContext(), pkg.getName(), pkg.getPreviewRes());
    }

    /**
     * Unchecked cast; a theme that does not fit T fails only where it is used as T.
     */
    public T getCurrentTheme() {
        return (T) SessionManager.getInstance().getSavedTheme();
    }

    public ThemeManager2 getThemeModules() {
        return ThemeManager2.getInstance();
    }

    public String getSavedPassword() {
        return ThemeManager2.getInstance().getPassword();
    }

    public int getCurrentTypeTheme() {
        return getThemeModules().getPasscodeCount();
    }

    /**
     * Returns the icon of the first visible view in the order pattern, passcode, fingerprint (the
     * DIY pad, which has no icon, is itself); with none visible it falls back to patternView.
     */
    public View getIconAppLocked() {
        if (patternView != null && patternView.getVisibility() == View.VISIBLE) {
            return patternView.getIconAppLocked();
        }
        if (passcodeView != null && passcodeView.getVisibility() == View.VISIBLE) {
            return passcodeView.getIconAppLocked();
        }
        if (fingerPrintView != null && fingerPrintView.getVisibility() == View.VISIBLE) {
            return fingerPrintView.getIconAppLocked();
        }
        if (diyView != null && diyView.getVisibility() == View.VISIBLE) {
            return diyView;
        }
        return patternView.getIconAppLocked();
    }

    public TextView getTextViewBelowGift() {
        return textBelowGift;
    }

    public ArrayList<String> getListPhotosDiy() {
        return SessionManager.getInstance().getDiyPhotos();
    }

    /**
     * Back to a fresh state: forgot control hidden, fingerprint visibility re-checked, input
     * cleared and both counters zeroed.
     */
    public void reset() {
        setInputEnabled(false);
        updateFingerPrintVisibility();
        resetPasswordView();
        wrongAttempts = 0;
        selfieAttempts = 0;
    }

    /**
     * Only 0 clears the pattern here; any value other than 0 or 1 calls diyView.reset.
     */
    public final void resetPasswordView() {
        if (typeTheme == 0) {
            patternView.resetPattern();
        } else if (typeTheme == 1) {
            passcodeView.resetPasscode();
        } else {
            diyView.reset();
        }
    }
}
