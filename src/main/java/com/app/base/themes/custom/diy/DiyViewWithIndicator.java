/*
 * Wraps a DiyView with a title, a password indicator, a fingerprint hint and a forgot-password
 * button inside one inflated layout. The constructor inflates and wires the children. applyTheme,
 * reached through refresh or setPhotoPaths, then resolves the theme, links the indicator to the
 * grid and rebuilds the grid. Password events come from the grid's listeners, while a
 * forgot-password tap goes to the separate PasswordCheckListener. Subclasses change only the
 * layout returned by inflateLayout, so every child id used here must exist in each of those
 * layouts.
 */
package com.app.base.themes.custom.diy;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base.themes.custom.IndicatorView;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.AppHelper;
import unnamed.PasswordCheckListener;
import unnamed.PasswordListener;
import unnamed.SessionManager;
import unnamed.DiyTheme;
import unnamed.Theme;
import unnamed.ViewUtils;

public class DiyViewWithIndicator extends RelativeLayout {
    public DiyView diyView;
    public TextView titleText;
    public IndicatorView indicator;
    public TextView fingerHintText;
    public ArrayList<String> photoPaths;
    public View container;
    public Button forgotPassButton;
    public PasswordCheckListener passwordCheckListener;
    public DiyTheme theme;
    /**
     * Once true, the forgot-password button stays invisible whatever updateForgotPassVisibility is
     * asked.
     */
    public boolean alwaysHideIcon = false;

    public DiyViewWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    private ArrayList<String> getPathPhotos() {
        return this.photoPaths;
    }

    public View inflateLayout() {
        // Called from the constructor through initViews, so an override runs before subclass
        // fields are set. With this view as root, inflate returns this view, and the lookups below
        // search its children.
        return LayoutInflater.from(this.getContext()).inflate(R.layout.layout_diy_view_with_indicator_small, this);
    }

    public final void applyTheme() {
        // A theme given through setTheme is used as is; otherwise the session's current theme is
        // fetched and kept for later calls.
        if (this.theme == null) {
            this.theme = SessionManager.getInstance().getCurrentTheme();
        }

        this.indicator.setTheme(this.theme);
        this.indicator.setupWithDiyView(this.diyView);
        // A null list is not passed on, so once photos have been given, setting null still leaves
        // the grid showing the earlier photos.
        if (this.photoPaths != null) {
            this.diyView.setListPhotos(this.getPathPhotos());
        }

        this.diyView.setTheme(this.theme);
        // Every call rebuilds the grid, discarding its current cells and click handlers.
        this.diyView.buildView();
    }

    public final void initViews() {
        View view = this.inflateLayout();
        this.diyView = view.findViewById(R.id.diy_view);
        this.indicator = view.findViewById(R.id.password_indicator);
        this.container = view.findViewById(R.id.view_container);
        this.titleText = view.findViewById(R.id.tv_diy_view_with_indicator_title);
        this.fingerHintText = view.findViewById(R.id.tv_guide_finger_print);
        // When the check fails, the hint starts hidden and updateForgotPassVisibility never shows
        // it; only setFingerGuideVisible can.
        if (!AppHelper.isPreventUninstallReady(this.getContext())) {
            // Invisible rather than gone, so the hint keeps its space in the layout.
            this.fingerHintText.setVisibility(View.INVISIBLE);
        }

        this.forgotPassButton = this.findViewById(R.id.btn_forgot_pass);
        // Underline the button text
        this.forgotPassButton.setPaintFlags(this.forgotPassButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.forgotPassButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Taps before a check listener is set do nothing.
                if (DiyViewWithIndicator.this.passwordCheckListener != null) {
                    DiyViewWithIndicator.this.passwordCheckListener.onForgotPassword();
                }

            }
        });
        this.indicator.setDeleteButtonVisible(true);
    }

    public void clearInput() {
        // Empties the grid's selection without telling its listeners the new length.
        this.diyView.clearSelection();
    }

    public void reset() {
        this.diyView.clearSelection();
        // Unlike clearInput, also reapplies the indicator's theme colors.
        this.indicator.applyThemeColors();
    }

    public void refresh() {
        this.applyTheme();
    }

    public void setPhotoPaths(ArrayList<String> paths) {
        this.photoPaths = paths;
        // Setting the paths rebuilds the grid at once.
        this.refresh();
    }

    public void updateForgotPassVisibility(boolean visible) {
        if (this.alwaysHideIcon) {
            this.forgotPassButton.setVisibility(View.INVISIBLE);
        } else {
            this.forgotPassButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (AppHelper.isPreventUninstallReady(this.getContext())) {
                // Hint and button swap places: visible true shows the button and hides the hint,
                // false does the reverse.
                this.fingerHintText.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
            }
        }

    }

    public void setAlwaysHideIconAndBtnForgotPass(boolean hide) {
        this.alwaysHideIcon = hide;
        // Passing false does not show the button again; the next updateForgotPassVisibility call
        // decides.
        if (this.alwaysHideIcon && this.forgotPassButton != null) {
            this.forgotPassButton.setVisibility(View.INVISIBLE);
        }

    }

    public void setBackground(Drawable drawable) {
        ViewUtils.setBackground(this.container, drawable);
    }

    public void setBackgroundCurrTheme() {
        // Does nothing until a theme exists, through setTheme or applyTheme.
        if (this.theme != null) {
            this.setBackground(this.getResources().getDrawable(this.theme.getPreviewRes()));
        }

    }

    public void setBackgroundTheme(Theme value) {
        if (value != null) {
            this.setBackground(this.getResources().getDrawable(value.getPreviewRes()));
        }

    }

    public void setFingerGuideVisible(boolean visible) {
        this.fingerHintText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnPasswordCheckListener(PasswordCheckListener listener) {
        this.passwordCheckListener = listener;
    }

    public void setOnPasswordListener(PasswordListener listener) {
        // Listeners accumulate, so registering the same one twice delivers each event twice.
        this.diyView.addListener(listener);
    }

    public void setText(String text) {
        this.titleText.setText(text);
    }

    public void setTextAndColorForBtnForgotPass(int colorText, String strText) {
        this.forgotPassButton.setTextColor(colorText);
        this.forgotPassButton.setText(strText);
    }

    public void setTextBtnForgotPass(String text) {
        this.forgotPassButton.setText(text);
    }

    public void setTheme(DiyTheme theme) {
        // Applies only at the next refresh.
        this.theme = theme;
    }
}
