package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.app.base.service.GuideEnableUsageAccessService;

/**
 * The setup's usage-access step.
 */
public class UsageAccessHelper {
    /**
     * Access is granted: the guide shown over the system's usage-access settings is closed.
     */
    public static void onAccessGranted(Activity activity) {
        if (activity != null) {
            // Stopping the guide when it is not running does nothing; a null activity is skipped.
            activity.stopService(new Intent(activity, GuideEnableUsageAccessService.class));
        }
    }
}
