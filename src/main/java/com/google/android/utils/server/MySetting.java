package com.google.android.utils.server;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;

import unnamed.Crypto;
import unnamed.EncryptedPreferences;

/**
 * The remote settings (config.json), kept encrypted under PREF_SETTING; the more-apps list
 * (more.json) is kept beside them under PREF_MORE_APP.
 */
public class MySetting {

    /** The highest app version this config was made for. */
    public int versionCode;
    public boolean enabled;
    public int delayHours;
    /** The ad units; null until a config has been loaded. */
    public AdUnits data;
    public CountryConfig country;

    public static class AdUnits {
        public String banner;
    }

    public static class CountryConfig {
        /** Lower-case country codes, comma-separated. */
        public String countries = "";
    }

    public CountryConfig getCountryConfig() {
        // Never null, so callers can read countries without checking.
        return country == null ? new CountryConfig() : country;
    }

    public String getBannerId() {
        return data == null ? null : data.banner;
    }

    private static EncryptedPreferences preferences() {
        return new EncryptedPreferences(Crypto.getDefault(), Utils.getApp());
    }

    /** The saved settings, or empty ones when none are saved. */
    public static MySetting load() {
        // When nothing is saved, "{}" parses to settings with default fields.
        MySetting setting = GsonUtils.fromJson(preferences().getString("PREF_SETTING", "{}"), MySetting.class);
        // A null from the parser also yields fresh settings.
        return setting == null ? new MySetting() : setting;
    }

    public static MySetting parse(String config, String moreApps) {
        MySetting setting = GsonUtils.fromJson(config, MySetting.class);
        // The parsed settings are serialized again, so fields MySetting lacks are not kept;
        // moreApps is stored as given.
        preferences().edit()
                .putString("PREF_SETTING", GsonUtils.toJson(setting))
                .putString("PREF_MORE_APP", moreApps)
                .apply();
        // Null for empty config text; what is stored then loads back as empty settings.
        return setting;
    }
}
