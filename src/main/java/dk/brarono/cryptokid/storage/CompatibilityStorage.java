/*
 * Presents an old and a new Storage behind the Storage interface, sending every read, write,
 * removal, clear and postfix change to newStorage alone.
 */
package dk.brarono.cryptokid.storage;

import android.content.Context;

import java.util.Map;

/**
 * Partly implementing a compatibility layer for storage. This wraps attached storages for backwards
 * compatibility. It reads and writes using the new type of storage.
 */
public class CompatibilityStorage implements Storage {

    public final Storage oldStorage;
    public final Storage newStorage;

    public CompatibilityStorage(final Storage old, final Storage newStorage) {
        this.oldStorage = old;
        this.newStorage = newStorage;
    }

    /**
     * Empties newStorage only.
     */
    @Override
    public void clear(final Context context) {
        newStorage.clear(context);
    }

    @Override
    public boolean containsKey(final String key, final Context context) {
        return newStorage.containsKey(key, context);
    }

    /**
     * Answers purely from newStorage, so a key held only in oldStorage is not found here.
     */
    @Override
    public byte[] get(final String key, final Context context) throws CryptoStorageException {
        return newStorage.get(key, context);
    }

    @Override
    public Map<String, byte[]> getAll(final Context context) {
        return newStorage.getAll(context);
    }

    @Override
    public void put(final String key, final byte[] data, final Context context) throws CryptoStorageException {
        newStorage.put(key, data, context);
    }

    @Override
    public void remove(final String key, final Context context) {
        newStorage.remove(key, context);
    }

    /**
     * Only newStorage receives the postfix, so only newStorage switches to the aliased location.
     */
    @Override
    public void setAliasPostfix(String aliasPostfix) {
        this.newStorage.setAliasPostfix(aliasPostfix);
    }
}
