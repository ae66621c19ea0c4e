package unnamed;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * A runtime permission request by group name ("STORAGE", "CAMERA", "PHONE"), handed on to
 * blankj's PermissionUtils: the callback hears whether all of them were granted.
 */
public class PermissionRequest {
    public final PermissionUtils permissionUtils;

    public PermissionRequest(String... groups) {
        permissionUtils = PermissionUtils.permission(groups);
    }

    public static PermissionRequest of(String... groups) {
        return new PermissionRequest(groups);
    }

    public static boolean hasPermission(String... permissions) {
        return PermissionUtils.isGranted(permissions);
    }

    public void setCallback(Callback callback) {
        permissionUtils.callback(callback);
    }

    public void request() {
        permissionUtils.request();
    }

    public interface Callback extends PermissionUtils.SimpleCallback {
    }
}
