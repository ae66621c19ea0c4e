/*
 * Covers the video vault with the same shared helpers. setUp writes two small files into
 * DCIM/Movies as rows that the provider returns for video URIs, and hide copies both into the
 * vault through MediaCopyTask. The tests pick a video through the gallery and selection screens,
 * list vault albums in the wrapper's fragment, and mix photos with videos in one gallery. They
 * also drive DetailVideoActivity's controls, delete and unhide, checking ShadowVideoView's
 * recorded path and state and the files on disk.
 */
package com.app.base.ui.media;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;

import org.robolectric.RuntimeEnvironment;

import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.media.video.gallery.select.SelectVideosActivity;
import com.app.base.ui.media.video.vault.detail.DetailAlbumVideoInVaultActivity;
import com.app.base.ui.media.video.vault.detail.video.DetailVideoActivity;
import com.topdev.applock.fingerprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;

import unnamed.MediaCopyTask;
import unnamed.MediaFolder;
import unnamed.MediaStorage;

import static com.app.base.ui.media.MediaStoreStandIn.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VaultVideoTest {
    File v1;
    File v2;

    @Before
    public void setUp() throws Exception {
        install();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Passing true files the row in the list served for /video/ URIs; the bytes are never
        // played, since the player only ever holds a shadow.
        v1 = add("DCIM/Movies", "v1.mp4", new byte[]{1, 2, 3}, true);
        v2 = add("DCIM/Movies", "v2.mp4", new byte[]{4, 5, 6, 7}, true);
    }

    MediaFolder hide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The only video album is DCIM/Movies; both of its items go into the vault, which is read
        // after the task's completion is idled through.
        new MediaCopyTask(host).execute(new ArrayList<>(MediaStorage.getGalleryVideos(host).get(0).getItems()));
        idle();
        return MediaStorage.getPrivateMedia(".video").get(0);
    }

    /**
     * Opens the player at the given album index and idles so its initial setup has run.
     */
    DetailVideoActivity play(MediaFolder album, int index) {
        DetailVideoActivity player = Robolectric.buildActivity(DetailVideoActivity.class,
                new Intent().putExtra("video_album", album).putExtra("indexFocus", index)).setup().get();
        idle();
        return player;
    }

    @Test
    public void aVideoPickedFromAGalleryVideoAlbumMovesIntoTheVault() {
        GalleryMediaActivity gallery = Robolectric.buildActivity(GalleryMediaActivity.class,
                new Intent().putExtra("TYPE", "GET_GALLERY_VIDEO")).setup().get();
        idle();
        clickItem(gallery.rvGallery, 0);
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(SelectVideosActivity.class.getName(), pick.getComponent().getClassName());

        SelectVideosActivity select = Robolectric.buildActivity(SelectVideosActivity.class, pick).setup().get();
        idle();
        // Position 0 is v1.mp4, as the assertions below show, so v2 must stay in the gallery.
        clickItem(select.rvVideos, 0);
        click(select.findViewById(R.id.btn_ok));
        confirm(select.dialog);

        assertFalse(v1.exists());
        assertTrue(v2.exists());
        assertEquals("v1.mp4", MediaStorage.getPrivateMedia(".video").get(0).getItems().get(0).getName());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    }

    @Test
    public void privateVideosListTheVaultsVideoAlbumsAndPlusOpensTheVideoGallery() {
        hide();
        // With type 1, the wrapper's container holds the PrivateMediaFragment that the cast below
        // expects.
        WrapperActivity wrapper = Robolectric.buildActivity(WrapperActivity.class, new Intent().putExtra("type", 1)).setup().get();
        idle();
        PrivateMediaFragment fragment = (PrivateMediaFragment) wrapper.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(1, fragment.mItems.size());
        // One vault album holds both hidden videos.
        assertEquals(2, fragment.mItems.get(0).getItems().size());
        click(fragment.getView().findViewById(R.id.btn_add));
        // The add button opens the gallery in video mode.
        assertEquals("GET_GALLERY_VIDEO", shadowOf(wrapper).getNextStartedActivity().getStringExtra("TYPE"));
    }

    @Test
    public void theVaultTabsPlusListsAlbumsOfPhotosAndVideos() throws Exception {
        // A photo row in the Movies folder joins the two videos, so the first album of the mixed
        // gallery counts 3 items.
        add("DCIM/Movies", "p.png", new byte[]{1}, false);
        GalleryMediaActivity gallery = Robolectric.buildActivity(GalleryMediaActivity.class,
                new Intent().putExtra("TYPE", "GET_GALLERY_PHOTO_AND_VIDEO")).setup().get();
        idle();
        assertEquals(3, gallery.albums.get(0).getItems().size());
    }

    @Test
    public void aTappedVaultVideoPlaysAndTheControllerActsOnThePlayer() {
        MediaFolder album = hide();
        DetailAlbumVideoInVaultActivity screen = Robolectric.buildActivity(DetailAlbumVideoInVaultActivity.class,
                new Intent().putExtra("video_album", album)).setup().get();
        idle();
        clickItem(screen.rvVideos, 0);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DetailVideoActivity.class.getName(), open.getComponent().getClassName());

        DetailVideoActivity player = Robolectric.buildActivity(DetailVideoActivity.class, open).setup().get();
        idle();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(album.getItems().get(0).getPath(), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // btn_pause toggles the player: the first click pauses it and the second starts it again.
        click(player.findViewById(R.id.btn_pause));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        click(player.findViewById(R.id.btn_pause));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        SeekBar bar = player.findViewById(R.id.time_progress);
        bar.setMax(10000);
        // Calls the listener directly as a drag would: start tracking, then a user change to 3000
        // out of a max of 10000; the player's position must then equal 3000.
        SeekBar.OnSeekBarChangeListener seek = shadowOf(bar).getOnSeekBarChangeListener();
        seek.onStartTrackingTouch(bar);
        seek.onProgressChanged(bar, 3000, true);
        assertEquals(3000, player.videoView.getCurrentPosition());

        // Next moves the player to the album's second video.
        click(player.findViewById(R.id.btn_next_video));
        assertEquals(album.getItems().get(1).getPath(), video.getVideoPath());
    }

    @Test
    public void deleteThenUnhideActOnTheShownVideo() {
        MediaFolder album = hide();
        String first = album.getItems().get(0).getPath();
        DetailVideoActivity player = play(album, 0);

        click(player.findViewById(R.id.img_trash));
        confirm(player.dialog);
        assertFalse(new File(first).exists());
        String second = shadowOf(player.videoView).getVideoPath();
        assertNotEquals(first, second);
        // resultCode and resultIntent are fields the activity fills to report the removal,
        // alongside the deleted path.
        assertEquals(2324, player.resultCode);
        assertTrue(player.resultIntent.getStringArrayListExtra("REMOVE_MEDIA_URI").contains(first));

        click(player.findViewById(R.id.img_unlock));
        confirm(player.dialog);
        assertFalse(new File(second).exists());
        // XOR: the deleted video is gone for good and the remaining one is unhidden, so exactly
        // one original file exists again.
        assertTrue(v1.exists() ^ v2.exists());
        // The unhide closes the player with RESULT_OK.
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }
}
