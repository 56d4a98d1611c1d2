package dk.brarono.cryptokid;

import android.content.Context;

import dk.brarono.cryptokid.encryption.framework.Crypto;
import dk.brarono.cryptokid.encryption.framework.Encrypter;
import dk.brarono.cryptokid.storage.CryptoStorageException;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * One value kept encrypted under a key in a CryptoStore. The stored bytes are the IV's length,
 * the IV (none when the encryption uses none) and the encrypted value.
 */
public class CryptoKeyValue<T extends Serializable> {
    private final Context context;
    private final String key;
    private final CryptoStore store;

    public CryptoKeyValue(Context context, String key, CryptoStore store) {
        this.context = context;
        this.key = key;
        this.store = store;
    }

    /**
     * Encrypts and stores the value; a null value removes the key.
     */
    public void put(T value) throws Crypto.CryptoException {
        if (value == null) {
            store.getStorage().remove(key, context);
            return;
        }
        try {
            Encrypter<T> encrypter = store.getCrypto().encrypter();
            byte[] data = encrypter.encrypt(value);
            byte[] iv = encrypter.getIV();
            int ivLength = iv == null ? 0 : iv.length;
            ByteBuffer buffer = ByteBuffer.allocate(4 + ivLength + data.length);
            buffer.putInt(ivLength);
            if (iv != null) {
                buffer.put(iv);
            }
            buffer.put(data);
            store.getStorage().put(key, buffer.array(), context);
        } catch (Crypto.EncryptionException | CryptoStorageException e) {
            throw new Crypto.CryptoException(e);
        }
    }

    /**
     * The stored value decrypted; a key with nothing stored under it is a failed read.
     */
    public T get() throws Crypto.CryptoException {
        try {
            byte[] stored = store.getStorage().get(key, context);
            if (stored == null) {
                throw new CryptoStorageException();
            }
            ByteBuffer buffer = ByteBuffer.wrap(stored);
            int ivLength = buffer.getInt();
            byte[] iv = null;
            if (ivLength > 0) {
                iv = new byte[ivLength];
                buffer.get(iv);
            }
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            return store.getCrypto().<T>decrypter(iv).decrypt(data);
        } catch (Crypto.DecryptionException | CryptoStorageException | RuntimeException e) {
            throw new Crypto.CryptoException(e);
        }
    }

    public boolean exists() {
        return store.getStorage().containsKey(key, context);
    }

    public void clear(Context context) {
        store.getStorage().remove(key, context != null ? context : this.context);
    }
}
