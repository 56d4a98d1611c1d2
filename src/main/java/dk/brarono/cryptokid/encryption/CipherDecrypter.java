/*
 * Decrypts bytes with a cipher that is supplied already initialized for decryption, then
 * deserializes the plaintext into an object.
 */
package dk.brarono.cryptokid.encryption;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Decrypter;

import java.io.Serializable;

import javax.crypto.Cipher;

public class CipherDecrypter<T extends Serializable> implements Decrypter<T> {
    private final Cipher cipher;

    public CipherDecrypter(Cipher cipher) {
        this.cipher = cipher;
    }

    @Override
    public T decrypt(byte[] data) throws Crypto.DecryptionException {
        try {
            // A null array fails on data.length inside the try, so it surfaces as
            // DecryptionException, as any cipher or stream error does.
            return Serializer.deserialize(cipher.doFinal(data, 0, data.length));
        } catch (Exception e) {
            throw new Crypto.DecryptionException(e);
        }
    }
}
