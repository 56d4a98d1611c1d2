/*
 * Undoes layered encryption: bytes pass through each byte-to-byte decrypter in list order, and the
 * final decrypter alone turns the result into a T.
 */
package dk.brarono.cryptokid.encryption;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Decrypter;

import java.io.Serializable;
import java.util.List;

public class ChainDecrypter<T extends Serializable> implements Decrypter<T> {
    private final List<Decrypter<byte[]>> decrypters;
    private final Decrypter<T> finalDecrypter;

    public ChainDecrypter(List<Decrypter<byte[]>> decrypters, Decrypter<T> finalDecrypter) {
        this.decrypters = decrypters;
        this.finalDecrypter = finalDecrypter;
        if (finalDecrypter == null) {
            throw new IllegalArgumentException("finalDecrypter cannot be null");
        }
    }

    @Override
    public T decrypt(byte[] data) throws Crypto.DecryptionException {
        byte[] decodedBytes = data;
        // An empty list hands the input straight to the final decrypter; each step's output feeds
        // the next, and a DecryptionException from any step ends the chain.
        for (Decrypter<byte[]> decrypter : decrypters) {
            decodedBytes = decrypter.decrypt(decodedBytes);
        }
        return finalDecrypter.decrypt(decodedBytes);
    }
}
