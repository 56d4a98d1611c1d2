package dk.brarono.cryptokid.encryption.framework;

/**
 * Turns encrypted bytes back into a value.
 */
public interface Decrypter<T> {
    T decrypt(byte[] data) throws Crypto.DecryptionException;
}
