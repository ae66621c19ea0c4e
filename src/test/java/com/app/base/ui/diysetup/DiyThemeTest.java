/*
 * Robolectric test walking the whole DIY lock flow. It picks a template in the theme store,
 * chooses photos in the gallery and picker screens, confirms a four-cell password, and then
 * unlocks the startup screen with it. Robolectric records started activities instead of launching
 * them, so each screen is built with open from the intent the previous screen started. A returned
 * result is handed back by hand. Stored state is then read from the settings and session
 * singletons, which the unlock screen must load.
 */
package com.app.base.ui.diysetup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.base.themes.custom.IndicatorView;
import com.app.base.themes.custom.LockInput;
import com.app.base.themes.custom.diy.DiyView;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.diysetup.confirmpass.DiySetupConfirmPassActivity;
import com.app.base.ui.diysetup.selectphotos.DiySelectPhotosActivity;
import com.app.base.ui.diysetup.selectphotos.GalleryPhotoDiyActivity;
import com.app.base.ui.theme.ThemeStoreFragment;
import com.app.base.ui.unlock_app.StartupActivity;
import com.topdev.applock.fingerprint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.DiyTheme;
import unnamed.MediaFolder;
import unnamed.MediaItem;
import unnamed.PasswordSaver;
import unnamed.SessionManager;
import unnamed.ThemeManager2;

