/*
 * Builds layered encryption: the first encrypter turns a T into bytes, then each byte-to-byte
 * encrypter in list order wraps the previous output, so decrypting needs the inverse steps in
 * reverse order.
 */
package dk.brarono.cryptokid.encryption;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Encrypter;

import java.io.Serializable;
import java.util.List;

public class ChainEncrypter<T extends Serializable> implements Encrypter<T> {
    private final Encrypter<T> firstEncrypter;
    private final List<Encrypter<byte[]>> encrypters;

    public ChainEncrypter(Encrypter<T> firstEncrypter, List<Encrypter<byte[]>> encrypters) {
        if (firstEncrypter == null) {
            throw new IllegalArgumentException("firstEncrypter cannot be null");
        }
        this.firstEncrypter = firstEncrypter;
        this.encrypters = encrypters;
    }

    @Override
    public byte[] encrypt(T data) throws Crypto.EncryptionException {
        byte[] encodedBytes = firstEncrypter.encrypt(data);
        for (Encrypter<byte[]> encrypter : encrypters) {
            encodedBytes = encrypter.encrypt(encodedBytes);
        }
        return encodedBytes;
    }

    /**
     * No IV is reported for the chain as a whole, so the IVs of its inner encrypters are not
     * passed on to callers.
     */
    @Override
    public byte[] getIV() {
        return null;
    }
}
