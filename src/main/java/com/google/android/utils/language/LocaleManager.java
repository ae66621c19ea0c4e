package com.google.android.utils.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Locale;

import unnamed.Prefs;

/**
 * The app's language: chosen by a country code, kept in Prefs, applied to each context it wraps.
 */
public class LocaleManager {

    public static final String PREF_LANGUAGE = "PREF_LANGUAGE";

    /** Keeps the language spoken in the given country (e.g. "vn", "US") and restarts the app in it. */
    public static void setLocale(Activity activity, String country) {
        Locale locale = Locale.US;
        for (Locale available : Locale.getAvailableLocales()) {
            if (available.getCountry().equalsIgnoreCase(country) && !available.getLanguage().isEmpty()) {
                locale = available;
                break;
            }
        }
        Prefs.getInstance().putString(PREF_LANGUAGE, locale.toLanguageTag());
        AppUtils.relaunchApp(false);
        activity.finish();
    }

    public static Context wrap(Context base) {
        String tag = Prefs.getInstance().getString(PREF_LANGUAGE, "");
        if (TextUtils.isEmpty(tag)) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(tag));
        return base.createConfigurationContext(config);
    }
}
