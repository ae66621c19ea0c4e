/*
 * Keeps the selection for a media-picking screen and tells the view what to show as items are
 * toggled, folders load and moves finish. setFileMover must be called first: it registers this
 * presenter as the mover's listener, so folder, title and move results arrive here, and
 * onPickResult and moveSelected delegate to that mover. The title, back-button and confirm logic
 * all read selectedItems.
 */
package unnamed;

import android.content.Intent;

import com.blankj.utilcode.util.StringUtils;
import com.topdev.applock.fingerprint.R;

import java.util.ArrayList;

public class MediaSelectPresenter extends BasePresenter<VaultView> implements MoveListener {
    public FileMover fileMover;
    public ArrayList<MediaItem> selectedItems;
    public String title;

    public MediaSelectPresenter() {
        this.selectedItems = new ArrayList<>();
    }

    public void onPickResult(Intent selectedData) {
        fileMover.handleResult(selectedData);
    }

    public void moveSelected() {
        this.fileMover.moveItems(this.selectedItems);
    }

    public void checkSelection() {
        if (!this.selectedItems.isEmpty()) {
            getView().showMoveConfirm();
        } else {
            getView().showNoSelection();
        }
    }

    public void setFileMover(FileMover fileMover) {
        this.fileMover = fileMover;
        this.fileMover.setListener(this);
    }

    /**
     * The caller sets the item's selected flag first. Removal matches by equals, so unselecting an
     * item that is not in the list only refreshes the title.
     */
    public void onItemToggled(MediaItem item) {
        if (item.isSelected()) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        updateTitle();
    }

    public final void updateTitle() {
        // Example: title "Camera" with 3 selected items shows "Camera (3)"; with none selected it
        // shows "Camera".
        String newTitle = selectedItems.isEmpty() ? title : title + " (" + selectedItems.size() + ")";
        getView().showTitle(newTitle);
    }

    public void handleBack() {
        // With nothing selected, back closes the screen at once; otherwise the user must confirm
        // discarding the selection.
        if (this.selectedItems.isEmpty()) {
            getView().closeScreen();
        } else {
            getView().showDiscardConfirm();
        }
    }

    @Override
    public void onFolderLoaded(MediaFolder mediaFolder) {
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        // Copies the folder's items into a new list, which is then handed to the view.
        mediaItems.addAll(mediaFolder.getItems());

        for (MediaItem item : mediaItems) {
            // Pre-selected items are merged in; contains matches by equals, so reloading the same
            // folder adds no duplicates. Nothing is removed here, even if the new folder lacks an
            // item.
            if (item.isSelected() && !selectedItems.contains(item)) {
                selectedItems.add(item);
            }
        }
        updateTitle();
        getView().showItems(mediaItems);
    }

    @Override
    public void onTitleLoaded(String folderTitle) {
        // A null folder title falls back to a string resource.
        title = folderTitle != null ? folderTitle : StringUtils.getString(com.google.android.utils.R.string.abc_none);
        getView().showTitle(title);
    }

    @Override
    public void onMoveFailed() {
        // A failed move only shows a toast, and the selection is kept.
        MessageUtils.showToast(R.string.msg_move_file_to_vault_failed);
    }

    @Override
    public void onMoveCompleted() {
        getView().showMoveSuccess();
    }
}
