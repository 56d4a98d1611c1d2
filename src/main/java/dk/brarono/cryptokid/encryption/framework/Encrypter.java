package dk.brarono.cryptokid.encryption.framework;

/**
 * Encrypts values of one type; getIV gives the IV the encryption used, or null where it uses none.
 */
public interface Encrypter<T> {
    byte[] encrypt(T data) throws Crypto.EncryptionException;

    byte[] getIV();
}
