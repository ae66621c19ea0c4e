/*
 * A base for dialog fragments with no window title and an optional confirm callback that
 * subclasses call.
 */
package com.app.base.ui.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.google.android.utils.base.LBaseDialogFragment;

/**
 * A dialog fragment without the window title.
 */
public abstract class NoTitleDialogFragment extends LBaseDialogFragment {
    public OnConfirmListener onConfirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features only take effect before the window's content is set, so the request is
        // made on the newly built dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
