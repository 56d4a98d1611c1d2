/*
 * Serializes an object and encrypts it with a fixed key under AES/ECB/PKCS5Padding, the
 * counterpart of KeyDecrypter.
 */
package dk.brarono.cryptokid.encryption;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Encrypter;

import java.io.Serializable;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyEncrypter<T extends Serializable> implements Encrypter<T> {
    private final Key key;

    public KeyEncrypter(Key key) {
        this.key = key;
    }

    private static byte[] encryptDataWithKey(final byte[] data, Key key)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException {
        // PKCS5 padding always adds 1 to 16 bytes, so a 30-byte serialized object yields 32 bytes
        // of ciphertext and a 32-byte one yields 48.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    @Override
    public byte[] encrypt(T data) throws Crypto.EncryptionException {
        try {
            return encryptDataWithKey(Serializer.serialize(data), key);
        } catch (Exception e) {
            throw new Crypto.EncryptionException(e);
        }
    }

    @Override
    public byte[] getIV() {
        // ECB mode takes no IV, so there is none to report and decryption needs only the key.
        return null;
    }
}
