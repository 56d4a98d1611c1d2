/*
 * Stores ViewModel creation extras plus a flag, fixed at construction, saying whether they were
 * non-null.
 */
package hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasHolder {
	public final boolean hasExtras;
	public CreationExtras extras;

	public CreationExtrasHolder(CreationExtras extras) {
		this.hasExtras = extras != null;
		this.extras = extras;
	}
}
