/*
 * Signs a string with HMAC-SHA1 under a string key and returns the MAC as hex.
 */
package dk.ok.okbenzin.utils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC signatures for request parameters.
 */
public class Crypto {

    private static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * The HMAC-SHA1 of data under key, as lower-case hex.
     */
    public static String sha1(String data, String key) {
        try {
            // A new Mac on each call, since a Mac instance keeps state between init and doFinal.
            Mac mac = Mac.getInstance(HMAC_SHA1);
            // UTF-8 on both sides, so the signature does not depend on the device's default
            // charset.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), HMAC_SHA1));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff maps a negative byte to 0..255, so -1 becomes "ff"; the 20-byte digest
                // gives 40 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            // Both checked failures are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException("HMAC-SHA1 unavailable", e);
        }
    }
}
