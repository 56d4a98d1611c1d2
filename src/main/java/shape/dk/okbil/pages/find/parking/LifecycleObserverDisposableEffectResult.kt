/*
 * Wraps a lifecycle observer as a Compose effect result, so disposing the effect removes the
 * observer and it stops getting lifecycle events.
 */
package shape.dk.okbil.pages.find.parking

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposableEffectResult(
    private val lifecycle: Lifecycle,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
