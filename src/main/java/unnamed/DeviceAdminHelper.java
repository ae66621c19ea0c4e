/*
 * Lazily created singleton that wraps DevicePolicyManager for the app's device-admin receiver. On
 * first use it caches the policy manager and the receiver's ComponentName, then checks, removes or
 * requests admin rights through them. A Context is needed only to build those cached objects, so
 * the context of the first caller decides them. requestAdmin marks a popup as showing in
 * AppCheckServices before opening the system consent screen.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.app.base.service.AppCheckServices;
import com.app.base.ui.settings.preventuninstall.SampleDeviceAdminReceiver;
import com.topdev.applock.fingerprint.R;

public class DeviceAdminHelper {
    /**
     * The singleton keeps a system service fetched through the application context and a
     * ComponentName, not an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static DeviceAdminHelper instance;
    public DevicePolicyManager policyManager;
    public ComponentName adminComponent;


    public static DeviceAdminHelper getInstance() {
        if (instance == null) {
            instance = new DeviceAdminHelper();
        }

        return instance;
    }

    public final DevicePolicyManager getPolicyManager(Context context) {
        if (policyManager == null) {
            policyManager = (DevicePolicyManager) context.getApplicationContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        }

        return policyManager;
    }

    public final ComponentName getAdminComponent(Context context) {
        if (adminComponent == null) {
            adminComponent = new ComponentName(context, SampleDeviceAdminReceiver.class);
        }

        return adminComponent;
    }

    public boolean isAdminActive(Context context) {
        return getPolicyManager(context).isAdminActive(getAdminComponent(context));
    }

    /**
     * Any exception from the removal is logged through LogUtils rather than thrown.
     */
    public void removeAdmin(Context context) {
        try {
            getPolicyManager(context).removeActiveAdmin(getAdminComponent(context));
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    public void requestAdmin(Context context) {
        // Returns without doing anything for a null context or when the admin is already active,
        // so the consent screen is never opened twice for an active admin.
        if (context == null || isAdminActive(context))
            return;

        // AppCheckServices is told a popup is showing before the system screen opens.
        AppCheckServices.setPopupShowing(context, true);
        Intent myIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        myIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                getAdminComponent(context));
        myIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(R.string.active_device_admin_explanation));
        // Only an activity can receive the result, under request code 100; other contexts start
        // the screen in a new task.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(myIntent, 100);
        } else {
            context.startActivity(myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
