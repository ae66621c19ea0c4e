/*
 * Collects exactly ten photos from gallery folders for a custom lock theme and passes them on to
 * password confirmation. Tapping a folder opens DiySelectPhotosActivity with the current
 * selection. That screen's result replaces selectedPhotos, and onResume then redraws the confirm
 * button, which is enabled only at ten. Pressing back asks for confirmation once anything is
 * selected. clearDataReceiver listens for the "INTENT_FILTER_FINISH_ACTIVITY" action from onCreate
 * until onDestroy.
 */
package com.app.base.ui.diysetup.selectphotos;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.base.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.app.base.ui.media.GalleryMediaActivity;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

import unnamed.DialogAction;
import unnamed.MaterialDialog;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.SecurityDialogs;

public class GalleryPhotoDiyActivity extends GalleryMediaActivity {

    /**
     * Links the album screen's result to onActivityResult; any other request code goes to the
     * parent's handling.
     */
    private static final int REQUEST_PHOTO = 9999;

    /**
     * This list is passed to both the album screen and the confirm screen, and the album result
     * replaces it as a whole. Its size drives the confirm button's label and enabled state.
     */
    public ArrayList<MediaItem> selectedPhotos = new ArrayList<>();
    /**
     * Read from the launching intent with a default of 0 and passed unchanged to both next
     * screens.
     */
    public int themeIndex;

    @Override
    public void onBackPressed() {
        // With an empty selection the screen leaves at once; otherwise a dialog runs onConfirmExit
        // to leave.
        if (!selectedPhotos.isEmpty()) {
            SecurityDialogs.showConfirmDialogWithCancel(this, R.string.confirm_exit_setup_diy, this::onConfirmExit, null);
        } else {
            superOnBackPressed();
        }
    }

    private void onConfirmExit(MaterialDialog dialog, DialogAction which) {
        superOnBackPressed();
    }

    /**
     * Goes straight to the parent's back handling; calling this class's onBackPressed here would
     * show the confirm dialog again.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnConfirm.setVisibility(View.VISIBLE);
        themeIndex = getIntent().getIntExtra("INDEX_THEME", 0);
        setupConfirmClick();
        overridePendingTransition(0, 0);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, clearDataReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(clearDataReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The album screen's result is the selection so far: it keeps this gallery open, unlike
        // the vault's pick that the parent closes the gallery on.
        if (requestCode != REQUEST_PHOTO) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null && data.getExtras() != null) {
            selectedPhotos = (ArrayList<MediaItem>) data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When returning from the album screen, onActivityResult runs before onResume, so the
        // button already reflects the new selection.
        updateConfirmButton();
    }

    @Override
    public void onMediaClick(MediaFolder folder) {
        Intent intent = new Intent(GalleryPhotoDiyActivity.this, DiySelectPhotosActivity.class);
        intent.putExtra("photo_album", folder);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", themeIndex);
        // Only the presence of the extra is checked, and it is always forwarded as true.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    public final void setupConfirmClick() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchConfirmPass();
            }
        });
    }

    public final void updateConfirmButton() {
        // With 7 photos the label reads "... (7/10)" and the button is disabled; only exactly 10
        // enables it.
        mBtnConfirm.setText(getResources().getString(R.string.confirm_photos) + " (" + selectedPhotos.size() + "/10)");
        mBtnConfirm.setEnabled(selectedPhotos.size() == 10);
    }

    public void launchConfirmPass() {
        Intent intent = new Intent(GalleryPhotoDiyActivity.this, DiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", themeIndex);
        // Always forwarded, defaulting to false when the launching intent lacks it.
        intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", getIntent().getBooleanExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", false));
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivity(intent);
    }

}
