/*
 * Builds a fixed lookup from the ids 0, 1 and 2 to binding name strings, filled once when the
 * class first loads.
 */
package app.evcharging.navigation;

import android.util.SparseArray;

public abstract class BindingIds {
    public static final SparseArray<String> bindingNames;

    static {
        SparseArray<String> sparseArray = new SparseArray<>(3);
        bindingNames = sparseArray;
        sparseArray.put(0, "_all");
        bindingNames.put(1, "context");
        bindingNames.put(2, "viewModel");
    }

}
