/*
 * Static table, filled at class load, that maps binding ids 0 and 1 to the names "_all" and
 * "viewModel".
 */
package app.bindings;

import android.util.SparseArray;

public abstract class DataBindingKeys {
    public static final SparseArray bindingNames = new SparseArray(2);

    static {
        bindingNames.put(0, "_all");
        bindingNames.put(1, "viewModel");
    }
}
