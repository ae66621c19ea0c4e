package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.topdev.applock.fingerprint.R;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the reset-code server (the real one sends the code by SMS or mail and can't be had
 * here). Each request makes a fresh random 6-digit code and delivers it to the machine's user as a
 * notification that names the recovery contact; verify checks a code against its request, once.
 */
public class ResetCodeServer {
    public static final int NOTIFICATION_ID = 7431;
    public static final Map<String, String> codes = new HashMap<>();
    public static final SecureRandom random = new SecureRandom();

    /** Sends a new code to the contact and returns the request id that verify takes. */
    public static synchronized String send(Context context, String contact) {
        String requestId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(requestId, code);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("reset_code", "Reset code", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, "reset_code")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(contact)
                .setContentText(code)
                .build());
        return requestId;
    }

    public static synchronized boolean verify(String requestId, String code) {
        if (requestId == null || code == null || !code.equals(codes.get(requestId))) {
            return false;
        }
        codes.remove(requestId);
        return true;
    }
}
