/*
 * Lifecycle observer whose close is bound to ON_DESTROY, so a registered instance closes itself
 * when its owner is destroyed.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.io.Closeable;

import com.google.android.gms.common.api.OptionalModuleApi;

@SuppressWarnings({"BoxedPrimitiveEquality"})
public interface ClosableObserver extends Closeable, LifecycleObserver, OptionalModuleApi {
	@Override
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	void close();
}
