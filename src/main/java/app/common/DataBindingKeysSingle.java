/*
 * Static id-to-name table holding one entry, id 0 mapped to "_all", filled once at class load.
 */
package app.common;

import android.util.SparseArray;

public abstract class DataBindingKeysSingle {
    public static final SparseArray keysById;

    static {
        SparseArray sparseArray = new SparseArray(1);
        keysById = sparseArray;
        sparseArray.put(0, "_all");
    }
}
