/*
 * Exposes one static SparseArray that starts with key 0 mapped to "_all".
 */
package app.cache;

import android.util.SparseArray;

public abstract class SparseNameCache {
    public static final SparseArray namesByKey = new SparseArray(1);

    static {
        namesByKey.put(0, "_all");
    }
}
