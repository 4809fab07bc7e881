package l.y.a.a;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The transport encryption of the request and response bodies: DES/ECB/PKCS5Padding keyed by the
 * key's first 8 bytes, carried as Base64 text.
 */
public final class DesUtils {

    public static String desEncode(String key, String text) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Only a key shorter than 8 bytes gets here, which no caller passes.
            throw new IllegalStateException(e);
        }
    }

    /** Throws when the text is not Base64 DES made with this key; callers then keep the text. */
    public static String decrypt(String text, String key) throws GeneralSecurityException {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec takes the first 8 bytes of the key.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher;
    }
}
