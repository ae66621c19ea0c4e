package com.app.base.ui.forgot_password;

import android.content.Intent;

import com.app.base.ui.setup.SetupActivity;
import com.topdev.applock.fingerprint.R;

import unnamed.MessageUtils;

/**
 * The password page of the setup, reached with a valid reset code: saving the new pattern or
 * passcode ends the reset.
 */
public class ResetPassActivity extends SetupActivity {
    @Override
    public void goNextPage() {
        MessageUtils.showToast(R.string.setup_successful);
        // Broadcast only when the reset was opened from the service.
        if (getIntent().getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false)) {
            sendBroadcast(new Intent("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS"));
        }
        // Ends here with RESULT_OK instead of moving on to the next setup page.
        setResult(RESULT_OK);
        finish();
    }
}
