/*
 * Provides AES encrypters and decrypters that share one key kept in the app-private
 * SharedPreferences file CK_SUPPORT_16. Each request reads the key back and creates and stores one
 * only when none is found. The preference entry name is KEY_AES_PREFIX plus the current alias
 * postfix, so setAliasPostfix must run before the first request for the key to land under the
 * intended entry.
 */
package dk.brarono.cryptokid.encryption.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import dk.brarono.cryptokid.encryption.KeyDecrypter;
import dk.brarono.cryptokid.encryption.KeyEncrypter;
import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Decrypter;
import dk.brarono.cryptokid.encryption.framework.Encrypter;

import java.io.Serializable;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements AES encryption, with secretKey stored as a Base64 encoded string in
 * SharedPreferences, so this can be considered un-safe.
 */
public class UnsafeAESCrypto implements Crypto {

    private static final String FILENAME = "CK_SUPPORT_16";
    private static final String KEY_AES_PREFIX = "COMPATIBILITY_KEY_JELLY_BEAN_";

    private final Context context;
    private String aliasPostfix = "";

    /**
     * Constructor.
     *
     * @param context The Context, to access SharedPreferences.
     */
    public UnsafeAESCrypto(final Context context) {
        this.context = context;
    }

    /**
     * Any failure while loading, decoding, generating or saving the key is rethrown wrapped in a
     * CryptoException.
     */
    @Override
    public <T extends Serializable> Encrypter<T> encrypter() throws CryptoException {
        try {
            return new KeyEncrypter<>(getKey(context));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Builds on the same key that encrypter gets, so data decrypts only while the alias postfix
     * points at the entry it was encrypted under.
     */
    @Override
    public <T extends Serializable> Decrypter<T> decrypter(final byte[] meta) throws CryptoException {
        try {
            return new KeyDecrypter<>(getKey(context));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Reports whether a key is already saved under the current postfix; it never creates one.
     */
    @Override
    public boolean isInitialized() {
        final SharedPreferences prefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        return prefs.contains(KEY_AES_PREFIX + aliasPostfix);
    }

    /**
     * Replaces the postfix rather than appending to it; a later change makes getKey read a
     * different entry and generate a fresh key if that entry is empty.
     */
    @Override
    public void setAliasPostfix(String aliasPostfix) {
        this.aliasPostfix = aliasPostfix;
    }

    private Key generateKey() throws NoSuchAlgorithmException {
        // Generate a symmetric key, so we can use it both for encryption and decryption.
        final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        // 256 bits gives a 32-byte key, which Base64 encodes to 44 characters.
        keyGenerator.init(256);
        return keyGenerator.generateKey();
    }

    /**
     * The key is loaded first and generated only on a miss, so repeated calls reuse the stored key
     * instead of replacing it.
     */
    private Key getKey(Context context) throws NoSuchAlgorithmException, InvalidKeySpecException, CryptoException, DecryptionException, EncryptionException {
        final SharedPreferences prefs = context.getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
        Key secretKey = loadKey(prefs);
        if (secretKey == null) {
            secretKey = generateKey();
            saveKey(secretKey, prefs);
        }
        return secretKey;
    }

    private Key loadKey(final SharedPreferences prefs) throws CryptoException, DecryptionException {
        // Look for the key in SharedPreferences.
        String base64key = prefs.getString(KEY_AES_PREFIX + aliasPostfix, null);
        Key secretKey = null;
        // A missing entry yields null, which getKey treats as the signal to generate a key.
        if (base64key != null) {
            final byte[] keyBytes = Base64.decode(base64key, Base64.DEFAULT);
            secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");
        }
        return secretKey;
    }

    private void saveKey(final Key secretKey, final SharedPreferences prefs) throws CryptoException, EncryptionException {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later loadKey in the same process already sees the key.
        prefs.edit().putString(KEY_AES_PREFIX + aliasPostfix, Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT)).apply();
    }
}
