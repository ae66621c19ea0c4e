/*
 * setUp writes a 3000-byte cache file and a 20000-byte file in the files directory, and sets a
 * password. sizeOf adds file lengths recursively. The tests open the clear-data screen and check
 * its size labels, then clearing the cache. Last, they confirm clearing data: the stored password
 * and files go, one kill-all broadcast is sent, the screen finishes after a delay, and the next
 * start goes to SplashActivity.
 */
package com.app.base.ui.clear_data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.base.Launcher;
import com.app.base.ui.setup.splash.SplashActivity;
import com.app.base.ui.unlock_app.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.LockSettings;
import unnamed.ThemeManager2;
import unnamed.VaultFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClearDataTest {
    Context context;
    File cacheFile;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Kept so the test can check that this exact file was deleted.
        cacheFile = write(new File(context.getCacheDir(), "thumbs.bin"), 3000);
        write(new File(context.getFilesDir(), "vault.bin"), 20000);
        ThemeManager2.getInstance().setPassword("1234");
    }

    static File write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so the file's length equals size.
            out.write(new byte[size]);
        }
        return file;
    }

    static long sizeOf(File file) {
        File[] children = file.listFiles();
        // A directory counts only its children; a file, or a directory that cannot be listed,
        // counts its own length. Example: a cache holding only thumbs.bin sums to 3000.
        long size = children == null ? file.length() : 0;
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    MyClearDataAndCacheActivity open() {
        return Robolectric.buildActivity(MyClearDataAndCacheActivity.class).setup().get();
    }

    @Test
    public void showsTheSizesOfTheAppsFiles() {
        long cache = sizeOf(context.getCacheDir());
        // The data figure is the whole data directory less the cache total.
        long data = sizeOf(new File(context.getApplicationInfo().dataDir)) - cache;
        MyClearDataAndCacheActivity screen = open();
        // endsWith allows a text prefix before the formatted size.
        assertTrue(screen.tvCacheSize.getText().toString().endsWith(VaultFiles.formatFileSize(cache)));
        assertTrue(screen.tvDataSize.getText().toString().endsWith(VaultFiles.formatFileSize(data)));
        // At least the 20000 bytes of vault.bin.
        assertTrue(data >= 20000);
    }

    @Test
    public void clearCacheEmptiesTheCache() {
        MyClearDataAndCacheActivity screen = open();
        screen.lnlClearCache.performClick();
        assertFalse(cacheFile.exists());
        assertEquals(0, sizeOf(context.getCacheDir()));
        assertTrue(screen.tvCacheSize.getText().toString().endsWith(VaultFiles.formatFileSize(0)));
        // The clear-cache row is disabled once there is nothing left to clear.
        assertFalse(screen.lnlClearCache.isEnabled());
        // Clearing the cache leaves the password in place.
        assertTrue(LockSettings.getInstance().hasPassword());
    }

    @Test
    public void clearDataConfirmedMakesTheNextStartAFirstRunAndClosesTheScreens() throws Exception {
        List<Intent> told = new ArrayList<>();
        // Counts local kill-all broadcasts, so the test can check that exactly one is sent.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                told.add(intent);
            }
        }, new IntentFilter("com.topdev.applock.fingerprint.KILL_ALL_ACTIVITY"));
        MyClearDataAndCacheActivity screen = open();

        screen.lnlClearData.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Opening the confirm dialog alone changes nothing.
        assertTrue(LockSettings.getInstance().hasPassword());
        Button yes = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LockSettings.getInstance().hasPassword());
        assertFalse(new File(context.getFilesDir(), "vault.bin").exists());
        assertEquals(1, told.size());
        // Runs tasks delayed up to 5 s, which includes the screen finishing itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(screen.isFinishing());

        // A new start from the launcher entry now goes to SplashActivity, as on a first run.
        Intent next = shadowOf(Robolectric.buildActivity(StartupActivity.class, Launcher.launcherIntent()).setup().get())
                .getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
