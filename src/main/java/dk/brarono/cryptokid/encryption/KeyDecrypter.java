/*
 * Decrypts bytes with a fixed key under AES/ECB/PKCS5Padding and deserializes the plaintext into
 * an object, reversing KeyEncrypter when both use the same key.
 */
package dk.brarono.cryptokid.encryption;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Decrypter;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyDecrypter<T extends Serializable> implements Decrypter<T> {
    private final Key key;

    public KeyDecrypter(Key key) {
        this.key = key;
    }

    private static byte[] decryptDataWithKey(final byte[] encryptedData, Key key)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // A fresh Cipher is made on each call, so no cipher state is shared between calls; the key
        // must be an AES key or init fails.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(encryptedData);
    }

    @Override
    public T decrypt(byte[] data) throws Crypto.DecryptionException {
        try {
            // Padding, key and deserialization errors all become DecryptionException.
            return Serializer.deserialize(decryptDataWithKey(data, key));
        } catch (Exception e) {
            throw new Crypto.DecryptionException(e);
        }
    }
}
