/*
 * Builds and shows the dialogs for security settings: an auto-lock timeout picker, an
 * intruder-capture attempt-count picker, two phone-number inputs, and generic confirm and fragment
 * dialogs. The timeout is kept in the Paper book and the attempt count in SettingsStore. Each
 * picker reads the stored value and maps it to a list position to preselect an item. On selection
 * it maps the chosen position back to a value and writes it. Both phone inputs are checked against
 * one pattern before anything is passed on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.utils.base.OnDataTransfer;
import com.topdev.applock.fingerprint.R;

import io.paperdb.Paper;

public class SecurityDialogs {
    /**
     * Only forwards to saveAutoLockTimeout.
     */
    public static void applyAutoLockTimeout(int timeout) {
        saveAutoLockTimeout(timeout);
    }

    /**
     * Timeouts are in milliseconds, with 0 for immediate and -1 for locking only when the screen
     * turns off. Saving also restarts the unlock timer and records the app as unlocked.
     * Lock-on-screen-off is only switched on here, for -1; other values leave it as it is.
     */
    public static void saveAutoLockTimeout(int timeout) {
        // The key, trailing space included, must stay identical to the one read in
        // showAutoLockTimeoutDialog.
        Paper.book().write("KEY_AUTO_LOCK_TIME_OUT ", timeout);
        AutoLockManager.resetUnlockTimer();
        SettingsStore.getInstance().putBoolean("KEY_APP_IS_UNLOCKED", true);
        if (timeout == -1) {
            AutoLockManager.setLockOnScreenOff(true);
        }
    }

    public static void showAutoLockTimeoutDialog(Context context) {
        int selectedIndex;
        // A missing value reads as 0, which preselects the first item; values other than the
        // listed ones also fall back to index 0.
        int timeout = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        if (timeout != -1) {
            if (timeout != 0) {
                if (timeout == 5000) {
                    selectedIndex = 1;
                } else if (timeout == 60000) {
                    selectedIndex = 2;
                } else if (timeout == 300000) {
                    selectedIndex = 3;
                } else if (timeout == 900000) {
                    selectedIndex = 4;
                } else if (timeout == 1800000) {
                    selectedIndex = 5;
                } else {
                    selectedIndex = 0;
                }
            } else {
                selectedIndex = 0;
            }
        } else {
            // Index 5 is the screen-off option, the last entry in the list built below.
            selectedIndex = 5;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.set_auto_lock_time_out);
        // The item order must agree with both the preselection mapping above and the switch below.
        builder.items(context.getString(R.string.immediate), context.getString(R.string._5s), context.getString(R.string._1_min), context.getString(R.string._5_min), context.getString(R.string._15_min), context.getString(R.string.only_lock_when_turn_off_screen));
        builder.itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // Index to milliseconds, for example index 2 gives 60000, one minute; any index
                // past 6 saves nothing.
                switch (which) {
                    case 0:
                        SecurityDialogs.applyAutoLockTimeout(0);
                        break;
                    case 1:
                        SecurityDialogs.applyAutoLockTimeout(5000);
                        break;
                    case 2:
                        SecurityDialogs.applyAutoLockTimeout(60000);
                        break;
                    case 3:
                        SecurityDialogs.applyAutoLockTimeout(300000);
                        break;
                    case 4:
                        SecurityDialogs.applyAutoLockTimeout(900000);
                        break;
                    case 5:
                        SecurityDialogs.applyAutoLockTimeout(-1);
                        break;
                    case 6:
                        SecurityDialogs.applyAutoLockTimeout(-1);
                        break;
                }
                return true;
            }
        });
        builder.show();
    }

    public static void showChangeSecurityMailDialog(Context context, String currentMail, OnDataTransfer<String> onDataTransfer) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.title_change_security_mail);
        builder.negativeText(android.R.string.cancel);
        builder.positiveText(R.string.action_change);
        // The input listener does nothing; the text is read from the edit field when the positive
        // button is pressed.
        builder.input(null, currentMail, false, (dialog, input) -> {
        });
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                String input = dialog.getInputEditText().getText().toString();
                // Accepts a plus sign, a first digit from 1 to 9, then 1 to 14 more digits:
                // +15550100 passes, while 5550100 fails for lacking the plus. A failed check shows
                // a toast and sends nothing.
                if (!RegexUtils.matches("^\\+[1-9]\\d{1,14}$", input)) {
                    MessageUtils.showToast(R.string.msg_phone_incorrect_format);
                    return;
                }
                // With a receiver, the text goes only to it; with none, it is saved through
                // ThemeManager2 and a success toast is shown.
                if (onDataTransfer != null) {
                    onDataTransfer.onDataTransfer(input);
                } else {
                    ThemeManager2.getInstance().setSecurityMail(input);
                    MessageUtils.showToast(com.google.android.utils.R.string.abc_success);
                }
            }
        });
        builder.show();
    }

    public static MaterialDialog.Builder createDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context);
    }

    public static void showConfirmDialog(Context context, int contentRes, MaterialDialog.ButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(contentRes);
        builder.positiveText(android.R.string.ok);
        builder.onPositive(onPositive);
        // The cancel button has no callback here; showConfirmDialogWithCancel is the variant that
        // takes one.
        builder.negativeText(android.R.string.cancel);
        builder.show();
    }

    public static void showConfirmDialogWithCancel(Context context, int contentRes, MaterialDialog.ButtonCallback onPositive, MaterialDialog.ButtonCallback onNegative) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.content(contentRes);
        builder.positiveText(android.R.string.ok);
        builder.onPositive(onPositive);
        builder.negativeText(android.R.string.cancel);
        builder.onNegative(onNegative);
        builder.show();
    }

    public static void showFragmentDialog(Context context, DialogFragment dialogFragment, String tag) {
        // Does nothing unless the context is an AppCompatActivity, since the support fragment
        // manager comes from it.
        if (context instanceof AppCompatActivity) {
            FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag(tag);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment already under the same tag is removed in the same transaction, so
            // repeated calls do not stack two dialogs. Because the transaction is added to the
            // back stack, Back undoes it.
            if (existing != null) {
                transaction.remove(existing);
            }
            transaction.addToBackStack(null);
            dialogFragment.show(transaction, tag);
        }
    }

    public static void showCaptureIntruderDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.capture_intruder_dialog_title);
        builder.items(context.getString(R.string._1_time), context.getString(R.string._2_times), context.getString(R.string._3_times), context.getString(R.string._5_times));
        // The stored value is an attempt count; map it back to its position in the list
        int count = SettingsStore.getInstance().getInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 3);
        // Stored counts map to positions: 1 to 0, 2 to 1, 5 to 3, and 3 or any other value, such
        // as the default, to 2.
        int selectedIndex = count == 1 ? 0 : count == 2 ? 1 : count == 5 ? 3 : 2;
        builder.itemsCallbackSingleChoice(selectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // Reverse mapping: position 0 gives 1, 1 gives 2, 3 gives 5, and 2 gives 3.
                int count = 2;
                if (which == 0) {
                    count = 1;
                } else if (which != 1) {
                    count = which == 3 ? 5 : 3;
                }
                SettingsStore.getInstance().putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", count);
                return true;
            }
        });
        builder.show();
    }

    /**
     * Same check as the security mail dialog, but the field starts empty and a valid number is
     * only passed to the receiver, never saved here.
     */
    public static void showPhoneResetDialog(Context context, OnDataTransfer<String> onDataTransfer) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.phone_to_reset_password);
        builder.negativeText(android.R.string.cancel);
        builder.positiveText(android.R.string.ok);
        builder.input(null, null, false, (dialog, input) -> {
        });
        builder.onPositive(new MaterialDialog.ButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                String input = dialog.getInputEditText().getText().toString();
                if (!RegexUtils.matches("^\\+[1-9]\\d{1,14}$", input)) {
                    MessageUtils.showToast(R.string.msg_phone_incorrect_format);
                    return;
                }
                if (onDataTransfer != null) {
                    onDataTransfer.onDataTransfer(input);
                }
            }
        });
        builder.show();
    }
}
