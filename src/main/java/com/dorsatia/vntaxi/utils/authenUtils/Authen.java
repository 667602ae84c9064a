package com.dorsatia.vntaxi.utils.authenUtils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Challenge-response used before the server sends a new OTP (POST /generate_auth, then POST
 * /generate_otp). Both sides share KEY.
 * <ol>
 * <li>/generate_auth returns, in data[0].message, the challenge: Base64 of the AES encryption of
 * "&lt;random key&gt;" or "&lt;random key&gt;|&lt;anything&gt;".</li>
 * <li>The app decrypts it (decrypt), takes the random key (getRandomKey), inserts INSERT_TEXT in
 * its middle (insertKey) and sends the result encrypted (encrypt) as authen_key to
 * /generate_otp.</li>
 * <li>The server decrypts authen_key and compares it with insertKey of the random key it issued for
 * that phone.</li>
 * </ol>
 * Encryption: AES-128, ECB mode, PKCS5 padding, key = the 16 ASCII bytes of KEY, text as UTF-8,
 * cipher text as standard Base64 with padding and no line breaks.
 */
public class Authen {
    private static final String KEY = "VnTaxiOtpAuthKey";
    private static final String INSERT_TEXT = "vntaxi";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Base64 cipher text to plain text. Throws on text that is not valid Base64 or was not
     * encrypted with KEY.
     */
    public static String decrypt(String cipherText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey());
        byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(plain, UTF_8);
    }

    public static String encrypt(String plainText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey());
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * The random key is the challenge text before the first '|', or the whole text when there is
     * none. For example "a1b2c3d4|1700000000" gives "a1b2c3d4".
     */
    public static String getRandomKey(String message) {
        int separator = message.indexOf('|');
        return separator < 0 ? message : message.substring(0, separator);
    }

    /**
     * Puts INSERT_TEXT in the middle of key, after its first length / 2 characters. For example
     * "a1b2c3d4" gives "a1b2vntaxic3d4" and "abc" gives "avntaxibc".
     */
    public static String insertKey(String key) {
        int middle = key.length() / 2;
        return key.substring(0, middle) + INSERT_TEXT + key.substring(middle);
    }

    private static SecretKeySpec secretKey() {
        return new SecretKeySpec(KEY.getBytes(UTF_8), "AES");
    }
}
