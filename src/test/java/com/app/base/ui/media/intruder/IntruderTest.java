/*
 * Tests selfie capture on wrong passwords and the intruder list. setUp adds a front camera at id
 * 0, allows overlays, saves a pattern, enables capture, and routes RxJava io work to the
 * trampoline so each capture finishes during the call that triggers it. One test draws wrong
 * patterns on LockViewService's pad and counts the saved pictures. The other saves two pictures
 * directly, then uses long-press selection in IntruderManagerActivity to save one to
 * Pictures/Intruders and delete it. tearDown resets RxJavaPlugins so the scheduler override ends
 * with each test.
 */
package com.app.base.ui.media.intruder;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.service.LockViewService;
import com.app.base.themes.custom.LockInput;
import com.app.base.themes.custom.pattern.PatternView;
import com.topdev.applock.fingerprint.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Vector;

import unnamed.IntruderUtils;
import unnamed.LockSettings;
import unnamed.MediaItem;
import unnamed.PasswordSaver;
import unnamed.SettingsStore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wrong passwords on the lock overlay leave a selfie from the front camera; the intruder list shows,
 * deletes and saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class IntruderTest {
    public static final String LOCKED = "com.example.locked";

    public Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 0 is the only camera and faces front; the first test checks that this id is
        // the one opened.
        ShadowCamera.addCameraInfo(0, front);
        ShadowSettings.setCanDrawOverlays(true);
        // The stored pattern; the wrong attempts below draw a different sequence.
        new PasswordSaver().savePassword("[0, 1, 2, 5]");
        SettingsStore.getInstance().putBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", true);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Reads the album from storage on every call, so each count reflects the latest saves.
     */
    public Vector<MediaItem> selfies() {
        return IntruderUtils.readAlbum().getItems();
    }

    public IntruderManagerActivity intruderList() {
        IntruderManagerActivity activity = Robolectric.buildActivity(IntruderManagerActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theSetNumberOfWrongPatternsLeavesOneSelfieThatTheIntruderListShows() {
        // With a threshold of 2, the first wrong pattern saves nothing and the second saves one
        // picture.
        SettingsStore.getInstance().putInt("KEY_COUNT_TO_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", 2);
        LockSettings.getInstance().setLockedPackage(LOCKED);
        // startCommand shows the lock overlay for the package set as locked above.
        LockViewService lock = Robolectric.buildService(LockViewService.class, new Intent(app, LockViewService.class))
                .create().startCommand(0, 1).get();
        shadowOf(getMainLooper()).idle();
        PatternView pad = lock.unlockAppView.patternView.mPatternView;

        LockInput.draw(pad, 3, 4, 5, 8);
        assertTrue(selfies().isEmpty());
        LockInput.draw(pad, 3, 4, 5, 8);
        assertEquals(1, selfies().size());
        // The picture's name ends with the locked package name.
        assertTrue(selfies().get(0).getName().endsWith(LOCKED));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        assertEquals(1, intruderList().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deleteAndSaveToGalleryActOnTheSelectedPicturesOnly() throws Exception {
        IntruderUtils.savePicture(new byte[]{1}, null);
        // Advancing the clock one second gives the two pictures different times; the test takes
        // item 0, the LOCKED one, as the newest.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        IntruderUtils.savePicture(new byte[]{2}, LOCKED);
        IntruderManagerActivity activity = intruderList();
        RecyclerView list = activity.recyclerView;
        String newest = selfies().get(0).getPath();

        // A long press selects item 0 and shows the bottom action bar.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertTrue(activity.llBottomNavContainer.isShown());
        activity.findViewById(R.id.tv_save_to_gallery).performClick();
        confirm();
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Intruders");
        // Only the selected picture is copied into the gallery folder.
        assertEquals(1, gallery.list().length);
        assertTrue(new File(gallery, new File(newest).getName()).exists());

        // Selects item 0 again for the delete.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        activity.findViewById(R.id.tv_delete).performClick();
        confirm();
        assertFalse(new File(newest).exists());
        assertEquals(1, selfies().size());
        // The list drops the deleted item, leaving the other picture.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
