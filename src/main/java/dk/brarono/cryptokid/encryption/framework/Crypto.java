package dk.brarono.cryptokid.encryption.framework;

import java.io.Serializable;

/**
 * A way of encrypting values: gives an encrypter, and a decrypter for the IV an encryption used.
 */
public interface Crypto {

    <T extends Serializable> Decrypter<T> decrypter(byte[] iv) throws CryptoException;

    <T extends Serializable> Encrypter<T> encrypter() throws CryptoException;

    boolean isInitialized();

    void setAliasPostfix(String aliasPostfix);

    class CryptoException extends Exception {
        public CryptoException(Throwable cause) {
            super(cause);
        }
    }

    class EncryptionException extends Exception {
        public EncryptionException(Throwable cause) {
            super(cause);
        }
    }

    class DecryptionException extends Exception {
        public DecryptionException(Throwable cause) {
            super(cause);
        }
    }
}
