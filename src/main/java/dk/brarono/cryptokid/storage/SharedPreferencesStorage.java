/*
 * Stores byte arrays as Base64 strings in an app-private SharedPreferences file named by the
 * configured filename plus an optional postfix. Every operation reopens the file by its current
 * name, so a postfix change moves all later reads and writes to a different file. Instances come
 * only from the Builder, which defaults the filename to CryptoStore with postfixes off.
 */
package dk.brarono.cryptokid.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the data as Base64 encoded strings in SharedPreferences.
 */
public class SharedPreferencesStorage implements Storage {

    private final String filename;
    private final boolean usePostfix;
    /**
     * Stays empty until setAliasPostfix runs with usePostfix on; it becomes part of the file name,
     * not of the keys.
     */
    private String postfix = "";

    @Override
    public boolean containsKey(final String key, final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(filename + postfix, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    @Override
    public void put(final String key, final byte[] data, final Context context) throws CryptoStorageException {
        final SharedPreferences.Editor editor = context.getSharedPreferences(filename + postfix, Context.MODE_PRIVATE).edit();
        // commit writes to disk before returning, unlike apply.
        editor.putString(key, Base64.encodeToString(data, Base64.DEFAULT)).commit();
    }

    @Override
    public byte[] get(final String key, final Context context) throws CryptoStorageException {
        final SharedPreferences prefs = context.getSharedPreferences(filename + postfix, Context.MODE_PRIVATE);
        // A missing key gives null rather than an empty array.
        String data = prefs.getString(key, null);
        byte[] raw = null;
        if (data != null) {
            raw = Base64.decode(data, Base64.DEFAULT);
        }
        return raw;
    }

    @Override
    public Map<String, byte[]> getAll(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(filename + postfix, Context.MODE_PRIVATE);
        final Map<String, ?> data = prefs.getAll();
        final Map<String, byte[]> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            // Only String values are decoded; entries of any other type are left out of the
            // returned map.
            if (entry.getValue() instanceof String) {
                final byte[] value = Base64.decode((String) entry.getValue(), Base64.DEFAULT);
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }

    @Override
    public void remove(final String key, final Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(filename + postfix, Context.MODE_PRIVATE).edit();
        editor.remove(key).commit();
    }

    @Override
    public void clear(final Context context) {
        final SharedPreferences.Editor editor = context.getSharedPreferences(filename + postfix, Context.MODE_PRIVATE).edit();
        editor.clear().commit();
    }

    @Override
    public void setAliasPostfix(String aliasPostfix) {
        // With usePostfix off, the call has no effect and the file name stays as filename.
        if (this.usePostfix) {
            // Each call appends: with filename CryptoStore, calls with "a" and then "b" give
            // CryptoStore_a and then CryptoStore_a_b.
            this.postfix += "_" + aliasPostfix;
        }
    }

    private SharedPreferencesStorage(final String filename, final boolean usePostfix) {
        this.filename = filename;
        this.usePostfix = usePostfix;
    }

    public static class Builder {

        private String filename = "CryptoStore";
        private boolean usePostfix = false;

        public SharedPreferencesStorage build() {
            return new SharedPreferencesStorage(filename, usePostfix);
        }

        public Builder setFilename(final String filename) {
            this.filename = filename;
            return this;
        }

        public Builder setUsePostfix(final boolean usePostfix) {
            this.usePostfix = usePostfix;
            return this;
        }
    }
}
