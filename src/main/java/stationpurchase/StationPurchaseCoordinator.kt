package stationpurchase

import dk.brarono.feature.common.station.StationPurchaseState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Runs the purchases made at a station: [purchaseStates] holds the state of each purchase by its
 * key, and every finished purchase is announced on [purchaseFinished].
 */
class StationPurchaseCoordinator {

    /** The purchase state of each purchase, by its key. */
    class PurchaseStates {
        private val _states = MutableStateFlow<Map<Int, StationPurchaseState>>(emptyMap())
        val states: StateFlow<Map<Int, StationPurchaseState>> = _states.asStateFlow()

        fun setState(key: Int, state: StationPurchaseState) {
            _states.update { it + (key to state) }
        }
    }

    val purchaseStates = PurchaseStates()

    companion object {
        private val _purchaseFinished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        /** One value for each purchase that finished, whatever its outcome. */
        val purchaseFinished: SharedFlow<Unit> = _purchaseFinished.asSharedFlow()

        fun onPurchaseFinished() {
            _purchaseFinished.tryEmit(Unit)
        }
    }
}
