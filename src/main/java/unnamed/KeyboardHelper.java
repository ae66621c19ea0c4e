package unnamed;

import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Hides the soft keyboard shown for a view, through blankj's KeyboardUtils.
 */
public class KeyboardHelper {

    public static void hide(View view) {
        // Takes any view in the window whose keyboard should be hidden.
        KeyboardUtils.hideSoftInput(view);
    }
}
