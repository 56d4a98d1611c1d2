/*
 * Keeps encrypted byte arrays by string key; each operation takes the Context it works in, and
 * only get and put declare the storage exception.
 */
package dk.brarono.cryptokid.storage;

import android.content.Context;

import java.util.Map;

/**
 * Where encrypted values are kept, by key.
 */
public interface Storage {
    void clear(Context context);

    boolean containsKey(String key, Context context);

    byte[] get(String key, Context context) throws CryptoStorageException;

    Map<String, byte[]> getAll(Context context);

    void put(String key, byte[] data, Context context) throws CryptoStorageException;

    void remove(String key, Context context);

    void setAliasPostfix(String aliasPostfix);
}
