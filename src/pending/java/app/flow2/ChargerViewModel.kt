package app.flow2

import androidx.lifecycle.LifecycleCoroutineScope
import app.chargers.ChargersRepository
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * ChargerViewModel - Per-charger presentation logic.
 *
 * Exposes the charger's state derived from the repository, plus
 * one-time events and refresh requests as shared flows.
 */
class ChargerViewModel(
    private val chargerId: EVIdentifier,
    private val scope: LifecycleCoroutineScope,
    val homeChargersRepository: ChargersRepository,
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var label: String

    /**
     * UI state for the charger, derived from the repository and
     * shared while subscribed.
     */
    val state =
        homeChargersRepository.combinedState
            .map { chargers -> (chargers as Map<*, *>)[chargerId] as? StateBase ?: ActionsSection }
            .stateIn(scope, SharingStarted.WhileSubscribed(), ActionsSection)

    /** One-time events */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Replay is 0, so events emitted with no active collector are lost; the one-slot buffer lets
     * tryEmit succeed while a collector is busy.
     */
    val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    /** Refresh requests */
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Same buffering as events: a refresh requested while nothing collects is dropped.
     */
    val refreshFlow: SharedFlow<Unit> = refreshRequests.asSharedFlow()
}
