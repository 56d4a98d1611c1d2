/*
 * Static id-to-name table with two entries, 0 for "_all" and 1 for "viewModel", filled once at
 * class load.
 */
package ui.binding.layouts;

import android.util.SparseArray;

public abstract class DataBindingKeys {
    public static final SparseArray keysById;

    static {
        SparseArray sparseArray = new SparseArray(2);
        keysById = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "viewModel");
    }
}
