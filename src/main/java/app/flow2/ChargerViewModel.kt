package app.flow2

import androidx.lifecycle.LifecycleCoroutineScope
import app.chargers.ChargersRepository
import app.evcharging.model.EVIdentifier
import app.chargers.stopChargerCoroutine
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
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
    val scope: LifecycleCoroutineScope,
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

    /** The charging token of the session under way on the first connector, null while none is. */
    val name: String?
        get() = (state.value as? ReadyState)?.charger?.connectors?.firstOrNull()?.transaction
            ?.takeIf { it.isActive }?.chargingToken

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

    /** True while a start or stop asked for from this charger's screen is under way. */
    val stopStartReservedState = MutableStateFlow(false)

    /** The session status of the charger's first connector (null while none is known). */
    val sessionStatusState: StateFlow<EVChargingStatus.SessionStatus?> =
        state
            .map { (it as? ReadyState)?.charger?.connectors?.firstOrNull()?.transaction?.status }
            .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * The screen's one button: a session under way on the first connector is stopped, otherwise a
     * charge is started there (a scheduled one is cleared by the repository). The chargers are
     * asked to refresh once the request has been answered.
     */
    fun startStopCharging() {
        val ready = state.value as? ReadyState ?: return
        val connector = ready.charger.connectors.firstOrNull() ?: return
        stopStartReservedState.value = true
        scope.launch {
            val transaction = connector.transaction
            if (transaction != null && transaction.isActive) {
                stopChargerCoroutine(homeChargersRepository, transaction.chargingToken).invoke(this)
            } else {
                homeChargersRepository.startCharger2(ready.stationId, ready.charger.id, connector.connectorId, transaction)
            }
            stopStartReservedState.value = false
            refreshRequests.tryEmit(Unit)
        }
    }
}
