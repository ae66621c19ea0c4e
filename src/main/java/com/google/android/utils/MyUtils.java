/*
 * Static helpers that work through the global application context from Utils.getApp: permission
 * checks, files, images, networking and store links. They also hold the dialogs and full ads gated
 * by the MyConstants.isAd switch. showFullAd is where the choice between an ad and an immediate
 * finish is made, and showIconDialog goes through it.
 */
package com.google.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.android.utils.ads.AdsManager;
import com.google.android.utils.ads.FullAdListener;
import com.google.android.utils.iap.PremiumManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.Networking;
import unnamed.VersionHelper;

public class MyUtils {

    public static boolean isFreeVersion() {
        // Free only when both hold: no premium purchase, and a package name that does not end in
        // "pro".
        return !PremiumManager.isPremium() && !VersionHelper.getPackageName().endsWith("pro");
    }

    public static boolean isAdEnabled() {
        return MyConstants.isAd;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; any other mode, including the default one, is read as no
        // access.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean canDrawOverlays() {
        return Settings.canDrawOverlays(Utils.getApp());
    }

    /** URL-safe Base64 on one line, fit for file names and URL paths. */
    public static String encode(String text) {
        // Uses '-' and '_' in place of '+' and '/', keeps the '=' padding, and encodes the
        // platform default charset, which is UTF-8 on Android.
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /** Tells the media store that the file was added, changed or removed. */
    public static void scanFile(File file) {
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /** A content URI for a file of this app, which another app may be granted to read. */
    public static Uri getContentUri(String path) {
        Context context = Utils.getApp();
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app; a path outside its configured roots makes getUriForFile throw
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
    }

    public static int getThemeColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        // References are followed, but only a plain color value is accepted, so a color state list
        // or a missing attribute gives the fallback resource.
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return ContextCompat.getColor(context, fallbackColorRes);
    }

    public static void loadImage(String uri, ImageView view) {
        // Glide.with(view) ties the load to the lifecycle of the screen that holds the view.
        Glide.with(view).load(Uri.parse(uri)).into(view);
    }

    /** The drawable scaled to the given width in dp, keeping its aspect. */
    public static Drawable resizeDrawable(Drawable drawable, int widthDp) {
        Context context = Utils.getApp();
        // For example, 48 dp at density 2 gives 96 px, and a 200x100 drawable then becomes 96x48.
        // Sizes below 1, including -1 for a drawable with no intrinsic size, count as 1.
        int width = Math.max(1, Math.round(widthDp * context.getResources().getDisplayMetrics().density));
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * h / w), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static String getStringFromUrl(String url) throws IOException {
        // This is a blocking call, so it must run off the main thread; try-with-resources closes
        // the response even when reading the body fails.
        try (Response response = Networking.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // Any status outside 200 to 299 becomes an IOException naming the code and the
                // URL.
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }

    public static void openPlayStore(String packageName, boolean storeAppFirst) {
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Skipping the store app goes through the catch path, so both cases end on the web
            // page.
            if (!storeAppFirst) {
                throw new ActivityNotFoundException();
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The same intent, still flagged NEW_TASK because it starts from the application
            // context, is pointed at the web URL; if nothing handles that either, the exception
            // propagates.
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openMoreApps(String developer) {
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developer))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same store-app-then-web fallback as openPlayStore, without the option to skip the
        // store app.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/search?q=pub:" + developer)));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.abc_share)));
    }

    public static void sendFeedback(Activity activity) {
        // An empty mailto leaves the address to the user; the subject is the app name followed by
        // the version.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + VersionHelper.getVersionName());
        // Without a mail app, nothing happens.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void showRateDialog(Activity activity, int iconRes) {
        // Rate opens the app's own store page, in the store app first; Later only closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(R.string.abc_rate_app)
                .setMessage(R.string.abc_rate_message)
                .setPositiveButton(R.string.abc_rate, (dialog, which) -> openPlayStore(activity.getPackageName(), true))
                .setNegativeButton(R.string.abc_later, null)
                .show();
    }

    /** The app's start offer: a full ad with the app's icon, while ads are on. */
    public static void showIconDialog(Activity activity, int iconRes, FullAdListener listener) {
        if (isAdEnabled()) {
            // A null listener is replaced with an empty one before the call.
            showFullAd(activity, 0, listener == null ? new FullAdListener() { } : listener);
        }
    }

    /** Asks before leaving the app when ads are on (or always); false when nothing was shown. */
    public static boolean showExitDialog(Activity activity, boolean always) {
        if (!always && !isAdEnabled()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.app_icon)
                .setMessage(R.string.abc_exit_app)
                .setPositiveButton(android.R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(android.R.string.no, null)
                .show();
        // True means only that the dialog was shown, not that the user chose to leave; Yes
        // finishes the activity.
        return true;
    }

    /** A full ad while ads are on; else the listener is told at once that it is finished. */
    public static void showFullAd(Activity activity, int placement, FullAdListener listener) {
        FullAdListener target = listener == null ? new FullAdListener() { } : listener;
        if (isAdEnabled()) {
            AdsManager.showFullAd(activity, target);
        } else {
            // The listener is called right away on this thread, before showFullAd returns.
            target.onAdFinished(0);
        }
    }
}
