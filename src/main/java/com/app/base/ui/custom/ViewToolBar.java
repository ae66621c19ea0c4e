/*
 * Wraps a toolbar layout. The constructor fills the four view fields through Butter Knife from the
 * view it is given. The setters change the colour, right icon, visibility and title. onClick plays
 * a fade animation on the tapped icon and then sends left and right taps to a ToolBarListener.
 */
package com.app.base.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.topdev.applock.fingerprint.R;

import unnamed.AppHelper;

public class ViewToolBar {
    @BindView(R.id.img_left)
    public ImageView imgLeft;
    @BindView(R.id.img_right)
    public ImageView imgRight;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * When this is null, taps still play the animation but go no further.
     */
    public ToolBarListener listener;

    public ViewToolBar(Context context, View view) {
        // Butter Knife finds the generated ViewToolBar_ViewBinding, which assigns the fields and
        // click listeners.
        ButterKnife.bind(this, view);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void setRightImageResource(int resImg) {
        imgRight.setImageResource(resImg);
    }

    public void setListener(ToolBarListener listener) {
        this.listener = listener;
    }

    public void setRightVisibility(int visible) {
        imgRight.setVisibility(visible);
    }

    public void setTitleRes(int titleRes) {
        // This guards on toolbar rather than tvTitle, because the binding assigns both together.
        if (toolbar != null)
            tvTitle.setText(titleRes);
    }

    public void setTitle(String title) {
        if (toolbar != null)
            tvTitle.setText(title);
    }

    /**
     * There are no ids here; the binding attaches click listeners only to img_left and img_right,
     * so only those reach this method.
     */
    @OnClick
    public void onClick(View view) {
        // The animation plays before the listener check, so it runs even when no listener is set.
        view.startAnimation(AppHelper.fadeAnimation);
        switch (view.getId()) {
            case R.id.img_left:
                if (listener != null)
                    listener.onBackClick();
                break;
            case R.id.img_right:
                if (listener != null)
                    listener.onRightClick();
                break;
        }
    }

    public interface ToolBarListener {
        void onBackClick();
        void onRightClick();
    }
}
