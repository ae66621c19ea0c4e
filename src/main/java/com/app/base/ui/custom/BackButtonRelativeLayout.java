/*
 * Catches the Back key as it is dispatched through this layout and turns it into a single listener
 * call.
 */
package com.app.base.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

/**
 * Root of an overlay window: hands the Back key, which no activity receives there, to its listener.
 */
public class BackButtonRelativeLayout extends RelativeLayout {
    public BackButtonListener backButtonListener;

    public BackButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackButtonListener(BackButtonListener listener) {
        this.backButtonListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With a listener set, both the press and the release are consumed and the listener runs
        // once, on release; without a listener, Back takes the normal route.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && backButtonListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backButtonListener.onBackButton();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface BackButtonListener {
        void onBackButton();
    }
}
