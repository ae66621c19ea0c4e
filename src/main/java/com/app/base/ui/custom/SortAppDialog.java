/*
 * Shows a dialog where the user picks a sort field (name, date or size) and a sort order
 * (ascending or descending), then passes that choice to a SortListener. initViews starts from the
 * values a new SortSettings reports and draws the check marks. Each tap on a row in onClick
 * overwrites sortBy or sortOrder, and updateCheckMarks redraws the marks and relabels the button.
 * Pressing the button reports a new SortSettings only when a listener is set and both values are
 * chosen, and it closes the dialog in every case. SortAppDialog_ViewBinding assigns the view
 * fields and routes the taps.
 */
package com.app.base.ui.custom;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.utils.base.LBaseDialogFragment;
import com.topdev.applock.fingerprint.R;

import unnamed.SortSettings;

public class SortAppDialog extends LBaseDialogFragment {
    /**
     * Assigned by the caller; when it is null, the button only dismisses the dialog.
     */
    public SortListener listener;
    /**
     * Both fields share one enum: sortBy is meant to hold a BY_ value and sortOrder ASCENDING or
     * DESCENDING, and null means not chosen yet.
     */
    public SortOption sortBy, sortOrder;
    @BindView(R.id.btn_ok)
    public Button btnOk;
    @BindView(R.id.ck_tv_acs)
    public AppCompatCheckedTextView ckTVAscending;
    @BindView(R.id.ck_tv_by_date)
    public AppCompatCheckedTextView ckTVDate;
    @BindView(R.id.ck_tv_des)
    public AppCompatCheckedTextView ckTVDescending;
    @BindView(R.id.ck_tv_by_name)
    public AppCompatCheckedTextView ckTVName;
    @BindView(R.id.ck_tv_by_size)
    public AppCompatCheckedTextView ckTVSize;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // If either value comes back null, its rows stay unmarked and the button reads Cancel
        // until the user picks one.
        SortSettings settings = new SortSettings();
        sortBy = settings.getSortBy();
        sortOrder = settings.getSortOrder();
        updateCheckMarks();
    }

    /**
     * Works like a radio group by swapping drawables rather than setting the checked state: the
     * first view gets the done icon and every view in others has its drawable cleared.
     */
    public void checkOnly(AppCompatCheckedTextView initAsCheck, AppCompatCheckedTextView... others) {
        initAsCheck.setCheckMarkDrawable(R.drawable.ic_done_white_24dp);
        for (AppCompatCheckedTextView view : others)
            view.setCheckMarkDrawable(null);
    }

    /**
     * Makes the dialog window wrap its content and centres it; the computed metrics do not affect
     * the layout.
     */
    public void setDialogSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Example: sortBy BY_DATE with sortOrder null marks the date row, clears name and size, leaves
     * both order rows as they were, and labels the button Cancel.
     */
    public void updateCheckMarks() {
        if (sortBy != null) {
            // A sortBy holding ASCENDING or DESCENDING matches no case here, so no field row
            // changes.
            switch (sortBy) {
                case BY_NAME:
                    checkOnly(ckTVName, ckTVDate, ckTVSize);
                    break;
                case BY_DATE:
                    checkOnly(ckTVDate, ckTVName, ckTVSize);
                    break;
                case BY_SIZE:
                    checkOnly(ckTVSize, ckTVName, ckTVDate);
                    break;
            }
        }
        // A null sortOrder skips both branches, so the order rows keep whatever marks they had.
        if (SortOption.ASCENDING == sortOrder)
            checkOnly(ckTVAscending, ckTVDescending);
        else if (SortOption.DESCENDING == sortOrder) {
            checkOnly(ckTVDescending, ckTVAscending);
        }
        // The button applies the choice only when both a sort field and an order are set
        btnOk.setText(sortBy != null && sortOrder != null ? android.R.string.ok : android.R.string.cancel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart(), when the dialog and its window already exist.
        setDialogSize();
    }

    /**
     * One handler serves all six views; each row tap changes one field and redraws everything.
     */
    @OnClick({R.id.btn_ok, R.id.ck_tv_acs, R.id.ck_tv_by_date, R.id.ck_tv_des, R.id.ck_tv_by_name, R.id.ck_tv_by_size})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ck_tv_by_date:
                sortBy = SortOption.BY_DATE;
                updateCheckMarks();
                break;
            case R.id.ck_tv_by_name:
                sortBy = SortOption.BY_NAME;
                updateCheckMarks();
                break;
            case R.id.ck_tv_by_size:
                sortBy = SortOption.BY_SIZE;
                updateCheckMarks();
                break;
            case R.id.ck_tv_acs:
                sortOrder = SortOption.ASCENDING;
                updateCheckMarks();
                break;
            case R.id.ck_tv_des:
                sortOrder = SortOption.DESCENDING;
                updateCheckMarks();
                break;
            case R.id.btn_ok:
                // Both checks must pass for a selection to be sent; otherwise the button simply
                // closes the dialog.
                if (listener != null) {
                    if (sortBy != null && sortOrder != null) {
                        listener.onSortSelected(new SortSettings(sortBy, sortOrder));
                    }
                }
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sort_app;
    }

    public interface SortListener {
        void onSortSelected(SortSettings settings);
    }

    /**
     * Fields and orders share one enum, so updateCheckMarks and onClick are what keep the two
     * groups apart.
     */
    public enum SortOption {
        BY_NAME, BY_SIZE, BY_DATE,
        ASCENDING, DESCENDING
    }
}
