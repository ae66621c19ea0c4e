/*
 * Drives the photo vault end to end under Robolectric, starting each test from two 4×2 PNG files
 * in DCIM/Camera that the provider installed in setUp serves. One test goes through the gallery
 * and selection screens. The others first hide the photos directly with hide, then act on the
 * vault album screen, the single-photo viewer or the move task. Assertions check the files on
 * disk, the vault listing from MediaStorage, and the extensions Paper keeps under file_extensions.
 * Each UI step is followed by a looper idle from the shared helpers, so copies and dialogs have
 * finished before the checks.
 */
package com.app.base.ui.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;

import com.app.base.ui.media.photo.gallery.select.SelectPhotoActivity;
import com.app.base.ui.media.photo.vault.detail.DetailAlbumMediaInVaultActivity;
import com.app.base.ui.media.photo.vault.detail.photo.DetailPhotoActivity;
import com.topdev.applock.fingerprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import io.paperdb.Paper;
import unnamed.MediaCopyTask;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.MediaMoveTask;
import unnamed.MediaStorage;
import unnamed.VaultFiles;

import static com.app.base.ui.media.MediaStoreStandIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make Bitmap encoding and decoding real, which image and the rotation check rely
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultPhotoTest {
    File a;
    File b;

    @Before
    public void setUp() throws Exception {
        // install must come before image, so the row lists are cleared before the two photos are
        // added.
        install();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a = image("DCIM/Camera", "a.png", 4, 2);
        // b.jpg holds PNG bytes despite its name; only the stored name and extension matter to the
        // vault checks.
        b = image("DCIM/Camera", "b.jpg", 4, 2);
    }

    /** Hides the two photos through the app's copy task; returns the vault's album. */
    MediaFolder hide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first gallery album is DCIM/Camera, the only folder setUp fills; its items are
        // copied into a new list for the task.
        ArrayList<MediaItem> items = new ArrayList<>(MediaStorage.getGalleryPhotos(host).get(0).getItems());
        new MediaCopyTask(host).execute(items);
        // execute has already done the copy inline; idle delivers the task's main-thread
        // completion before the vault is read.
        idle();
        return MediaStorage.getPrivateMedia(".photo").get(0);
    }

    @Test
    public void photosPickedFromAGalleryAlbumLeaveTheGalleryForTheVault() throws Exception {
        // A 0-byte file in the same folder becomes the third gallery item, at position 2, which
        // the selection screen must refuse.
        File empty = add("DCIM/Camera", "empty.png", new byte[0], false);
        GalleryMediaActivity gallery = Robolectric.buildActivity(GalleryMediaActivity.class,
                new Intent().putExtra("TYPE", "GET_GALLERY_PHOTO")).setup().get();
        idle();
        // All three files share DCIM/Camera, so exactly one album is listed.
        assertEquals(1, gallery.albums.size());
        clickItem(gallery.rvGallery, 0);
        // Tapping the album starts the selection screen for a result; that intent is reused to
        // build the screen.
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), pick.getComponent().getClassName());

        SelectPhotoActivity select = Robolectric.buildActivity(SelectPhotoActivity.class, pick).setup().get();
        idle();
        // Taps positions 0, 1 and 2; only the tap on the empty file leaves its item unselected.
        for (int i = 0; i < 3; i++) {
            clickItem(select.rvPhotos, i);
        }
        assertFalse("a 0-byte file is refused", select.mediaList.get(2).isSelected());
        click(select.findViewById(R.id.btn_ok));
        confirm(select.dialog);

        assertFalse(a.exists());
        assertFalse(b.exists());
        // Confirming moves the two picked photos out of the gallery folder, while the refused
        // empty file stays.
        assertTrue(empty.exists());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        MediaFolder vault = MediaStorage.getPrivateMedia(".photo").get(0);
        // The vault album takes the name of the source folder.
        assertEquals("Camera", vault.getName());
        // Compared as sets, because the order of the vault's items is not fixed by the test.
        assertEquals(new HashSet<>(Arrays.asList("a.png", "b.jpg")),
                new HashSet<>(Arrays.asList(vault.getItems().get(0).getName(), vault.getItems().get(1).getName())));
        // Only the empty file is left in the gallery album.
        assertEquals(1, MediaStorage.getGalleryPhotos(gallery).get(0).getItems().size());
        // A .nomedia file in the vault root keeps Android's media scanner from indexing the hidden
        // files.
        assertTrue(new File(VaultFiles.getVaultRootPath(), ".nomedia").exists());
    }

    @Test
    public void unhideFromTheAlbumPutsEachPhotoBackUnderItsNameAndExtension() {
        MediaFolder album = hide();
        DetailAlbumMediaInVaultActivity screen = Robolectric.buildActivity(DetailAlbumMediaInVaultActivity.class,
                new Intent().putExtra("photo_album", album)).setup().get();
        idle();
        // img_right enters selection mode, so the following item taps select items instead of
        // opening the viewer.
        click(screen.findViewById(R.id.img_right));
        clickItem(screen.rvPhotos, 0);
        clickItem(screen.rvPhotos, 1);
        click(screen.findViewById(R.id.img_unlock));
        confirm(screen.dialog);

        assertTrue(a.exists());
        assertTrue(b.exists());
        assertTrue(screen.mediaList.isEmpty());
        assertTrue(MediaStorage.getPrivateMedia(".photo").isEmpty());
        // Read with an empty default, so the check also passes when the key is gone; unhiding must
        // drop the .jpg recorded for b.jpg.
        assertFalse(Paper.book().read("file_extensions", "").contains(".jpg"));
    }

    @Test
    public void deleteFromTheAlbumRemovesTheFilesAndTheirExtensions() {
        MediaFolder album = hide();
        DetailAlbumMediaInVaultActivity screen = Robolectric.buildActivity(DetailAlbumMediaInVaultActivity.class,
                new Intent().putExtra("photo_album", album)).setup().get();
        idle();
        click(screen.findViewById(R.id.img_right));
        // Selects both items at once instead of tapping each.
        click(screen.findViewById(R.id.img_select_all));
        click(screen.findViewById(R.id.img_trash));
        confirm(screen.dialog);

        assertTrue(MediaStorage.getPrivateMedia(".photo").isEmpty());
        assertFalse(a.exists());
        assertFalse(Paper.book().read("file_extensions", "").contains(".jpg"));
    }

    @Test
    public void anUnhideWhoseFolderIsGoneLandsInDownloadsWithItsExtension() {
        MediaFolder album = hide();
        File folder = a.getParentFile();
        // Deleting the folder works only because hiding emptied it; a plain file of the same name
        // then blocks recreating it as a directory, so the move must fall back to Downloads.
        assertTrue(folder.delete());
        try {
            assertTrue(folder.createNewFile());
        } catch (Exception e) {
            // Wraps the checked IOException so the test method needs no throws clause.
            throw new AssertionError(e);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the move task directly, without any vault screen.
        new MediaMoveTask(host).execute(new ArrayList<>(album.getItems()));
        idle();

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(downloads, "b.jpg").exists());
        assertTrue(new File(downloads, "a.png").exists());
    }

    @Test
    public void theViewerRotatesSharesAndDescribesTheShownPhotoAndReportsRemovals() {
        MediaFolder album = hide();
        // indexFocus 1 opens the viewer on the album's second item.
        DetailPhotoActivity viewer = Robolectric.buildActivity(DetailPhotoActivity.class,
                new Intent().putExtra("photo_album", album).putExtra("indexFocus", 1)).setup().get();
        idle();
        MediaItem shown = viewer.mCurrentPhoto;
        assertEquals(album.getItems().get(1), shown);

        // Rotating right rewrites the file on disk, so the 4×2 photo reads back as 2×4;
        // inJustDecodeBounds decodes only the header dimensions.
        click(viewer.findViewById(R.id.btn_rotate_right));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shown.getPath(), size);
        assertEquals(2, size.outWidth);
        assertEquals(4, size.outHeight);

        // Runs the main-looper tasks due within the next second before sharing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        click(viewer.findViewById(R.id.img_share));
        // The share click starts a chooser, whose EXTRA_INTENT carries the ACTION_SEND intent with
        // the photo as its stream.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        click(viewer.findViewById(R.id.btn_detail));
        // The detail dialog uses the same dialog field that the delete confirmation uses next.
        assertTrue(viewer.dialog.isShowing());

        click(viewer.findViewById(R.id.img_trash));
        confirm(viewer.dialog);
        assertFalse(new File(shown.getPath()).exists());
        viewer.onBackPressed();
        // Back returns the viewer's removal result, with the deleted file's path as the only entry
        // in REMOVE_MEDIA_URI.
        assertEquals(2323, shadowOf(viewer).getResultCode());
        assertEquals(Arrays.asList(shown.getPath()), shadowOf(viewer).getResultIntent().getStringArrayListExtra("REMOVE_MEDIA_URI"));
    }

    @Test
    public void aCancelledVideoPlayerLeavesTheAlbumOpenAndATappedItemOpensTheViewer() {
        MediaFolder album = hide();
        DetailAlbumMediaInVaultActivity screen = Robolectric.buildActivity(DetailAlbumMediaInVaultActivity.class,
                new Intent().putExtra("photo_album", album)).setup().get();
        idle();
        // Outside selection mode, a tap opens the viewer focused on the tapped position.
        clickItem(screen.rvPhotos, 1);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DetailPhotoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("indexFocus", -1));

        // Calls the result handler directly with request code 1235 and a cancelled result; the
        // album screen must stay open.
        screen.onActivityResult(1235, Activity.RESULT_CANCELED, null);
        assertFalse(screen.isFinishing());
    }
}
