package unnamed;

import android.content.Context;

/**
 * A screen that a presenter drives.
 */
public interface BaseView {
    boolean isActive();

    Context getContext();
}
