/*
 * Presents one folder of vault files and keeps track of the user's selection. It mirrors each
 * item's selected flag into selectedFiles and shows the selection count in the title. It forwards
 * moves to the VaultNavigator, whose results come back through the VaultCallback methods.
 * attachNavigator must run before handleResult or moveSelectedToVault, since both use the
 * navigator field.
 */
package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.utils.R;

import java.util.ArrayList;

public class VaultFilesPresenter extends BasePresenter<VaultFilesView> implements VaultCallback {

    public ArrayList<MediaItem> selectedFiles = new ArrayList<>();
    public VaultNavigator navigator;

    public String title;

    public void updateActionButtons() {
        if (!selectedFiles.isEmpty()) {
            getView().showSelectionActions();
        } else {
            getView().hideSelectionActions();
        }
    }

    public void attachNavigator(VaultNavigator navigator) {
        this.navigator = navigator;
        // Registers this presenter for load, title and move results.
        navigator.setCallback(this);
    }

    public void toggleSelection(MediaItem file) {
        // Reads the flag already set on the item, so the caller flips it first; unlike
        // onFilesLoaded there is no contains check, so selecting an item twice adds it twice.
        if (file.isSelected()) {
            selectedFiles.add(file);
        } else {
            selectedFiles.remove(file);
        }
        updateTitle();
    }

    public final void updateTitle() {
        // Example: title "Photos" with 3 selected shows "Photos (3)"; with none selected the bare
        // title is shown.
        String title = selectedFiles.isEmpty() ? this.title : this.title + " (" + selectedFiles.size() + ")";
        getView().setTitle(title);
    }

    public void updateSelectionView() {
        if (selectedFiles.isEmpty()) {
            getView().showEmptySelection();
        } else {
            getView().showSelection();
        }
    }


    @Override
    public void onFilesLoaded(MediaFolder folder) {
        for (MediaItem file : folder.getItems()) {
            // Items already in the list are skipped, so reloading a folder does not count them
            // twice.
            if (file.isSelected() && !selectedFiles.contains(file)) {
                selectedFiles.add(file);
            }
        }
        updateTitle();
        getView().showFiles(folder.getItems());
    }

    @Override
    public void onTitleLoaded(String title) {
        this.title = title;
        // A null title falls back to a library string resource.
        if (title == null) {
            this.title = StringUtils.getString(R.string.abc_none);
        }
        getView().setTitle(this.title);
    }

    @Override
    public void onMoveFailed() {
        MessageUtils.showToast(com.topdev.applock.fingerprint.R.string.msg_move_file_to_vault_failed);
    }

    @Override
    public void onMoveFinished() {
        getView().onFilesMoved();
    }

    public void handleResult(Intent data) {
        navigator.handleResult(data);
    }

    public void moveSelectedToVault() {
        // Passes the list itself, so later selection changes are visible to the navigator.
        navigator.moveToVault(selectedFiles);
    }
}
