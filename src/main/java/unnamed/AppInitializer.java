package unnamed;

import android.content.Context;

import com.google.android.utils.ads.AdsManager;

/** Starts the ad network (a stand-in here) once the app runs. */
public class AppInitializer {

    public static void init(Context context) {
        // The application context goes on, whatever context the caller passes.
        AdsManager.initialize(context.getApplicationContext());
    }
}
