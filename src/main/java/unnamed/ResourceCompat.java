package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawables, colours and service starts through AndroidX's ContextCompat.
 */
public class ResourceCompat {

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    /**
     * For services that go to the foreground as they start (AppCheckServices): from Android O a
     * start from the background must be a foreground-service start.
     */
    public static void startServiceCompat(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
