/*
 * Sits between a ClearDataModel and a ClearDataView: each action works on the model first and then
 * tells the view, so attachView and setModel must both come before any action call.
 */
package unnamed;

/**
 * Shows the sizes of the app's data and cache and clears them on request.
 */
public class ClearDataPresenter {
    public ClearDataView view;
    public ClearDataModel model;

    public void attachView(ClearDataView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setModel(ClearDataModel model) {
        this.model = model;
    }

    public void loadSizes() {
        view.showSizes(VaultFiles.formatFileSize(model.getDataSize()), VaultFiles.formatFileSize(model.getCacheSize()));
    }

    public void clearCache() {
        model.clearCache();
        view.onCacheCleared();
    }

    /**
     * Only asks the view for the confirmation dialog; nothing is deleted until clearData is
     * called.
     */
    public void requestClearData() {
        view.showDeleteDataDialog();
    }

    public void clearData() {
        model.clearData();
        view.onDataCleared();
    }
}
