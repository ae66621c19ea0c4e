/*
 * Checks that a theme picked in ChangePassThemeActivity with a new passcode or pattern is saved in
 * ThemeManager2, and that StartupActivity then shows and accepts it. It also checks that the theme
 * store marks the saved subject and theme. setUp saves the pattern [0, 1, 2, 5] first, so each
 * test starts from a pattern lock and can show that the old entry is refused afterwards. choose
 * and startup build an activity, then idle the main looper so posted work has run before the test
 * inspects it. UnlockTest.started drains the started-activity queue, so each check sees only
 * intents that an earlier check did not consume.
 */
package com.app.base.ui.theme;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.base.themes.custom.LockInput;
import com.app.base.ui.base.WrapperActivity;
import com.app.base.ui.change_theme.ChangePassThemeActivity;
import com.app.base.ui.theme.adapter.SubjectThemeAdapter;
import com.app.base.ui.theme.adapter.ThemeAdapter;
import com.app.base.ui.unlock_app.StartupActivity;
import com.topdev.applock.fingerprint.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PasscodeThemeManager;
import unnamed.PasswordSaver;
import unnamed.PatternThemeManager;
import unnamed.ThemeCatalog;
import unnamed.ThemeItem;
import unnamed.ThemeManager2;

import static android.os.Looper.getMainLooper;
import static com.app.base.ui.unlock_app.UnlockTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    public Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Lock style (0, 0) with "[0, 1, 2, 5]" gives every test the same starting pattern lock;
        // the later tests refuse 0,1,2,5 to prove it was replaced.
        PasswordSaver saver = new PasswordSaver();
        saver.setLockStyle(0, 0);
        saver.savePassword("[0, 1, 2, 5]");
    }

    public ChangePassThemeActivity choose(ThemeItem subject, int index) {
        // The subject and index travel as extras, so the activity reads the chosen theme from its
        // Intent at creation.
        Intent intent = new Intent(context, ChangePassThemeActivity.class)
                .putExtra("THEME_SUBJECT", subject).putExtra("INDEX_THEME", index);
        ChangePassThemeActivity activity = Robolectric.buildActivity(ChangePassThemeActivity.class, intent).setup().get();
        // setup() runs the lifecycle up to resume; idling the looper then runs anything the
        // activity posted, so its fragments and views exist when returned.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    public StartupActivity startup() {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aPasscodeThemeChosenWithANewPasscodeIsWhatTheUnlockScreenShowsAndOpensOn() {
        ChangePassThemeActivity change = choose(ThemeCatalog.getInstance().getDefaultPasscodeTheme(context), 4);
        // The pad is the passcode fragment's root view, which LockInput types into and searches
        // for the confirm button.
        View pad = change.passwordFragment.passCodeFragment.getView();
        LockInput.type(pad, "2580");
        LockInput.click(pad.findViewById(R.id.img_passcode_view_confirm));
        // The second typing repeats the first; isFinishing below shows the matching pair was
        // accepted.
        LockInput.type(pad, "2580");

        assertTrue(change.isFinishing());
        ThemeManager2 settings = ThemeManager2.getInstance();
        // Typed "2580" comes back as "[2, 5, 8, 0]", the same bracketed list form setUp used.
        assertEquals("[2, 5, 8, 0]", settings.getPassword());
        // After a passcode theme the lock type is 1; the pattern test expects 0.
        assertEquals(1, settings.getLockType());
        assertEquals(4, settings.getThemeIndex());

        StartupActivity unlock = startup();
        assertEquals(PasscodeThemeManager.getInstance().getTheme(4).getPreviewRes(), unlock.mUnlockAppView.currentTheme.getPreviewRes());
        assertEquals(View.VISIBLE, unlock.mUnlockAppView.passcodeView.getVisibility());
        // "0125" holds setUp's old pattern cells as digits, and refusing it shows the new passcode
        // replaced the old password.
        LockInput.type(unlock.mUnlockAppView.passcodeView, "0125");
        // This call drains every queued start, so the assertTrue below sees only what the correct
        // passcode started.
        assertFalse(started(unlock, unlock.getHomeActivityClass()));
        LockInput.type(unlock.mUnlockAppView.passcodeView, "2580");
        assertTrue(started(unlock, unlock.getHomeActivityClass()));
    }

    @Test
    public void aPatternThemeChosenWithANewPatternIsWhatTheUnlockScreenShowsAndOpensOn() {
        ChangePassThemeActivity change = choose(ThemeCatalog.getInstance().getDefaultPatternTheme(context), 7);
        // Drawn twice, as entry and confirmation; the activity is expected to finish only after
        // the matching second drawing.
        LockInput.draw(change.passwordFragment.patternFragment.mPatternView, 6, 7, 8, 5);
        LockInput.draw(change.passwordFragment.patternFragment.mPatternView, 6, 7, 8, 5);

        assertTrue(change.isFinishing());
        assertEquals("[6, 7, 8, 5]", ThemeManager2.getInstance().getPassword());
        assertEquals(0, ThemeManager2.getInstance().getLockType());

        StartupActivity unlock = startup();
        assertEquals(PatternThemeManager.getInstance().getTheme(7).getPreviewRes(), unlock.mUnlockAppView.currentTheme.getPreviewRes());
        LockInput.draw(unlock.mUnlockAppView.patternView.mPatternView, 0, 1, 2, 5);
        assertFalse(started(unlock, unlock.getHomeActivityClass()));
        LockInput.draw(unlock.mUnlockAppView.patternView.mPatternView, 6, 7, 8, 5);
        assertTrue(started(unlock, unlock.getHomeActivityClass()));
    }

    /**
     * A position counts as marked only when its check image is VISIBLE; INVISIBLE or GONE both
     * count as unmarked.
     */
    public boolean marked(RecyclerBinder binder, int position) {
        return binder.bind(position).findViewById(R.id.img_item_them_check).getVisibility() == View.VISIBLE;
    }

    /**
     * Lets marked take either adapter's create-and-bind step as one lambda.
     */
    interface RecyclerBinder {
        View bind(int position);
    }

    @Test
    public void theStoreMarksTheSubjectAndTheThemeInUse() {
        // Saves the default passcode subject with theme index 2 before the store opens, so the
        // store should mark subject 0 and theme cell 2.
        ThemeManager2.getInstance().saveTheme(ThemeCatalog.getInstance().getDefaultPasscodeTheme(context), 2);
        WrapperActivity wrapper = Robolectric.buildActivity(WrapperActivity.class,
                new Intent(context, WrapperActivity.class).putExtra("type", 4)).setup().get();
        shadowOf(getMainLooper()).idle();
        // Extra type 4 makes the wrapper host a ThemeStoreFragment in R.id.container, which the
        // cast relies on.
        ThemeStoreFragment store = (ThemeStoreFragment) wrapper.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(6, store.getPasscodeThemes().size());
        assertEquals(6, store.getPatternThemes().size());

        SubjectThemeAdapter passcodeTab = store.passcodeThemeFragment.adapter;
        SubjectThemeAdapter patternTab = store.patternThemeFragment.adapter;
        FrameLayout parent = new FrameLayout(wrapper);
        // Each call creates a fresh holder under an unattached FrameLayout with view type 0, so
        // binds do not share state.
        RecyclerBinder passcodeSubjects = position -> {
            SubjectThemeAdapter.MyViewHolder holder = passcodeTab.onCreateViewHolder(parent, 0);
            passcodeTab.onBindViewHolder(holder, position);
            return holder.itemView;
        };
        assertTrue(marked(passcodeSubjects, 0));
        assertFalse(marked(passcodeSubjects, 1));
        SubjectThemeAdapter.MyViewHolder pattern = patternTab.onCreateViewHolder(parent, 0);
        patternTab.onBindViewHolder(pattern, 0);
        // The pattern tab's first subject is GONE rather than merely invisible, since its subject
        // is not in use.
        assertEquals(View.GONE, pattern.imgCheck.getVisibility());

        ThemeItem subject = store.getPasscodeThemes().get(0);
        ThemeAdapter themes = new ThemeAdapter(wrapper, subject.getThemes(), subject);
        // The first passcode subject holds 12 themes, so positions 2 and 3 are both in range.
        assertEquals(12, themes.getItemCount());
        RecyclerBinder themeCells = position -> {
            ThemeAdapter.MyViewHolder holder = themes.onCreateViewHolder(parent, 0);
            themes.onBindViewHolder(holder, position);
            return holder.itemView;
        };
        assertTrue(marked(themeCells, 2));
        assertFalse(marked(themeCells, 3));
    }
}
