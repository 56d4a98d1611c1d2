/*
 * Encrypts data with an app-generated AES-256 key that is kept in a private SharedPreferences
 * file, encrypted there with an RSA key pair from the Android Keystore. Each encrypter or
 * decrypter call loads the stored key and decrypts it with the RSA crypto, or on first use
 * generates, encrypts and saves a new one. Data is then handled by KeyEncrypter and KeyDecrypter,
 * so no IV is involved, and the alias postfix names both the preference entry and the RSA key
 * alias.
 */
package dk.brarono.cryptokid.encryption.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.RequiresApi;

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

// TODO fix: Very unsecure
@RequiresApi(18)
public class SupportAESKeystoreCrypto implements Crypto {
    private static final String KEY_AES_PREFIX = "SUPPORT_AES_KEY_KEYSTORE_ENCRYPTED_";
    private final Context context;
    private final Crypto keystoreRSACrypto;
    private String aliasPostfix = "";
    private static final String FILENAME = "CK_SUPPORT_18";

    public SupportAESKeystoreCrypto(Context context, String x500DistinguishedName) {
        this.context = context;
        // setAliasPostfix passes the postfix on to this RSA crypto, which keeps each stored AES
        // key paired with the keystore key that wraps it.
        keystoreRSACrypto = new KeystoreCrypto(context,
                                               KeystoreCrypto.Algorithm.RSA,
                                               x500DistinguishedName);
    }

    private Key generateKey() throws NoSuchAlgorithmException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        return generator.generateKey();
    }

    private Key getKey(Context context)
            throws NoSuchAlgorithmException, InvalidKeySpecException, CryptoException,
                   DecryptionException, EncryptionException {

        SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME,
                                                                           Context.MODE_PRIVATE);
        // A stored key is always preferred, and a new one is made only when the entry is missing,
        // so data encrypted earlier stays decryptable.
        Key key = loadKey(sharedPreferences);
        if (key == null) {
            key = generateKey();
            saveKey(key, sharedPreferences);
        }
        return key;
    }

    private Key loadKey(SharedPreferences sharedPreferences)
            throws CryptoException, DecryptionException {
        String encryptedKey = sharedPreferences.getString(KEY_AES_PREFIX + aliasPostfix, null);

        if (encryptedKey != null) {
            byte[] bytesEncryptedKey = Base64.decode(encryptedKey, Base64.DEFAULT);
            // RSA decryption takes no IV, so null is passed, and the result is deserialized
            // straight into the Key object.
            Decrypter<Key> decrypter = keystoreRSACrypto.decrypter(null);
            Key key = decrypter.decrypt(bytesEncryptedKey);
            return key;
        }
        return null;

    }

    private void saveKey(Key key, SharedPreferences sharedPreferences)
            throws CryptoException, EncryptionException {
        // The Key object is serialized and RSA-encrypted, then stored as Base64 text under the
        // prefix plus postfix.
        Encrypter<Key> keyEncrypter = keystoreRSACrypto.encrypter();
        byte[] encrypt = keyEncrypter.encrypt(key);
        // apply writes to disk asynchronously, but the in-memory preferences see the new value at
        // once.
        sharedPreferences.edit()
                .putString(KEY_AES_PREFIX + aliasPostfix,
                           Base64.encodeToString(encrypt, Base64.DEFAULT))
                .apply();

    }

    @Override
    public <T extends Serializable> Decrypter<T> decrypter(byte[] iv) throws CryptoException {
        try {
            return new KeyDecrypter<T>(getKey(context));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    @Override
    public <T extends Serializable> Encrypter<T> encrypter() throws CryptoException {
        try {
            return new KeyEncrypter<T>(getKey(context));
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    @Override
    public boolean isInitialized() {
        // Only the preference entry is checked, not whether the RSA keystore key still exists.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILENAME,
                                                                           Context.MODE_PRIVATE);
        return sharedPreferences.contains(KEY_AES_PREFIX + aliasPostfix);
    }

    @Override
    public void setAliasPostfix(String aliasPostfix) {
        this.aliasPostfix = aliasPostfix;
        keystoreRSACrypto.setAliasPostfix(aliasPostfix);
    }


}