import static android.os.Looper.getMainLooper;
import static com.app.base.ui.unlock_app.UnlockTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiyThemeTest {
    public Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes count 4×4 PNG files, named from p0.png upward, into DCIM/Camera on external storage.
     * It returns a folder whose items point at them with ids 1 to count, so album(11) gives ids 1
     * to 11.
     */
    public MediaFolder album(int count) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        MediaFolder folder = new MediaFolder("Camera", dir.getPath());
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            folder.getItems().add(new MediaItem(i + 1, file.getPath(), "image"));
        }
        return folder;
    }

    /**
     * The list is measured and laid out at 480 by 4000 pixels before the lookup, because
     * findViewHolderForAdapterPosition only finds laid-out holders. A position beyond what fits
     * would give null.
     */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        LockInput.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Each number is an index into the pad's viewIds, so enter(pad, 3, 0, 7, 7) taps the cells at
     * indexes 3, 0, 7 and 7 in turn.
     */
    public static void enter(DiyView pad, int... cells) {
        for (int cell : cells) {
            LockInput.click(pad.findViewById(pad.viewIds[cell]));
        }
    }

    /**
     * The main looper is idled after setup so posted work, such as fragment transactions and
     * loads, finishes before the test reads the screen.
     */
    public <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tenPhotosAndAConfirmedPasswordMakeTheDiyLockThatOpensOnThatPasswordOnly() throws Exception {
        // A password is saved before the flow starts, and the DIY password confirmed later must
        // overwrite it.
        PasswordSaver saver = new PasswordSaver();
        saver.setLockStyle(0, 0);
        saver.savePassword("[0, 1, 2, 5]");

        // The store's DIY tab: tapping the third template opens its setup.
        WrapperActivity wrapper = open(WrapperActivity.class, new Intent(context, WrapperActivity.class).putExtra("type", 4));
        // Type 4 makes the wrapper host the store fragment in its container. Page 2 of its pager
        // is the DIY tab, which lists five templates.
        ThemeStoreFragment store = (ThemeStoreFragment) wrapper.getSupportFragmentManager().findFragmentById(R.id.container);
        store.mViewPager.setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(5, store.diyFragment.adapter.getItemCount());
        store.diyFragment.onThemeClick(2);
        // Template index 2 travels as INDEX_THEME into the setup screen and ends up as the stored
        // theme index.
        Intent setup = shadowOf(wrapper).getNextStartedActivityForResult().intent;
        assertEquals(DiySetupActivity.class.getName(), setup.getComponent().getClassName());
        assertEquals(2, setup.getIntExtra("INDEX_THEME", -1));

        DiySetupActivity setupScreen = open(DiySetupActivity.class, setup);
        setupScreen.onClickCustomDiy(null);
        GalleryPhotoDiyActivity gallery = open(GalleryPhotoDiyActivity.class, shadowOf(setupScreen).getNextStartedActivityForResult().intent);

        // An album opens the DIY picker; a photo tapped twice counts once, nine can't go on.
        gallery.onMediaClick(album(11));
        // The picker is started for result, so its request is kept here to pass the result back
        // below.
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        DiySelectPhotosActivity select = open(DiySelectPhotosActivity.class, pick.intent);
        // Tapping position 0 twice must leave it selected once. With positions 1 to 8 added, the
        // selection holds nine, one short of the ten the confirm button needs.
        tap(select.rvPhotos, 0);
        tap(select.rvPhotos, 0);
        for (int i = 1; i < 9; i++) {
            tap(select.rvPhotos, i);
        }
        assertEquals(9, select.selectedPhotos.size());
        assertFalse(select.mBtnConfirm.isEnabled());
        tap(select.rvPhotos, 9);
        assertTrue(select.mBtnConfirm.isEnabled());

        // Back keeps the ten in the gallery, which stays open.
        select.onBackPressed();
        // Robolectric does not route results between built activities, so the picker's result code
        // and intent are delivered to the gallery by hand, under the request that started the
        // picker.
        shadowOf(gallery).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertFalse(gallery.isFinishing());
        assertEquals(10, gallery.selectedPhotos.size());
        LockInput.click(gallery.mBtnConfirm);
        DiySetupConfirmPassActivity confirm = open(DiySetupConfirmPassActivity.class, shadowOf(gallery).getNextStartedActivity());

        // Entering 3, 0, 7, 8 after 3, 0, 7, 7 is a mismatch, so the button stays off. The two
        // matching entries that follow enable it, showing that a mismatch starts the pair over.
        DiyView pad = confirm.mDiyViewWithIndicator.diyView;
        enter(pad, 3, 0, 7, 7);
        enter(pad, 3, 0, 7, 8);
        assertFalse(confirm.mBtnConfirm.isEnabled());
        enter(pad, 3, 0, 7, 7);
        enter(pad, 3, 0, 7, 7);
        assertTrue(confirm.mBtnConfirm.isEnabled());
        LockInput.click(confirm.mBtnConfirm);

        ThemeManager2 settings = ThemeManager2.getInstance();
        // Lock type 2 is the DIY lock here, and index 2 picks the third template, whose unlock
        // layout is layout_diy_3.
        assertEquals(2, settings.getLockType());
        assertEquals(2, settings.getThemeIndex());
        assertEquals("[3, 0, 7, 7]", settings.getPassword());
        assertEquals(10, SessionManager.getInstance().getDiyPhotos().size());

        // The unlock screen must load the same theme type, layout and photo paths the setup
        // stored.
        StartupActivity unlock = open(StartupActivity.class, new Intent(context, StartupActivity.class));
        assertEquals(2, unlock.mUnlockAppView.typeTheme);
        assertEquals(View.VISIBLE, unlock.mUnlockAppView.diyView.getVisibility());
        assertEquals(R.layout.layout_diy_3, ((DiyTheme) unlock.mUnlockAppView.currentTheme).getLayoutRes());
        assertEquals(SessionManager.getInstance().getDiyPhotos(), unlock.mUnlockAppView.diyView.photoPaths);
        // A wrong four-cell entry must not open the home screen.
        enter(unlock.mUnlockAppView.diyView.diyView, 3, 0, 7, 8);
        assertFalse(started(unlock, unlock.getHomeActivityClass()));
        // Delete drops the last pick only, and the indicators show the two picks left.
        enter(unlock.mUnlockAppView.diyView.diyView, 3, 0, 8);
        IndicatorView indicator = unlock.mUnlockAppView.diyView.indicator;
        LockInput.click(indicator.deleteButton);
        // Equal filters on indicators 0 and 1, and a different one on 2, show that two cells
        // remain entered after delete.
        assertEquals(indicator.indicatorViews[0].mScaledImv.getColorFilter(), indicator.indicatorViews[1].mScaledImv.getColorFilter());
        assertNotEquals(indicator.indicatorViews[1].mScaledImv.getColorFilter(), indicator.indicatorViews[2].mScaledImv.getColorFilter());
        // Tapping 7, 7 on top of the two kept cells completes 3, 0, 7, 7, which must open the home
        // screen.
        enter(unlock.mUnlockAppView.diyView.diyView, 7, 7);
        assertTrue(started(unlock, unlock.getHomeActivityClass()));
    }
}
