/*
 * Keeps the album read from the intent and the list of selected items, and turns view events into
 * calls on the DetailAlbumNavigator. Select mode is a flag, and the selected list is rebuilt from
 * each item's own isSelected flag, so the item objects hold the selection state. Move-out and
 * delete both pass a copy of the selection to the navigator. When the task reports back, they
 * refresh the list and leave select mode. The navigator must be attached before handleIntent or
 * any move or delete.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * A vault album: opens an item, and in select mode moves the selected items out of the vault or
 * deletes them.
 */
public class DetailAlbumPresenter extends BasePresenter<DetailAlbumView> {
    public DetailAlbumNavigator navigator;
    public MediaFolder album = new MediaFolder();
    public ArrayList<MediaItem> selected = new ArrayList<>();
    public boolean selectMode;

    public void attachNavigator(DetailAlbumNavigator navigator) {
        this.navigator = navigator;
    }

    public void init() {
        selected.clear();
        selectMode = false;
    }

    public void handleIntent(Intent intent) {
        album = navigator.readAlbum(intent);
        getView().showTitle(album.getName());
        getView().showMediaList(album.getItems());
    }

    public void openItem(MediaItem item) {
        getView().openMediaDetail(album.getItems().indexOf(item), album);
    }

    public void switchSelectMode() {
        selectMode = !selectMode;
        selected.clear();
        if (selectMode) {
            getView().onSelectModeEnabled();
        } else {
            getView().onSelectModeDisabled();
        }
    }

    /**
     * The final selection comes from updateSelectedList, which rebuilds it from every album item's
     * isSelected flag.
     */
    public void updateItemSelection(MediaItem item) {
        selected.remove(item);
        if (item.isSelected()) {
            selected.add(item);
        }
        updateSelectedList(album.getItems());
    }

    public void updateSelectedList(List<MediaItem> items) {
        selected.clear();
        for (MediaItem item : items) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        // An empty list never counts as all selected: with 0 items and 0 selected the view gets
        // onDeselectAll.
        if (!items.isEmpty() && selected.size() == items.size()) {
            getView().onSelectAll();
        } else {
            getView().onDeselectAll();
        }
    }

    public void requestMoveOut() {
        if (selected.isEmpty()) {
            getView().onNothingSelected();
        } else {
            getView().showMoveOutDialog();
        }
    }

    public void requestDelete() {
        if (selected.isEmpty()) {
            getView().onNothingSelected();
        } else {
            getView().showDeleteDialog();
        }
    }

    public void moveOutSelected() {
        // A copy is passed so the list the task works on does not change when the selection is
        // cleared or changed later.
        navigator.moveOut(album, new ArrayList<>(selected), this::onItemsRemoved);
    }

    public void deleteSelected() {
        navigator.delete(album, new ArrayList<>(selected), this::onItemsRemoved);
    }

    public final void onItemsRemoved() {
        // The task can finish after the screen is gone; without a view there is nothing to
        // refresh.
        if (getView() == null) {
            return;
        }
        getView().showMediaList(album.getItems());
        if (selectMode) {
            switchSelectMode();
        }
    }

    /**
     * Drops the items that a viewer removed, by path.
     */
    public void removeMedia(ArrayList<String> paths) {
        if (paths != null) {
            album.getItems().removeIf(item -> paths.contains(item.getPath()));
        }
        getView().showMediaList(album.getItems());
    }

    public void handleBackPressed() {
        if (!selectMode) {
            getView().finishWithResult();
        } else if (!selected.isEmpty()) {
            getView().showDiscardDialog();
        } else {
            switchSelectMode();
        }
    }

    public void release() {
        navigator = null;
    }
}
