/*
 * Static helpers shared across the app: view animations, a download prompt for theme packages,
 * registration of a package-change receiver, bitmap and drawable conversion, app labelling and
 * launching, country lookups wrapped as RxJava Observables, and lock-related checks that read
 * LockSettings, Paper storage and ThemeManager2. Two static objects are shared by every caller:
 * the one download dialog and the one package receiver, so repeated calls replace or re-register
 * them rather than stacking copies. The prevent-uninstall flag is written by setPreventUninstall
 * and read by isPreventUninstallEnabled under the same Paper key, so those two strings must keep
 * matching.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.res.ResourcesCompat;

import com.app.base.BaseApplication;
import com.app.base.service.NewAppInstalledReceiver;
import com.google.android.utils.MyUtils;
import com.topdev.applock.fingerprint.R;

import io.paperdb.Paper;
import io.reactivex.Observable;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppHelper {
    /**
     * One static instance fading from full opacity to half; no duration or fill behaviour is set
     * here, so callers get the Animation defaults unless they change them.
     */
    public static final AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.5f);

    /**
     * Holds the last dialog returned by showThemeDownloadDialog, so a later call can dismiss it
     * before showing another.
     */
    public static MaterialDialog downloadDialog;

    /**
     * Written under the same Paper key that isPreventUninstallEnabled reads, which falls back to
     * false when nothing was ever written.
     */
    public static void setPreventUninstall(boolean value) {
        Paper.book().write("KEY_ENABLE_PREVENT_UNINSTALL", value);
    }


    public static void animateShowToTop(Context context, View view) {
        Animation animShowUp = AnimationUtils.loadAnimation(context, R.anim.anim_show_to_top);
        view.startAnimation(animShowUp);
    }

    /**
     * The animation resource is loaded again on every call, so each view gets its own Animation
     * object rather than a shared one.
     */
    public static void animateHideToBottom(Context context, View view) {
        Animation animHide = AnimationUtils.loadAnimation(context, R.anim.anim_hide_to_bottom_to_50);
        view.startAnimation(animHide);
    }

    /**
     * Returns silently on a null context or theme. A dialog still open from an earlier call is
     * dismissed first, so only one download prompt is tracked at a time; errors while dismissing
     * or building are swallowed and leave the old reference in place.
     */
    public static void showThemeDownloadDialog(Context context, final ThemeItem themeItem, final int index) {
        if (context == null)
            return;
        if (themeItem == null)
            return;
        if (downloadDialog != null && downloadDialog.isShowing()) {
            try {
                downloadDialog.dismiss();
            } catch (Exception ignored) {
            }
        }

        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.title(R.string.lbl_download_themes_title)
                    .content(R.string.lbl_description_download_themes)
                    .negativeText(android.R.string.cancel)
                    .positiveText(R.string.abc_download)
                    .onPositive((materialDialog, dialogAction) -> {
                        // The theme package, style index and type are recorded as the passcode
                        // theme waiting for its package before MyUtils.openPlayStore runs, so the
                        // choice is kept while the package is fetched; saveTheme clears that
                        // package setting again.
                        ThemeManager2.getInstance().applyPasscodeTheme(themeItem, index);
                        MyUtils.openPlayStore(themeItem.getPackageName(), true);
                    });
            // show() both displays the dialog and returns it, which is what lets the next call
            // find and dismiss it.
            downloadDialog = builder.show();
        } catch (Exception ignored) {
        }
    }


    /**
     * Single receiver instance used by every registerPackageReceiver call; keeping one object is
     * what makes the unregister-before-register step work.
     */
    public static NewAppInstalledReceiver packageReceiver = new NewAppInstalledReceiver();

    /**
     * Registers or removes the package receiver according to the ask-to-lock-new-app setting, so
     * it can be called again whenever that setting changes. Both branches go through the
     * application context, so the registration is tied to the application rather than to the
     * caller.
     */
    public static void registerPackageReceiver(final Context context) {
        if (LockSettings.getInstance().isAskLockNewApp()) {
            try {
                // The one receiver is removed first, so it is never registered twice.
                context.getApplicationContext().unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, as on the first call; that case is only logged and registration goes
                // ahead.
                e.printStackTrace();
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a package: data URI, so a filter with these actions but no
            // data scheme would not match them.
            filter.addDataScheme("package");
            context.getApplicationContext().registerReceiver(packageReceiver, filter);
        } else {
            try {
                context.getApplicationContext().unregisterReceiver(packageReceiver);
            } catch (Exception e) {
                // Turning the setting off when the receiver was never registered lands here and is
                // only logged.
                e.printStackTrace();
            }
        }
    }

    /**
     * Renders the drawable into a new ARGB_8888 bitmap whose size is the intrinsic size times
     * scale, truncated to int; a 48x48 drawable at scale 1.5 gives a 72x72 bitmap. createBitmap
     * throws when the scaled width or height comes out zero or less, as with a drawable whose
     * intrinsic size is -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, float scale) {
        Bitmap bitmap;

        bitmap = Bitmap.createBitmap((int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the passed drawable itself, so the caller's drawable keeps these
        // bounds after the call; the drawable is stretched to fill the whole canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Picks the hint text for an app. A fixed set of messaging package names gives the empty
     * string, a few known packages get their own message, items of type 2 get system_app and
     * everything else gets third_party_app. Any exception, such as a null package name, is logged
     * and falls through to the third-party text.
     */
    public static String getAppWarning(Context context, AppItem item) {
        try {
            String pkgName = item.getPackageName();
            if (pkgName.equals("com.facebook.katana") || pkgName.equals("com.facebook.lite")
                    || pkgName.equals("com.twitter.android")
                    || pkgName.equals("com.zing.zalo")
                    || pkgName.equals("com.whatsapp")
                    || pkgName.equals("com.skype.raider")
                    || pkgName.equals("com.viber.voip")
                    || pkgName.equals("jp.naver.line.android")
                    || pkgName.equals("com.snapchat.android")
                    || pkgName.equals(AppPackages.MESSAGING)
                    || pkgName.equals("com.facebook.orca")
                    || pkgName.equals(AppPackages.CHAT)
                    || pkgName.equals("com.facebook.mlite"))
                return "";
            else if (pkgName.equals("com.google.android.gm")) {
                return context.getString(R.string.msg_gmail_advance);
            } else if (pkgName.equals("com.android.vending")) {
                return context.getString(R.string.msg_chplay_advance);
            } else if (pkgName.equals(AppPackages.GALLERY) || pkgName.equals("com.instagram.android")) {
                return context.getString(R.string.msg_photos_advance);
            } else if (pkgName.equals("com.android.settings")) {
                return context.getString(R.string.msg_settings_advance);
            } else if (item.getType() == 2) {
                return context.getString(R.string.system_app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return context.getString(R.string.third_party_app);
    }

    /**
     * Appends each value followed by one space, then trims, so ("a", "b") gives "a b". The trim
     * also strips spaces at the outer ends of the first and last values, and a null value is
     * appended as the text "null"; no arguments give the empty string.
     */
    public static String joinWithSpaces(String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            builder.append(value);
            builder.append(' ');
        }
        return builder.toString().trim();
    }


    /**
     * Format a time as a date time string
     *
     * @return date time string, empty for 0
     */
    public static String formatDate(long time) {
        // Zero is the one value treated as "no time"; any other value, negative ones included, is
        // formatted.
        if (time == 0)
            return "";
        // The pattern uses the default locale and time zone, a two-digit year and a 12-hour clock
        // with an AM/PM marker. The long is boxed to a Long, which DateFormat.format(Object) reads
        // as milliseconds since the epoch.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy hh:mm a");
        return sdf.format(time);
    }

    public static long minutesToMillis(int minutes) {
        // Goes through seconds: 5 minutes becomes 300 seconds, then 300000 ms.
        return secondsToMillis(minutes * 60);
    }


    /**
     * Build an application info from resolve info
     */
    public static AppItem createAppInfo(PackageManager pm, ResolveInfo info) {
        // Builds an AppItem from a launcher ResolveInfo: the label comes from the resolve info,
        // the package and icon from its activity and application. Phone apps take the icon
        // AppFilter supplies instead. Only system apps get a type set here; other items keep
        // whatever type AppItem starts with.
        AppItem item = new AppItem();
        item.setLabel(info.loadLabel(pm).toString());
        item.setPackageName(info.activityInfo.packageName);

        if (AppFilter.isPhoneApp(item.getPackageName())) {
            item.setIcon(AppFilter.getPhoneApp(pm).getIcon());
        } else {
            item.setIcon(info.activityInfo.applicationInfo.loadIcon(pm));
        }

        // Masking isolates the system bit; type 2 is what getAppWarning reads to choose the
        // system-app text.
        if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            item.setType(2);
        }

        return item;
    }

    /**
     * Wraps a blocking HTTP fetch in a cold Observable, so the request runs again on each
     * subscription and on whichever scheduler the subscriber picks. The fetched text is
     * lower-cased before it is emitted. Any failure in the fetch is swallowed, and the empty
     * string is then emitted before completion.
     */
    public static Observable<String> getCountryCodeFromWeb() {
        return Observable.create(emitter -> {
            try {
                String country = MyUtils.getStringFromUrl("http://gsp1.apple.com/pep/gcc").toLowerCase();

                emitter.onNext(country);
                emitter.onComplete();
            } catch (Exception ignored) {
            }

            emitter.onNext("");
            emitter.onComplete();
        });
    }

    public static Observable<String> getSimCountry(Context context) {
        // Emits the SIM country code when it is exactly two letters; otherwise, on phones that are
        // not CDMA, it tries the network country code under the same check. When neither qualifies
        // the stream completes without emitting, and only an exception produces the empty string.
        return Observable.create(emitter -> {
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String simCountry = telManager.getSimCountryIso();
                if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                    // Lower-casing with Locale.US keeps the result the same whatever the device
                    // language.
                    emitter.onNext(simCountry.toLowerCase(Locale.US));
                } else if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                    String networkCountry = telManager.getNetworkCountryIso();
                    if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                        emitter.onNext(networkCountry.toLowerCase(Locale.US));
                    }
                }
            } catch (Exception e) {
                emitter.onNext("");
            }
            emitter.onComplete();
        });
    }

    public static boolean isLockEnabled() {
        return LockSettings.getInstance().isAppLockEnabled();
    }

    public static boolean isServiceEnabled() {
        // The service counts as enabled once the app has usage access, checked against the
        // application instance rather than a caller's context.
        return MyUtils.hasUsageAccess(BaseApplication.getInstance());
    }

    public static boolean isPreventUninstallReady(Context context) {
        if (context == null)
            return false;
        FingerprintStatus state = FingerprintHelper.getStatus(context);
        // Prevent-uninstall needs fingerprint ready for use and fingerprint unlock on.
        if (FingerprintStatus.READY_FOR_USE == state) {
            // isFingerprintEnabled in ThemeManager2 reads the passcode-customized flag, so that
            // stored flag is what decides readiness here.
            return ThemeManager2.getInstance().isFingerprintEnabled();
        }
        return false;
    }

    public static boolean isPreventUninstallEnabled() {
        // False when the key was never written.
        return Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", false);
    }

    public static boolean isSettingsLocked() {
        // Settings counts as locked only when its package name is in the locked-app list.
        return LockSettings.getInstance().getLockedApps().contains("com.android.settings");
    }

    public static boolean hasPassword() {
        return LockSettings.getInstance().hasPassword();
    }

    public static void relockSettings() {
        // The Settings package is added back and APPS_LOCKED_CHANGED posted only when LockSettings
        // asks for a relock; otherwise nothing is written or posted.
        if (LockSettings.getInstance().shouldRelockSettings()) {
            LockSettings.getInstance().addLockedApp("com.android.settings");
            EventLogger.post("APPS_LOCKED_CHANGED");
        }
    }

    /**
     * Phone apps open the dialer through a plain ACTION_DIAL intent instead of their launch
     * intent. Other packages use their launcher intent, which is null when the package has none,
     * and then nothing is started.
     */
    public static void openApp(Context context, String pkgName) {
        Intent intent;
        if (AppFilter.isPhoneApp(pkgName)) {
            intent = new Intent(Intent.ACTION_DIAL);
        } else {
            PackageManager pm = context.getPackageManager();
            intent = pm.getLaunchIntentForPackage(pkgName);
        }

        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Strips accents by decomposing the text to NFD, which splits a letter such as é into e plus a
     * combining mark, then deleting every run of combining diacritical marks; "café" becomes
     * "cafe". Input that StringChecker counts as empty is returned unchanged.
     */
    public static String removeAccents(String input) {
        if (StringChecker.isEmpty(input)) {
            return input;
        }
        Pattern p = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return p.matcher(Normalizer.normalize(input, Normalizer.Form.NFD)).replaceAll("");
    }

    /**
     * Enables or disables the alias component by class name. DONT_KILL_APP keeps the app process
     * running through the change; any failure, such as a missing component, is only logged.
     */
    public static void setStartupAliasEnabled(Context context, boolean enabled) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, "com.app.base.StartupActivityAlias");

            if (enabled) {
                pm.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long secondsToMillis(int seconds) {
        return seconds * 1000;
    }

    /**
     * Loads the resource with the context's theme, then hands it to MyUtils.resizeDrawable with
     * the target width in dp.
     */
    public static Drawable getScaledDrawable(Context context, int res, int widthDP) {
        Drawable originDrawable = getDrawableCompat(context.getResources(), res, context.getTheme());
        return MyUtils.resizeDrawable(originDrawable, widthDP);
    }

    /**
     * Get drawable compatible with older API levels
     *
     * @param r     Resources
     * @param resId the resource identifier of the desired theme resource.
     * @param theme The theme used to style the drawable attributes, may be null.
     * @return The drawable.
     */
    public static Drawable getDrawableCompat(Resources r, int resId, Resources.Theme theme) {
        // Resources.getDrawable(int, Theme) exists only from API 21, so older versions go through
        // ResourcesCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return r.getDrawable(resId, theme);
        } else {
            return ResourcesCompat.getDrawable(r, resId, theme);
        }
    }
}
