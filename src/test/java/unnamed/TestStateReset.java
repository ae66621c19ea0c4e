package unnamed;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import io.paperdb.Paper;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric keeps static state between the tests of one sandbox: a click whose re-enable message
 * a test never ran would leave ButterKnife's DebouncingOnClickListener
 * off for every later test, and Paper would keep its books on the previous test's data folder.
 * This plugin turns the clicks back on and drops Paper's books before each test.
 */
public class TestStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Before the first test there is no main looper yet, and nothing has been clicked.
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            // These are private static fields reached by name. If a library renames one, the setup
            // below fails loudly instead of leaving the old state.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A static field, so the target object is null.
            enabled.setBoolean(null, true);
            // Clearing the map makes the next Paper.book() open on the current test's data folder.
            Field books = Paper.class.getDeclaredField("mBookMap");
            books.setAccessible(true);
            ((Map<?, ?>) books.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
