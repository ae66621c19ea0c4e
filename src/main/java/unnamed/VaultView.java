package unnamed;

import java.util.ArrayList;

/**
 * A screen that picks gallery items to move into the vault.
 */
public interface VaultView extends BaseView {
    void showTitle(String title);

    void showItems(ArrayList<MediaItem> items);

    void showMoveConfirm();

    void showNoSelection();

    void showDiscardConfirm();

    void closeScreen();

    /**
     * Tells the user the chosen items went into the vault.
     */
    void showMoveSuccess();
}
