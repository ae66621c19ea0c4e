package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;

/**
 * A view's background, and the short vibration that answers a wrong password.
 */
public class ViewUtils {

    public static void setBackground(View view, Drawable background) {
        // A null view is skipped.
        if (view != null) {
            view.setBackground(background);
        }
    }

    public static void vibrate(Context context, long millis) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Without a vibrator service this does nothing. millis is the length of the vibration.
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}
