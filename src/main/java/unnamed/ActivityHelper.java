package unnamed;

import android.app.Activity;

/**
 * The right-hand toolbar image of a screen without an action of its own there: it opens the
 * screen's options menu, as a toolbar's overflow button does.
 */
public class ActivityHelper {

    public static void handleToolbarAction(Activity activity) {
        activity.openOptionsMenu();
    }
}
