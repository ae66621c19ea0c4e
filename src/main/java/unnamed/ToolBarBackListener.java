package unnamed;

import android.app.Activity;

import com.app.base.ui.custom.ViewToolBar;

/**
 * A toolbar whose back image goes back from the activity, and whose right image does nothing.
 */
public class ToolBarBackListener implements ViewToolBar.ToolBarListener {
    public final Activity activity;

    public ToolBarBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        // Goes through onBackPressed so any back handling the activity overrides still runs.
        activity.onBackPressed();
    }

    /**
     * The right image does nothing here.
     */
    @Override
    public void onRightClick() {
    }
}
