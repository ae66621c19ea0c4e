/*
 * Reads and writes typed values in the private SharedPreferences file named prefs, through the app
 * context from blankj's Utils. A value missing from the file gives the default passed in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The utility library's plain preferences, in the app's "prefs" file.
 */
public class Prefs {

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app's own uid.
        preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new wrapper, while getSharedPreferences returns the same underlying
     * object for the same name within a process.
     */
    public static Prefs getInstance() {
        return new Prefs(Utils.getApp());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws a ClassCastException rather than
     * returning the default.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
