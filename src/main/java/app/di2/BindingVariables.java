/*
 * Static lookup from integer ids 0 to 6 to variable name strings, filled once when the class is
 * loaded.
 */
package app.di2;

import android.util.SparseArray;

public abstract class BindingVariables {

    /**
     * Capacity 7 fits the seven entries put below.
     */
    public static final SparseArray variableNames = new SparseArray(7);

    static {
        variableNames.put(0, "_all");
        variableNames.put(1, "context");
        variableNames.put(2, "index");
        variableNames.put(3, "parkingArea");
        variableNames.put(4, "parkingAreaViewModel");
        variableNames.put(5, "viewModel");
        variableNames.put(6, "vm");
    }

}
