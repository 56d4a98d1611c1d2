package app.carplay.evcharging

import kotlinx.coroutines.CoroutineScope

class StationLifecycleLambda(
    val ref: EvChargerScreen
) {
    /**
     * Suspends until the screen's lifecycle is destroyed, since repeatOnLifecycle returns only
     * then.
     */
    suspend operator fun invoke(coroutine: CoroutineScope) {

        ConnectorWatcher(ref).collectStates()
    }
}
