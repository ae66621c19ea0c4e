package unnamed;

import java.util.Vector;

/**
 * A vault album screen (photos, or videos) with its select mode.
 */
public interface DetailAlbumView extends BaseView {
    void showTitle(String title);

    void showMediaList(Vector<MediaItem> items);

    void openMediaDetail(int position, MediaFolder album);

    void onSelectAll();

    void onDeselectAll();

    void onSelectModeEnabled();

    void onSelectModeDisabled();

    void onNothingSelected();

    /**
     * Called on back outside select mode.
     */
    void finishWithResult();

    void showMoveOutDialog();

    /**
     * Asked on back in select mode while items are still selected.
     */
    void showDiscardDialog();

    void showDeleteDialog();
}
