/*
 * launcherIntent resolves the manifest's launcher entry into an explicit intent. follow builds
 * that activity with Robolectric and runs the main-looper tasks already due. It then takes the
 * activity the screen started from its shadow and repeats, so each screen's intent drives the
 * next. save forces a measure and layout of the decor view before drawing it to a PNG. The start
 * test chains them for at most five screens. The names in StartTest come from the same
 * launcherIntent.
 */
package com.app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would: takes the MAIN/LAUNCHER entry from the manifest, starts it, follows the
 * screens it opens, prints each one and saves a picture of it under target/screens.
 * Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    /** The activity that the launcher entry (an activity-alias) starts. */
    public static Intent launcherIntent() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Flag 0 matches only enabled components. An empty result makes get(0) throw.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        ActivityInfo info = found.get(0).activityInfo;
        // An activity-alias reports the real activity in targetActivity. A plain activity entry
        // has it null, so its own name is used.
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        // Makes the intent explicit, so getComponent in follow is never null for this first
        // screen.
        return main.setClassName(info.packageName, target);
    }

    /** Starts the intent's activity and follows the screens it opens; returns the last one. */
    public static Activity follow(Intent intent, int maxScreens, File pictures) throws Exception {
        Activity last = null;
        // Stops when a screen starts nothing or after maxScreens screens. With maxScreens 0 it
        // returns null without starting anything.
        for (int i = 0; intent != null && i < maxScreens; i++) {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // Runs tasks already due on the main looper, so work the screen posts during setup
            // happens before it is inspected.
            ShadowLooper.idleMainLooper();
            last = controller.get();
            // Marks screens that finished themselves during start, such as one that only forwards
            // to another.
            System.out.println("screen " + (i + 1) + ": " + type.getName() + (last.isFinishing() ? " (finished)" : ""));
            if (pictures != null) {
                save(last, new File(pictures, (i + 1) + "-" + type.getSimpleName() + ".png"));
            }
            // Takes the started intent off the shadow's queue. When it is null, the loop ends.
            intent = shadowOf(last).getNextStartedActivity();
        }
        return last;
    }

    static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window not laid out yet reports 0 by 0, so 480 by 800 is used instead.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480, height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        // Exact measure specs and an explicit layout give every child a size and position. Without
        // them, draw would paint nothing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        // The relative path resolves against the working directory of the test run.
        follow(launcherIntent(), 5, new File("target/screens"));
    }
}
