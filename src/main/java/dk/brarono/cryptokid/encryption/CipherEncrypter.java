/*
 * Serializes an object and encrypts the bytes in one doFinal call, using a cipher supplied already
 * initialized for encryption, and wraps any failure in EncryptionException.
 */
package dk.brarono.cryptokid.encryption;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Encrypter;

import java.io.Serializable;

import javax.crypto.Cipher;

public class CipherEncrypter<T extends Serializable> implements Encrypter<T> {
    private final Cipher cipher;

    public CipherEncrypter(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public byte[] encrypt(T data) throws Crypto.EncryptionException {
        try {
            byte[] bytes = Serializer.serialize(data);
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            throw new Crypto.EncryptionException(e);
        }
    }

    @Override
    public byte[] getIV() {
        // Returns whatever IV the cipher holds, which the caller must keep to build a matching
        // decrypter.
        return cipher.getIV();
    }
}
