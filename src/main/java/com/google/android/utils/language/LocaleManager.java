package com.google.android.utils.language;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.icu.util.ULocale;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.utils.base.LBaseSupportActivity;

import java.util.Locale;

import unnamed.Prefs;

/**
 * The app's language: chosen by a country code, kept in Prefs, applied to each context it wraps.
 */
public class LocaleManager {

    public static final String PREF_LANGUAGE = "PREF_LANGUAGE";

    /** Keeps the language spoken in the given country (e.g. "vn", "US") and restarts the app in it. */
    public static void setLocale(Activity activity, String country) {
        // US English is used when no available locale has this country.
        Locale locale = Locale.US;
        for (Locale available : Locale.getAvailableLocales()) {
            // A locale with an empty language would name no language, so it is skipped.
            if (available.getCountry().equalsIgnoreCase(country) && !available.getLanguage().isEmpty()) {
                locale = available;
                break;
            }
        }
        // android.icu exists only from Android N; older devices keep the first match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The first language listed for a country is often not its main one (es_US, gsw_FR).
            ULocale likely = ULocale.addLikelySubtags(new ULocale("und_" + country.toUpperCase(Locale.US)));
            // Used only when the likely locale stays in the given country; for "mx" it gives
            // es_MX.
            if (likely.getCountry().equalsIgnoreCase(country)) {
                locale = new Locale(likely.getLanguage(), likely.getCountry());
            }
        }
        // Kept as a language tag, for example "es-MX", which wrap reads back with forLanguageTag.
        Prefs.getInstance().putString(PREF_LANGUAGE, locale.toLanguageTag());
        ((LBaseSupportActivity) activity).restartApp();
    }

    public static Context wrap(Context base) {
        // An empty tag means no language was ever chosen, and the context is returned unchanged.
        String tag = Prefs.getInstance().getString(PREF_LANGUAGE, "");
        if (TextUtils.isEmpty(tag)) {
            return base;
        }
        // A copy, so the base context's own configuration is left as it was.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(tag));
        return base.createConfigurationContext(config);
    }
}
