package app.carplay.evcharging

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The station screen's second start-up coroutine (kind 1): after a short delay it tells the
 * screen's event handler that a station whose provider is "CLE" is shown.
 */
class ChargingWatcherLambda(
    val ref: EvChargerScreen,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutine: CoroutineScope) {
        ConnectorWatcher(ref).notifyIfCle()
    }
}
