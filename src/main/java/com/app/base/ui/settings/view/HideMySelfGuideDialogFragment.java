package com.app.base.ui.settings.view;

import android.os.Bundle;

import com.app.base.ui.base.dialog.NoTitleDialogFragment;
import com.topdev.applock.fingerprint.R;

/**
 * Tells how to open the app once its icon is hidden; "Got it" confirms the hiding.
 */
public class HideMySelfGuideDialogFragment extends NoTitleDialogFragment {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_hide_my_self_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Cancel closes without telling the listener.
        getView().findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        getView().findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Only "Got it" confirms, and the dialog closes either way.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
    }
}
