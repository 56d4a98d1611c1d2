package bindinglookup;

import android.util.SparseArray;

/**
 * The binding variable names of the smart-directions layouts by id: their one variable is
 * viewModel (id 5, as in the app's BR), beside "_all" (0).
 */
public abstract class JalvoRioBrIds {
    public static final SparseArray<String> brIds = new SparseArray<>(2);

    static {
        brIds.put(0, "_all");
        brIds.put(5, "viewModel");
    }
}
