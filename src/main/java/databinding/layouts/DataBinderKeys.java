/*
 * Static table from binding key ids to names: 0 is _all and 1 is viewModel.
 */
package databinding.layouts;

import android.util.SparseArray;

public abstract class DataBinderKeys {

    public static final SparseArray bindingKeys;

    static {
        SparseArray sparseArray = new SparseArray(2);
        bindingKeys = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "viewModel");
    }
}
