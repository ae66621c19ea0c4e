package com.app.base.ui.base;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.app.base.ui.main.AppSettingsFragment;
import com.topdev.applock.fingerprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DialogAction;
import unnamed.MaterialDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WrapperActivityTest {

    public WrapperActivity start() {
        return start(0);
    }

    public WrapperActivity start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WrapperActivity.class);
        intent.putExtra("type", type);
        return Robolectric.buildActivity(WrapperActivity.class, intent).setup().get();
    }

    @Test
    public void inflatesItsLayoutBindsItAndTheToolbarBackClosesIt() {
        WrapperActivity activity = start();
        assertSame(activity.findViewById(R.id.root), activity.viewRoot);

        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.img_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSettingsTypeShowsTheSettingsFragmentBoundInTheContainer() {
        WrapperActivity activity = start(2);
        shadowOf(getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof AppSettingsFragment);
        assertNotNull(((BaseFragment) shown).unbinder);
        assertSame(shown.getView().getParent(), activity.findViewById(R.id.container));
    }

    @Test
    public void dialogButtonsCallTheirCallbacks() {
        WrapperActivity activity = start();
        final DialogAction[] clicked = new DialogAction[1];
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
                .title(R.string.title_notice)
                .content(R.string.please_try_again)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> clicked[0] = which)
                .onNegative((dialog, which) -> clicked[0] = which);
        activity.showDialog(builder.build());
        MaterialDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());

        dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(DialogAction.POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());

        activity.showDialog(builder.build());
        activity.dialog.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(DialogAction.NEGATIVE, clicked[0]);
    }

    @Test
    public void anInputThatMayNotBeEmptyKeepsItsButtonOffUntilTyped() {
        WrapperActivity activity = start();
        final String[] entered = new String[1];
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .positiveText(android.R.string.ok)
                .input(null, null, false, (d, input) -> { })
                .onPositive((d, which) -> entered[0] = d.getInputEditText().getText().toString())
                .show();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());

        EditText input = dialog.getInputEditText();
        input.setText("+15551234567");
        assertTrue(dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        dialog.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("+15551234567", entered[0]);
    }

    @Test
    public void aSingleChoiceClosesOnlyWhenTheCallbackAcceptsIt() {
        WrapperActivity activity = start();
        final int[] picked = {-1};
        MaterialDialog dialog = new MaterialDialog.Builder(activity)
                .items("a", "b", "c")
                .itemsCallbackSingleChoice(0, (d, view, which, text) -> {
                    picked[0] = which;
                    return !"b".contentEquals(text);
                })
                .show();
        shadowOf(getMainLooper()).idle();

        dialog.alertDialog.getListView().performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, picked[0]);
        assertTrue(dialog.isShowing());

        dialog.alertDialog.getListView().performItemClick(null, 2, 2);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, picked[0]);
        assertFalse(dialog.isShowing());
    }
}
