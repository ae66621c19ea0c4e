/*
 * Builds an AppCompat AlertDialog, once and in the constructor, from the options collected in the
 * Builder; changes made to the Builder later do not reach a dialog already built. Each button is
 * added only when its text is set, and its callback receives this wrapper and a DialogAction. With
 * an input callback, an EditText becomes the dialog's view, and unless empty input is allowed the
 * positive button is enabled only while it holds text. show, dismiss and isShowing pass straight
 * to the AlertDialog.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog described the material-dialogs way (title, content, two buttons with callbacks, a
 * single-choice list or one text input) and shown as AppCompat's AlertDialog.
 */
public class MaterialDialog {
    public final AlertDialog alertDialog;
    /**
     * Null unless an input callback was given.
     */
    public EditText inputEditText;

    public MaterialDialog(final Builder builder) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content)
                .setCancelable(builder.cancelable);
        if (builder.positiveText != null) {
            alertBuilder.setPositiveButton(builder.positiveText, (dialog, which) -> {
                // The input callback runs before onPositive; AlertDialog's standard buttons then
                // close the dialog.
                if (builder.inputCallback != null) {
                    // inputEditText is always created when inputCallback is set, so it is not null
                    // here.
                    builder.inputCallback.onInput(this, inputEditText.getText());
                }
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(this, DialogAction.POSITIVE);
                }
            });
        }
        if (builder.negativeText != null) {
            // Without onNegative the button still shows and just closes the dialog.
            alertBuilder.setNegativeButton(builder.negativeText, (dialog, which) -> {
                if (builder.onNegative != null) {
                    builder.onNegative.onClick(this, DialogAction.NEGATIVE);
                }
            });
        }
        if (builder.items != null) {
            // A selection the callback accepts closes the dialog, as there is no button to confirm it.
            alertBuilder.setSingleChoiceItems(builder.items, builder.selectedIndex, (dialog, which) -> {
                ListView list = ((AlertDialog) dialog).getListView();
                // getChildAt counts only visible rows: a tap on item 12 while row 10 is at the top
                // gives child 2.
                View itemView = list.getChildAt(which - list.getFirstVisiblePosition());
                // Without a callback, any tap closes the dialog.
                if (builder.singleChoiceCallback == null
                        || builder.singleChoiceCallback.onSelection(this, itemView, which, builder.items[which])) {
                    dismiss();
                }
            });
        }
        if (builder.inputCallback != null) {
            inputEditText = new EditText(builder.context);
            inputEditText.setHint(builder.inputHint);
            inputEditText.setText(builder.inputPrefill);
            alertBuilder.setView(inputEditText);
        }
        alertDialog = alertBuilder.create();
        if (inputEditText != null && !builder.inputAllowEmpty) {
            // The positive button stays disabled while the input is empty.
            alertDialog.setOnShowListener(dialog -> updatePositiveButton());
            // Each edit checks the button again; the show listener above covers prefilled text,
            // because the button does not exist until the dialog is shown.
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updatePositiveButton();
                }
            });
        }
    }

    public final void updatePositiveButton() {
        Button positive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getButton gives null before the dialog is shown, for example when the text changes
        // before show.
        if (positive != null) {
            // Any character, including a space, counts as input.
            positive.setEnabled(inputEditText.length() > 0);
        }
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public interface ButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /**
     * Holds the options that the MaterialDialog constructor reads; each setter returns this so
     * calls can be chained.
     */
    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public ButtonCallback onPositive;
        public ButtonCallback onNegative;
        /**
         * When true, back or an outside touch can close the dialog.
         */
        public boolean cancelable = true;
        public CharSequence[] items;
        /**
         * -1 means no item is preselected.
         */
        public int selectedIndex = -1;
        public ListCallbackSingleChoice singleChoiceCallback;
        public CharSequence inputHint;
        public CharSequence inputPrefill;
        /**
         * False by default, so an input dialog's positive button needs text unless true is passed.
         */
        public boolean inputAllowEmpty;
        public InputCallback inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            // Resource ids are resolved at once through context.getText, which keeps styled text.
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(ButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        /**
         * The index matters only when items are set; the callback's return value decides whether a
         * tap closes the dialog.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        /**
         * Giving a callback is what adds the text field; a hint or prefill alone does not.
         */
        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputAllowEmpty = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
