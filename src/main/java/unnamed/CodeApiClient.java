/*
 * Keeps one shared client whose requestId ties a verify call to the last request: request stores
 * the id the server returned, and verify checks the typed code against it and clears it on a
 * match. Results go to a CodeCallback: request reports through onMessage or onFailed, and verify
 * through onSuccess or onError.
 */
package unnamed;

import android.content.Context;

import com.app.base.BaseApplication;
import com.topdev.applock.fingerprint.R;

/**
 * Client of the reset-code server: request sends a fresh code to the recovery contact, verify
 * checks the code the user typed against the last request.
 */
public class CodeApiClient {
    public static CodeApiClient instance;
    /**
     * The id of the last request; a later request replaces it and a successful verify clears it.
     */
    public String requestId;

    public static abstract class CodeCallback {
        public abstract void onSuccess();

        public abstract void onError(String error);

        public void onFailed(String message) {
        }

        public void onMessage(String message) {
        }
    }

    public static CodeApiClient getInstance() {
        if (instance == null) {
            instance = new CodeApiClient();
        }
        return instance;
    }

    public void request(String contact, CodeCallback callback) {
        Context context = BaseApplication.getInstance();
        try {
            requestId = ResetCodeServer.send(context, contact);
            callback.onMessage(context.getString(R.string.msg_reset_code_sent, contact));
        } catch (Exception e) {
            callback.onFailed(e.getMessage());
        }
    }

    public void verify(String code, CodeCallback callback) {
        if (ResetCodeServer.verify(requestId, code)) {
            requestId = null;
            callback.onSuccess();
        } else {
            callback.onError(BaseApplication.getInstance().getString(R.string.reset_code_not_correct));
        }
    }
}
