/*
 * Static SparseArray, filled once at class load, mapping int 0 to "_all" and 1 to "viewModel".
 */
package app.databinding;

import android.util.SparseArray;

public abstract class DataBindingVariables {
	public static final SparseArray dataBindingVariables;

	static {
		dataBindingVariables = new SparseArray<String>(2);
		dataBindingVariables.put(0, "_all");
		dataBindingVariables.put(1, "viewModel");
	}
}
