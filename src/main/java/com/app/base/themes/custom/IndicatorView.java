/*
 * Shows a row of up to twelve indicator images for a passcode, with confirm and delete buttons,
 * and recolours them as digits are typed. It registers itself as a PasswordListener on a
 * PasscodeView or a DiyView, and onLengthChanged paints the first N visible indicators as filled
 * and the rest as empty. The length field is shared state: it sets how many indicators are visible
 * and caps every recolouring loop. The constructor must run inflateLayout, then findViews, then
 * setListeners, since each step needs the views from the one before.
 */
package com.app.base.themes.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.base.themes.custom.diy.DiyView;
import com.app.base.themes.custom.passcode.PasscodeView;
import com.app.base.themes.custom.view.ScaledImageView;
import com.topdev.applock.fingerprint.R;

import unnamed.BaseTheme;
import unnamed.PasswordListener;
import unnamed.SessionManager;
import unnamed.AppHelper;

public class IndicatorView extends RelativeLayout implements PasswordListener
{

    public PasscodeView passcodeView;
    public DiyView diyView;
    public BaseTheme theme;
    /**
     * View ids: entry i is looked up into indicatorViews[i], so both arrays must stay
     * twelve long and in the same order.
     */
    public int[] indicatorIds = {
        R.id.img_item_indicator_0, R.id.img_item_indicator_1, R.id.img_item_indicator_2, R.id.img_item_indicator_3, R.id.img_item_indicator_4,
        R.id.img_item_indicator_5, R.id.img_item_indicator_6, R.id.img_item_indicator_7, R.id.img_item_indicator_8, R.id.img_item_indicator_9,
        R.id.img_item_indicator_10, R.id.img_item_indicator_11
    };
    public ScaledImageView confirmButton;
    public boolean settingUpPassword = false;
    /**
     * Twelve slots filled by findViews; a slot stays null when its id is absent from the inflated
     * layout, so every loop checks for null.
     */
    public ScaledImageView indicatorViews[] = new ScaledImageView[12];
    public ScaledImageView deleteButton;
    /**
     * Number of visible indicators, and the upper bound for setColors and setFilledColors.
     */
    public int length = 0;

    public IndicatorView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Set before findViews, whose updateVisibility call hides indices from length onward; with
        // 4, indicators 4 to 11 start hidden.
        length = 4;
        // Overridable, so a subclass can choose the layout; findViews must follow it so that
        // findViewById sees the inflated children.
        inflateLayout();
        findViews();
        setListeners();
    }


    public void inflateLayout()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_password_indicator, this);
    }

    public final void findViews()
    {
        // This theme is used by the delete click and by onLengthChanged until setTheme replaces
        // it.
        this.theme = SessionManager.getInstance().getCurrentTheme();
        for (int i = 0; i < this.indicatorViews.length; i++)
            this.indicatorViews[i] = findViewById(this.indicatorIds[i]);

        this.confirmButton = findViewById(R.id.img_indicator_confirm);
        updateVisibility();
        this.deleteButton = findViewById(R.id.img_indicator_delete);
    }

    public final void setListeners()
    {
        if (this.confirmButton != null)
            this.confirmButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Confirm does nothing until setupWithPasscodeView has been called.
                if (passcodeView != null)
                    passcodeView.checkComplete();
            }
        });

        this.deleteButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                view.startAnimation(AppHelper.fadeAnimation);
                if (diyView != null)
                {
                    // Recolours every visible indicator with the foreground colour; the length
                    // change of the delete then fills the picks that are left.
                    applyThemeColors();
                    diyView.deleteLastDigit();
                }
            }
        });
    }

    public void applyThemeColors()
    {
        setColors(theme.getForegroundColor(), this.indicatorViews.length);
    }

    public final void setColors(int colorRes, int count)
    {
        // Both limits apply: with length 4 and count 12, only indices 0 to 3 are recoloured.
        for (int i = 0; i < count && i < this.length; i++)
            if (this.indicatorViews[i] != null)
                this.indicatorViews[i].setColorFilter(getResources().getColor(colorRes));
    }

    public final void setFilledColors(int filledColorRes, int emptyColorRes, int filledCount)
    {
        // The first min(filledCount, length) indicators get the filled colour, then the rest up to
        // length get the empty colour; with length 6 and filledCount 2, indices 0 to 1 are filled
        // and 2 to 5 are empty.
        for (int i = 0; ; i++)
        {
            if ((i >= filledCount) || (i >= this.length))
            {
                // The loop resumes at filledCount rather than i, so when filledCount is at or
                // above length, no indicator is painted empty.
                while (filledCount < this.length)
                {
                    if (this.indicatorViews[filledCount] != null)
                        this.indicatorViews[filledCount].setColorFilter(getResources().getColor(emptyColorRes));
                    filledCount++;
                }
                break;
            }
            if (this.indicatorViews[i] != null)
                this.indicatorViews[i].setColorFilter(getResources().getColor(filledColorRes));
        }
    }

    public final void updateVisibility()
    {
        // Covers all twelve slots whatever the length, so the indicators past length are set to
        // GONE; an exception ends the loop for the remaining slots.
        for (int i = 0; i < 12; i++)
        {
            try
            {
                if (this.indicatorViews[i] != null)
                    this.indicatorViews[i].setVisibility(i < this.length ? ScaledImageView.VISIBLE : ScaledImageView.GONE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                break;
            }
        }
    }

    @Override
    public void onPasswordEntered(String password)
    {
    }

    @Override
    public void onCleared()
    {
    }

    public void setConfirmButtonVisible(boolean visible)
    {
        if (this.confirmButton != null)
            this.confirmButton.setVisibility(visible ? ScaledImageView.VISIBLE : ScaledImageView.GONE);
    }

    public void setDeleteButtonVisible(boolean visible)
    {
        this.deleteButton.setVisibility(visible ? ScaledImageView.VISIBLE : ScaledImageView.GONE);
    }

    public void setIsSettingUpPassword(boolean settingUp)
    {
        this.settingUpPassword = settingUp;
    }

    public void setLength(int length)
    {
        this.length = length;
        updateVisibility();
    }

    public void setTheme(BaseTheme theme)
    {
        this.theme = theme;
        // Passing 12 still only reaches the first length indicators.
        setColors(theme.getForegroundColor(), 12);
    }

    public void setupWithDiyView(DiyView diyView)
    {
        this.diyView = diyView;
        this.diyView.addListener(this);
    }

    public void setupWithPasscodeView(PasscodeView passcodeView)
    {
        this.passcodeView = passcodeView;
        this.passcodeView.addPasswordListener(this);
    }

    @Override
    public void onLengthChanged(int length)
    {
        // During setup the visible count follows the input, so filledCount equals length and every
        // visible indicator is filled; otherwise the length stays fixed and the remaining slots
        // show as empty.
        if (this.settingUpPassword)
        {
            this.length = length;
            updateVisibility();
        }
        // Filled indicators take the background colour and empty ones the foreground colour; with
        // length 4 and 1 digit entered, index 0 gets the background colour and indices 1 to 3 the
        // foreground colour.
        setFilledColors(this.theme.getBackgroundColor(), this.theme.getForegroundColor(), length);
    }
}
