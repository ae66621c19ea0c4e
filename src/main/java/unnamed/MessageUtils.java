package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.app.base.BaseApplication;

/**
 * Short toasts from anywhere in the app; calls from other threads are shown on the main thread.
 */
public class MessageUtils {

    public static void showToast(int textRes) {
        showToast(BaseApplication.getInstance().getText(textRes));
    }

    public static void showToast(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(text));
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
