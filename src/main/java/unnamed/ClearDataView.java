package unnamed;

/**
 * The clear-data screen as ClearDataPresenter drives it.
 */
public interface ClearDataView {
    /**
     * Both sizes arrive already formatted as text.
     */
    void showSizes(String dataSize, String cacheSize);

    void showDeleteDataDialog();

    void onCacheCleared();

    void onDataCleared();
}
