/*
 * Key type compared and hashed by its int key alone, so IdKey(5) equals another IdKey(5) and both
 * give the same hash.
 */
package app.lifecycle;

import java.util.Arrays;

import java.util.Objects;

@SuppressWarnings({"RedundantVisibilityModifier", "RedundantSuppression", "CanBeFinal", "RemoveCurlyBraces"})
public final class IdKey {
	public final int key;

	public IdKey(int key) {
		this.key = key;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != this) {
			if (!(obj instanceof IdKey)) {
				return false;
			}
			IdKey idKey = (IdKey) obj;
			// Both Objects.equals(null, null) checks always hold, so the result depends only on
			// key.
			if (this.key != idKey.key || !Objects.equals(null, null) || !Objects.equals(null, null)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Only the key varies; the remaining slots are fixed defaults
		return Arrays.hashCode(new Object[]{Integer.valueOf(this.key), Boolean.FALSE, null, null});
	}
}
