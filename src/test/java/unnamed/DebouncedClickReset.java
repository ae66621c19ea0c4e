package unnamed;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static state between the tests of one sandbox: a click whose re-enable message
 * a test never ran would leave ButterKnife's DebouncingOnClickListener (DebouncedClickListener)
 * off for every later test. This plugin turns it back on before each test.
 */
public class DebouncedClickReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // Before the first test there is no main looper yet, and nothing has been clicked.
        if (Looper.getMainLooper() == null) {
            return;
        }
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
