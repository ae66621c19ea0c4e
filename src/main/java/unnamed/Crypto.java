package unnamed;

import android.util.Base64;

import com.blankj.utilcode.util.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a random 12-byte IV kept before the data, all in Base64. A value that this scheme
 * and key did not make fails its check: decrypt then returns null.
 */
public class Crypto {

    private static final int IV_LENGTH = 12;

    private static final SecureRandom RANDOM = new SecureRandom();

    private final byte[] key;

    /**
     * The key is a SHA-256 digest, 32 bytes, so AES-256.
     */
    private Crypto(byte[] key) {
        this.key = key;
    }

    /** A cipher whose key comes from the base's key and the password. */
    public Crypto(Crypto base, String password) {
        // Key is SHA-256 of the base key followed by the UTF-8 password; another password gives
        // another key, and values made under one fail under the other.
        this(sha256(base.key, password.getBytes(StandardCharsets.UTF_8)));
    }

    /** The app's own cipher: its key comes from the package name. */
    public static Crypto getDefault() {
        // The same package name gives the same key on every run.
        return new Crypto(sha256(Utils.getApp().getPackageName().getBytes(StandardCharsets.UTF_8)));
    }

    public String encrypt(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call, so the same text encrypts differently each time.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // Layout is the 12-byte IV, then the data with its 16-byte tag: 5 bytes of text make
            // 33 bytes, 44 Base64 characters.
            byte[] out = new byte[IV_LENGTH + sealed.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Encrypt throws instead of returning null, also for a null plain text.
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String data) {
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is read back from the first 12 bytes.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
