package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences whose values are kept encrypted by a Crypto, in the "encrypted_prefs" file.
 */
public class EncryptedPreferences {

    private final Crypto crypto;
    private final SharedPreferences preferences;

    public EncryptedPreferences(Crypto crypto, Context context) {
        this.crypto = crypto;
        // A file of its own, private to the app.
        this.preferences = context.getSharedPreferences("encrypted_prefs", Context.MODE_PRIVATE);
    }

    /** The stored value, or defValue when there is none or it can't be decrypted. */
    public String getString(String key, String defValue) {
        String stored = preferences.getString(key, null);
        // A value stored under another key fails to decrypt and reads as defValue.
        String value = stored == null ? null : crypto.decrypt(stored);
        return value == null ? defValue : value;
    }

    public Editor edit() {
        return new Editor(preferences.edit());
    }

    public class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            // Each put gets a new IV, so storing the same value twice stores different text. A
            // null value makes encrypt throw; use remove instead.
            editor.putString(key, crypto.encrypt(value));
            return this;
        }

        /**
         * Keys are stored as plain text; only the values are encrypted.
         */
        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        public void apply() {
            // Writes in the background, as SharedPreferences.apply does.
            editor.apply();
        }
    }
}
