/*
 * draw sends one touch gesture to a PatternView at the centre of each cell: DOWN on the first,
 * MOVE over every cell, UP on the last. All events share one timestamp, then the main looper is
 * idled so the view's result handling runs. type taps the digit buttons of a passcode pad. input
 * searches a dialog's view tree depth-first and returns the first EditText, or null.
 */
package com.app.base.themes.custom;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.base.themes.custom.pattern.PatternView;
import com.topdev.applock.fingerprint.R;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test input on the lock pads: a pattern drawn with the finger, digits tapped on a passcode pad;
 * and the text field of an input dialog.
 */
public class LockInput {
    /**
     * Indexed by digit value, so the order must run 0 to 9.
     */
    public static final int[] DIGITS = {
            R.id.img_passcode_view_number_0, R.id.img_passcode_view_number_1, R.id.img_passcode_view_number_2,
            R.id.img_passcode_view_number_3, R.id.img_passcode_view_number_4, R.id.img_passcode_view_number_5,
            R.id.img_passcode_view_number_6, R.id.img_passcode_view_number_7, R.id.img_passcode_view_number_8,
            R.id.img_passcode_view_number_9};

    public static void draw(PatternView view, int... cells) {
        long time = SystemClock.uptimeMillis();
        // cells must not be empty, or cells[0] throws.
        touch(view, time, MotionEvent.ACTION_DOWN, cells[0]);
        for (int cell : cells) {
            touch(view, time, MotionEvent.ACTION_MOVE, cell);
        }
        touch(view, time, MotionEvent.ACTION_UP, cells[cells.length - 1]);
        // Lets work the pattern view posts after UP run before the test asserts.
        shadowOf(getMainLooper()).idle();
    }

    public static void touch(PatternView view, long time, int action, int cell) {
        // Down time and event time are equal; meta state is 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, view.centerX(cell), view.centerY(cell), 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool after dispatch.
        event.recycle();
    }

    /**
     * Taps each digit of the passcode on the pad inside root, then the pad's OK when asked.
     */
    public static void type(View root, String digits) {
        for (char digit : digits.toCharArray()) {
            // Example: '7' - '0' = 7 selects the button for digit 7. A non-digit character indexes
            // outside the array and throws.
            click(root.findViewById(DIGITS[digit - '0']));
        }
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static EditText input(Dialog dialog) {
        return find(dialog.getWindow().getDecorView());
    }

    static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Children are searched in order, depth-first. A non-group view with no match gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
