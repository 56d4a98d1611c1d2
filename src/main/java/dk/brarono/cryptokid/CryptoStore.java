package dk.brarono.cryptokid;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.storage.Storage;

/**
 * A crypto and the storage its encrypted values are kept in.
 */
public class CryptoStore {
    private final Crypto crypto;
    private final Storage storage;

    public CryptoStore(Crypto crypto, Storage storage) {
        this.crypto = crypto;
        this.storage = storage;
    }

    public Crypto getCrypto() {
        return crypto;
    }

    public Storage getStorage() {
        return storage;
    }
}
