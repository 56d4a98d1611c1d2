/*
 * Static lookup from binding ids to property names, filled once at class init: id 0 maps to "_all"
 * and id 1 maps to "viewModel".
 */
package databinding;

import android.util.SparseArray;

public abstract class BindingKeys {

    public static final SparseArray idToName;

    static {
        SparseArray sparseArray = new SparseArray(2);
        idToName = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "viewModel");
    }
}
