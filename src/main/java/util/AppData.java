package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// Holds the content key and decrypts the database's text with it
public class AppData {

    // The key decoded from R.string.data by the home screen
    public static String value;

    // AES in CBC mode, the key serving as IV too: Base64 text in, UTF-8 text out
    public static String decrypt(String text)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // AES needs a 16, 24 or 32 byte key and CBC a 16 byte IV, so the UTF-8 key must be exactly
        // 16 bytes. A null key throws NullPointerException.
        byte[] key = value.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        // With a different key the padding check mostly fails with BadPaddingException; when it
        // passes, the text is unreadable.
        byte[] plain = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
