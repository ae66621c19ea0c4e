/*
 * Checks that EncryptedPreferences returns what it stored while writing it to the encrypted_prefs
 * SharedPreferences in a form that does not contain the plain text. It also checks that a value
 * written with another key is not read back.
 */
package unnamed;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class EncryptedPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueIsReadBackAndNotStoredInPlainText() {
        new EncryptedPreferences(Crypto.getDefault(), context).edit().putString("PREF_SETTING", "{\"enabled\":true}").apply();

        assertEquals("{\"enabled\":true}", new EncryptedPreferences(Crypto.getDefault(), context).getString("PREF_SETTING", null));
        // Reads the raw backing file directly, bypassing decryption.
        String stored = context.getSharedPreferences("encrypted_prefs", Context.MODE_PRIVATE).getString("PREF_SETTING", null);
        assertNotNull(stored);
        assertFalse(stored.contains("enabled"));
    }

    @Test
    public void aValueMadeWithAnotherKeyIsNotRead() {
        // The Crypto built from the default one and "another key" writes under the same preference
        // name.
        new EncryptedPreferences(new Crypto(Crypto.getDefault(), "another key"), context).edit().putString("PREF_SETTING", "x").apply();

        // The default reader cannot read it and returns the given default, "none".
        assertEquals("none", new EncryptedPreferences(Crypto.getDefault(), context).getString("PREF_SETTING", "none"));
    }
}
