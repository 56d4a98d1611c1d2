/*
 * Clears the wrapper's cached inflaters when the observed lifecycle reaches ON_DESTROY, so a later
 * inflater request rebuilds them from the base context; other events are ignored.
 */
package hilt;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class InflaterDestroyObserver implements LifecycleEventObserver {
	public final InflaterContextWrapper wrapper;

	public InflaterDestroyObserver(InflaterContextWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_DESTROY) {
			this.wrapper.baseInflater = null;
			this.wrapper.inflater = null;
		}
	}
}
