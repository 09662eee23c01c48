/*
 * decrypt never reads its argument and always throws InvalidKeyException, so every caller takes
 * its exception path. The throws clause lists the checked java.security and javax.crypto
 * exceptions, so callers must catch or declare all of them.
 */
package config;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Decrypts the app's hidden strings. The key, algorithm and IV are held by the native library,
 * which this build does not ship, so nothing is ever decoded: every call fails and the callers
 * take their fallbacks.
 */
public final class CipherUtil {

    public static String decrypt(String data) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        throw new InvalidKeyException("No key available");
    }
}
