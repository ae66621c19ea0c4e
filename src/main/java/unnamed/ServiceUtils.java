package unnamed;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

import com.app.base.BaseApplication;

/**
 * Tells whether one of the app's own services is running.
 */
public class ServiceUtils {
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Class<? extends Service> serviceClass) {
        // Without the system service the answer is false, never an exception.
        ActivityManager manager = (ActivityManager) BaseApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // For a caller's own services the list still holds them on every API level.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matched by class name, so a service of the same name in another package also counts.
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
