package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.topdev.applock.fingerprint.R;

public class OverlayPermissionHelper {

    /**
     * At most one dialog is tracked; showing a new one first dismisses the previous one.
     */
    public static AlertDialog currentDialog;

    /**
     * Show a dialog asking to enable the popup window permission if it is missing
     *
     * @param activity The current activity
     */
    public static void showOverlayPermissionDialog(final Activity activity) {
        try {
            // Legacy devices are treated as always having the permission, so no dialog is shown on
            // them.
            if (!ThemeUtils.isLegacyDevice() && !hasOverlayPermission(activity)) {

                dismissDialog();

                final OverlayManager overlayMgr = OverlayManager.getInstance();

                //check overlayMgr is available
                boolean available = overlayMgr.isAvailable();
                // When the manager is not available, nothing is shown.
                if (available) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.enable_display_popup_window_title);
                    builder.setMessage(R.string.please_enable_display_popup_window_2);
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            dismissDialog();
                            OverlayManager.getInstance().requestPermission(activity);
                        }
                    });

                    // The dialog cannot be cancelled by back or outside touch, so OK is the only
                    // way to leave it.
                    builder.setCancelable(false);
                    currentDialog = builder.show();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Request for Overlay permission
     *
     * @param activity The current activity
     * @return Whether the permission was requested
     */
    public static boolean requestOverlayPermission(Activity activity) {
        try {
            // Returns true only when a request was actually made; having the permission already, a
            // legacy device, or a failure all give false.
            if (!ThemeUtils.isLegacyDevice() && !hasOverlayPermission(activity)) {
                OverlayManager overlayMgr = OverlayManager.getInstance();

                //request overlay permission
                overlayMgr.requestPermission(activity);
                MessageUtils.showToast(R.string.please_enable_display_popup_window);
                return true;
            }
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Dismiss current dialog asking for overlay permission
     */
    public static void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }

    }

    /**
     * Check if we have overlay permission
     *
     * @param activity The current activity
     * @return Whether we have an overlay permission or not
     */
    public static boolean hasOverlayPermission(Activity activity) {
        if (ThemeUtils.isLegacyDevice()) {
            return true;
        }

        return OverlayManager.getInstance().hasPermission(activity);
    }

}
